/*
 * Receives drag moves and swipe dismissals, as adapter positions, from the touch callback.
 */
package home.emoji.themes.wallpapers.funny.weather.touch;

public interface ItemTouchListener {
    /**
     * 拖动过程中调用.
     */
    void onItemMove(int fromPosition, int toPosition);

    /**
     * 侧滑删除时调用.
     */
    void onItemDismiss(int position);
}
