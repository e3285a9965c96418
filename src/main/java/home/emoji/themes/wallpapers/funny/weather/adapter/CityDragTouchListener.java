/*
 * Starts a drag of a city row: on finger-down anywhere on the row, it asks the adapter's drag
 * listener to begin dragging that row's holder.
 */
package home.emoji.themes.wallpapers.funny.weather.adapter;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;

final class CityDragTouchListener implements View.OnTouchListener {

    private final CitySettingAdapter adapter;
    private final CitySettingAdapter.CityViewHolder holder;

    CityDragTouchListener(CitySettingAdapter adapter,
                          CitySettingAdapter.CityViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
            adapter.dragListener.onStartDrag(holder);
        }
        // Returning false leaves the touch unconsumed, so the row's own touch handling still runs
        // after the drag request.
        return false;
    }
}
