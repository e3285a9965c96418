/*
 * Shows a full-screen splash loading dialog. The constructor inflates the layout and stretches a
 * transparent, padding-free window over the screen. onCreate hides the status and navigation bars,
 * and show logs analytics events before showing. loadingText and LOADING_TEXTS are package-visible
 * so LoadingTextConsumer can change the label from this class's three texts. longToInt turns a
 * Long count into the Integer index that consumer expects.
 */
package home.emoji.themes.wallpapers.funny.ui.splash.loading;

import io.reactivex.disposables.Disposable;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.data.preferences.StatisticsPrefs;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

public final class LoadingDialog extends Dialog {
    TextView loadingText;
    public Disposable disposable;
    static final int[] LOADING_TEXTS = new int[]{
            R.string.splash_loading_desktop_1,
            R.string.splash_loading_desktop_2,
            R.string.splash_loading_desktop_3
    };

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.ThemeDialog_LauncherSplash);

        setContentView(R.layout.layout_splash_loading_desktop);

        loadingText = findViewById(R.id.tv_loading_text);

        Window window = getWindow();
        // Removing the decor padding and setting both sizes to MATCH_PARENT lets the content reach
        // every edge. The no-argument ColorDrawable is transparent, so it replaces the theme's
        // window background.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public final void show() {
        // The first-show event is logged only once because the prefs flag is cleared right after
        // it. loading_page_show is logged on every call.
        if (StatisticsPrefs.isLoadingPageFirstShow()) {
            FirebaseTracker.getInstance().logEvent("loading_page_first_show");
            StatisticsPrefs.clearLoadingPageFirstShow();
        }
        FirebaseTracker.getInstance().logEvent("loading_page_show");
        super.show();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            this.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * intValue keeps the low 32 bits, so counts above Integer.MAX_VALUE wrap around. A null Long
     * throws NullPointerException.
     */
    public static final Integer longToInt(Long v) throws Exception {
        return v.intValue();
    }

}
