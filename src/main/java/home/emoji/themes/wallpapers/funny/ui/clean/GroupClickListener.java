/*
 * Expands or collapses a junk group when its header is tapped, but only if that position exists in
 * the activity's junk types and the group has items.
 */
package home.emoji.themes.wallpapers.funny.ui.clean;

import android.view.View;
import android.widget.ExpandableListView;

final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    private final CleanActivity activity;

    GroupClickListener(CleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
            long id) {
        // Positions past the end of the list are ignored, so no index exception occurs.
        if (activity.junkTypes.size() > groupPosition) {
            if (!activity.junkTypes.get(groupPosition).getItems().isEmpty()) {
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                } else {
                    parent.expandGroup(groupPosition);
                }
            }

        }
        // Returning true marks every group click as handled, so the list never toggles groups
        // itself, and empty groups stay closed.
        return true;
    }
}
