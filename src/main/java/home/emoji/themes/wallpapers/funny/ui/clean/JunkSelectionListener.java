/*
 * Updates the activity's running selected size when a child's check box changes, then refreshes
 * the size display.
 */
package home.emoji.themes.wallpapers.funny.ui.clean;

import home.emoji.themes.wallpapers.funny.ui.clean.junk.JunkExpandableAdapter;

final class JunkSelectionListener implements JunkExpandableAdapter.ChildCheckedListener {
    private final CleanActivity activity;

    JunkSelectionListener(CleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(long changedSize, boolean accumulate) {
        // accumulate false turns the change negative: a selectedSize of 5000 with changedSize 2048
        // becomes 2952.
        if (!accumulate) {
            changedSize = -changedSize;
        }
        activity.selectedSize = activity.selectedSize + changedSize;
        activity.updateSelectedSize(false);
    }
}
