/*
 * Lets a row holder change its look while dragged or swiped.
 */
package home.emoji.themes.wallpapers.funny.weather.touch;

public interface ItemTouchViewHolder {
    /**
     * 当用户开始拖动或滑动这个视图时调用.
     */
    void onItemSelected();

    /**
     * 当用户完成拖动或滑动这个视图时调用.
     */
    void onItemClear();
}
