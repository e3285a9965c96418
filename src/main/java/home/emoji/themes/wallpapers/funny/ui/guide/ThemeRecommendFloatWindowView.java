package home.emoji.themes.wallpapers.funny.ui.guide;

import android.content.Context;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * Floating window view with drag-to-move handling; a leftward swipe of more than 70 px removes it
 * from the window manager. The layout params are the ones it was added to the window with.
 */
public class ThemeRecommendFloatWindowView extends LinearLayout {
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private float rawX, downX, downY;
    private int startX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int Action = event.getAction();
        rawX = event.getRawX();
        switch (Action) {
            case MotionEvent.ACTION_DOWN:
                //按下
                downX = event.getX();
                downY = event.getY();
                layoutParams = (WindowManager.LayoutParams) getLayoutParams();
                startX = layoutParams.x;
                break;
            case MotionEvent.ACTION_MOVE:
                //移动
                int x = (int) (event.getX() - downX);
                layoutParams.x = x;
                windowManager.updateViewLayout(this, layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                //移动过程中添加滑动销毁
                if (downX - event.getX() > 70) {
                    // Removes itself directly; no timer or other subscription is disposed on this
                    // path.
                    windowManager.removeView(this);
                } else {
                    layoutParams.x = startX;
                    windowManager.updateViewLayout(this, layoutParams);
                }
                break;
        }
        // Consuming every event keeps MOVE and UP events coming to this view.
        return true;
    }

    protected ThemeRecommendFloatWindowView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
