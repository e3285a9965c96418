/*
 * Keeps one application-wide floating banner, full width and 120 dp tall, that show adds to the
 * window manager at the top of the screen and dismiss removes. show also starts a one-second timer
 * on the main thread that calls dismiss on a later tick, and touch handling lets the user drag the
 * banner sideways and dismiss it with a leftward swipe. The single instance, its layout params and
 * the timer subscription are shared by show, dismiss and onTouchEvent, so each show must be
 * followed by dismiss before the banner is shown again.
 */
package home.emoji.themes.wallpapers.funny.ui.guide;


import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.GenericNoOpConsumer;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;
import home.emoji.themes.wallpapers.funny.util.RxUtils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LauncherGuideFloatWindow extends LinearLayout {

    /**
     * Guards lazy creation in getInstance so concurrent callers all receive the same view.
     */
    private static final Object LOCK = new Object();
    private static LauncherGuideFloatWindow instance;
    private Disposable subscription;
    /**
     * One params object, changed by touch handling and passed back on every updateViewLayout so
     * position changes take effect.
     */
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private TextView stepText;
    private TextView stepNameText;
    private ImageView logoView;
    private TextView launcherNameText;
    private float rawX, downX, downY;

    private LauncherGuideFloatWindow(Context context) {
        super(context);
        layoutParams = new WindowManager.LayoutParams();
        this.windowManager = (WindowManager) LauncherApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);

        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT; //系统提示类型,重要
        layoutParams.format = 1;
        // Not focusable, so key input stays with the window underneath while touches on the banner
        // still reach onTouchEvent.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // 设置窗口初始停靠位置.
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.windowAnimations = R.style.Top_Slid_Float_WINDOW_ANIM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DeviceUtils.dpToPx(120);
        LayoutInflater.from(LauncherApplication.getInstance()).inflate(R.layout.float_window_launcher_guide, this);
        stepText = (TextView) findViewById(R.id.tv_step);
        stepNameText = (TextView) findViewById(R.id.tv_stepName);
        logoView = (ImageView) findViewById(R.id.iv_launcher_logo);
        launcherNameText = (TextView) findViewById(R.id.tv_launcherName);
    }

    public static LauncherGuideFloatWindow getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                // Built with the application context, so the view is not tied to any single
                // activity.
                instance = new LauncherGuideFloatWindow(LauncherApplication.getInstance());
            }
            return instance;
        }
    }

    public final void show() {
        // Adding a view that is already attached fails, so show must not be called again before
        // dismiss.
        windowManager.addView(getInstance(), layoutParams);

        // closes the window automatically after four ticks
        subscription = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GenericNoOpConsumer<Long>() {
            @Override
            public void accept(Long value) {
                super.accept(value);
                // interval emits 0 one second after subscribing and then counts up, so value 4
                // arrives about five seconds after show.
                if (value == (long) 4) {
                    dismiss();
                }
            }
        });
    }

    public final void dismiss() {
        // Disposing first stops the timer, so after a swipe has already removed the banner a later
        // tick cannot call dismiss again.
        RxUtils.dispose(subscription);
        windowManager.removeView(getInstance());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int Action = event.getAction();
        rawX = event.getRawX();
        switch (Action) {
            case MotionEvent.ACTION_DOWN:
                //按下
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                //移动
                int x = (int) (event.getX() - downX);
                // Only the horizontal position follows the finger and y stays fixed; the offset is
                // the current x minus the down x, both in view coordinates.
                layoutParams.x = x;
                windowManager.updateViewLayout(this, layoutParams);
                break;
            // A leftward drag of more than 70 px dismisses: down at 200 and up at 120 gives 80 and
            // dismisses, while up at 150 gives 50 and snaps the banner back to x 0.
            case MotionEvent.ACTION_UP:
                //移动过程中添加滑动销毁
                if (downX - event.getX() > 70) {
                    dismiss();
                } else {
                    layoutParams.x = 0;
                    windowManager.updateViewLayout(LauncherGuideFloatWindow.this, layoutParams);
                }
                break;
        }
        // Returning true consumes every gesture, so MOVE and UP events keep arriving after DOWN.
        return true;
    }

}
