/*
 * Fills the floating group header of the junk list with the data of the group it currently
 * represents. Before binding, it records the header view and its position in the activity's junk
 * adapter. It then shows the checkbox, hides the progress bar, and, for a valid position, sets the
 * size, check state, title and icon from that group's junk type.
 */
package home.emoji.themes.wallpapers.funny.ui.clean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ui.clean.junk.JunkExpandableAdapter;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.junk.SizeFormatter;
import home.emoji.themes.wallpapers.funny.ui.clean.source.model.JunkType;
import home.emoji.themes.wallpapers.funny.ui.clean.widget.FloatTitleExpandableListView;
import home.emoji.themes.wallpapers.funny.ui.clean.widget.IndeterminateCheckBox;

final class JunkGroupBinder implements FloatTitleExpandableListView.FloatTitleUpdater {
    private final CleanActivity activity;

    JunkGroupBinder(CleanActivity activity) {
        this.activity = activity;
    }

    @Override // home.emoji.themes.wallpapers.funny.ui.clean.widget.FloatTitleExpandableListView.FloatTitleUpdater
    public void updateFloatTitle(View floatTitleView, int titlePosition) {
        JunkExpandableAdapter junkExpandableAdapter = this.activity.junkAdapter;
        // Storing the header and position in the adapter lets it refresh this header's checkbox
        // later.
        junkExpandableAdapter.groupView = floatTitleView;
        junkExpandableAdapter.groupViewType = titlePosition;
        TextView firstTitleTextView = (TextView) floatTitleView.findViewById(R.id.clean_first_title_textview);
        ImageView firstTitleIconView = (ImageView) floatTitleView.findViewById(R.id.clean_first_title_img);
        // groupView was just set to floatTitleView, so these lookups search the same header.
        IndeterminateCheckBox indeterminateCheckBox = (IndeterminateCheckBox) junkExpandableAdapter.groupView
                .findViewById(R.id.clean_first_item_checkbox);
        TextView sizeTextView = (TextView) junkExpandableAdapter.groupView
                .findViewById(R.id.clean_first_size_textview);
        // The header always shows the checkbox and hides the progress bar, whether or not the
        // position is valid.
        indeterminateCheckBox.setVisibility(View.VISIBLE);
        floatTitleView.findViewById(R.id.clean_first_item_progressbar).setVisibility(View.GONE);
        // An out-of-range position leaves the previous size, state, title and icon in place.
        if (titlePosition < junkExpandableAdapter.junkTypes.size()) {
            sizeTextView.setText(SizeFormatter.format(junkExpandableAdapter.junkTypes.get(titlePosition).getSize()));
            indeterminateCheckBox.setState(junkExpandableAdapter.junkTypes.get(titlePosition).getCheckedState());
            // The title and icon arrays are indexed by the same position, so they need at least as
            // many entries as junkTypes.
            firstTitleTextView.setText(JunkType.TITLE_RESOURCES[titlePosition]);
            firstTitleIconView.setBackgroundResource(JunkType.ICON_RESOURCES[titlePosition]);
        }
    }
}
