/*
 * Handles taps on child rows of the junk list and always returns false, so the list still applies
 * its own default handling for the tap.
 */
package home.emoji.themes.wallpapers.funny.ui.clean;

import android.view.View;
import android.widget.ExpandableListView;

final class ChildClickListener implements ExpandableListView.OnChildClickListener {
    private final CleanActivity activity;

    ChildClickListener(CleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {
        // Groups 0 and 3 are skipped; any other group needs a valid childPosition, or the lookup
        // throws.
        if (groupPosition != 0 && groupPosition != 3) {
            activity.junkTypes.get(groupPosition).getItems().get(childPosition);
        }
        return false;
    }
}
