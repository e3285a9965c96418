/*
 * Updates the activity's running selected size when a whole group's check box changes, then
 * refreshes the size display.
 */
package home.emoji.themes.wallpapers.funny.ui.clean;

import home.emoji.themes.wallpapers.funny.ui.clean.junk.JunkExpandableAdapter;

final class SelectionSizeListener implements JunkExpandableAdapter.GroupCheckedListener {
    private final CleanActivity activity;

    SelectionSizeListener(CleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(long changedSize, boolean accumulate) {
        // accumulate false subtracts instead: a selectedSize of 8000 with changedSize 3000 becomes
        // 5000.
        if (!accumulate) {
            changedSize = -changedSize;
        }
        activity.selectedSize = activity.selectedSize + changedSize;
        activity.updateSelectedSize(false);
    }
}
