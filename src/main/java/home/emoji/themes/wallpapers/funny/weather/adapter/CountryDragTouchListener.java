/*
 * Starts a drag from a row's icon: CitySettingAdapter attaches it to the icon of rows whose type
 * is not 0, and on finger-down it asks the adapter's drag listener to drag that row's holder.
 */
package home.emoji.themes.wallpapers.funny.weather.adapter;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;

final class CountryDragTouchListener implements View.OnTouchListener {

    private final CitySettingAdapter adapter;
    private final CitySettingAdapter.CityViewHolder holder;

    CountryDragTouchListener(CitySettingAdapter adapter,
                             CitySettingAdapter.CityViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
            adapter.dragListener.onStartDrag(holder);
        }
        // Returning false leaves the touch unconsumed, so the icon still gets its normal handling.
        return false;
    }
}
