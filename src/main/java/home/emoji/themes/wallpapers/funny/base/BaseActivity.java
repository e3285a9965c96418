/*
 * Base for the app's activities. onCreate wraps the subclass layout from getLayoutId inside
 * activity_base, binds the ButterKnife views, registers with the event bus, and then calls
 * initPresenter, initView and initData in that order, so the later hooks run with views already
 * bound. onDestroy unregisters from the bus before the platform teardown, and isFastClick gives
 * every subclass the same 400 ms tap debounce.
 */
package home.emoji.themes.wallpapers.funny.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends AppCompatActivity {
    private boolean debounceEnabled = true;
    /**
     * Simple name of the runtime subclass, set in onCreate and null before that.
     */
    protected String className;
    /**
     * Time of the previous isFastClick call in epoch milliseconds; it starts at 0.
     */
    private long lastClickTime;
    View statusBar;

    /**
     * Returning 0 skips both the inflation and the setContentView call.
     */
    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initPresenter();

    protected abstract void initView();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy must wrap the base context so that views inflated by this activity pick up
        // its font settings.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * color is a resource id, resolved through the application's resources rather than this
     * activity's.
     */
    public final void setStatusBarColor2(int color) {
        this.statusBar = findViewById(R.id.state_bar);
        getWindow();
        getWindow().getDecorView().setSystemUiVisibility(1280);
        getWindow().setStatusBarColor(LauncherApplication.getInstance().getResources().getColor(color));
    }

    // True when called again within 400 ms of the previous call.
    public final synchronized boolean isFastClick() {
        boolean fastClick = false;
        synchronized (this) {
            if (this.debounceEnabled) {
                long currentTime = System.currentTimeMillis();
                long diff = currentTime - this.lastClickTime;
                // The timestamp moves on every call, fast or not. Calls at 1000, 1300 and 1800 ms
                // give diffs of 300 (true) and 500 (false), and a first call compares against 0
                // and returns false.
                this.lastClickTime = currentTime;
                // A negative diff, as after the clock is set back, counts as a slow click.
                if (0 <= diff && diff < 400) {
                    fastClick = true;
                }
            }
        }
        return fastClick;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().requestFeature(12);
        }
        this.className = getClass().getSimpleName();
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(8192);
        }
        // The subclass layout is inflated into the fl_content frame of activity_base, and the
        // whole activity_base view becomes the content.
        if (getLayoutId() != 0) {
            View inflate = View.inflate(this, R.layout.activity_base, null);
            FrameLayout fl_content = (FrameLayout) inflate.findViewById(R.id.fl_content);
            View.inflate(this, getLayoutId(), fl_content);
            setContentView(inflate);
        }
        // Must follow setContentView so that the views to bind already exist.
        ButterKnife.bind(this);
        EventBusHelper.register(this);
        initPresenter();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes the screen, but super still runs and decides the return value.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Only this int overload skips -1; onCreate uses the View overload, so the check does not
        // apply there.
        if (layoutResID != -1) {
            super.setContentView(layoutResID);
        }
    }
}
