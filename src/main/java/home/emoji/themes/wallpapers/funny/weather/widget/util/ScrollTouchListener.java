package home.emoji.themes.wallpapers.funny.weather.widget.util;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * Set on a chart inside a ScrollView: while a finger is on the chart the ScrollView does not take
 * the gesture, so the chart can scroll sideways. Returns false so the chart still gets the touch.
 */
public final class ScrollTouchListener implements View.OnTouchListener {
    private final ScrollView scrollView;

    public ScrollTouchListener(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                scrollView.requestDisallowInterceptTouchEvent(true);
                break;
            default:
                scrollView.requestDisallowInterceptTouchEvent(false);
                break;
        }
        return false;
    }
}
