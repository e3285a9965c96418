/*
 * Shared, stateless touch listener that reports a touch as consumed only when it is an
 * ACTION_OUTSIDE event, using the check in PopupController.
 */
package home.emoji.themes.wallpapers.funny.ui.widget;

import android.view.MotionEvent;
import android.view.View;

public final class OutsideTouchListener implements View.OnTouchListener {
    public static final View.OnTouchListener outsideTouchListener = new OutsideTouchListener();

    private OutsideTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return PopupController.isOutsideEvent(event);
    }
}
