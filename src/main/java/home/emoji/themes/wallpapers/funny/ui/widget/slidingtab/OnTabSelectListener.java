package home.emoji.themes.wallpapers.funny.ui.widget.slidingtab;

/**
 * Told the position of the tab that became selected, whether by a tap or by swiping the pager.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);
}
