/*
 * Shows one theme full screen and applies or downloads it. The theme arrives as a serializable
 * intent extra. initView picks the button label from whether the theme is in use, installed or
 * missing, fills in the name and background and starts a horizontal gallery of previews. Pressing
 * the button on an installed theme blocks back navigation, shows a progress overlay and posts
 * ApplyPreviewRunnable a second later. The screen stays locked until ThemeNotifier reports
 * success; then applyThemeRunnable shows a toast, unlocks the screen and finishes the activity. A
 * missing theme sends the user to the store and closes the preview.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.theme;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.WallpaperRequestManager;
import home.emoji.themes.wallpapers.funny.ads.InterstitialManager;
import home.emoji.themes.wallpapers.funny.base.BaseActivity;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.broadcast.ThemeNotifier;
import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.iconconfig.AppIcons;
import home.emoji.themes.wallpapers.funny.ui.diy.adapter.ThemePreviewAdapter;
import home.emoji.themes.wallpapers.funny.ui.diy.theme.widget.grally.GalleryRecyclerView;
import home.emoji.themes.wallpapers.funny.ui.diy.theme.widget.grally.GalleryUtils;
import home.emoji.themes.wallpapers.funny.ui.diy.theme.widget.grally.MainThread;
import home.emoji.themes.wallpapers.funny.ui.diy.theme.widget.grally.ScrollManager;
import home.emoji.themes.wallpapers.funny.util.MarketUtils;
import home.emoji.themes.wallpapers.funny.util.PackageUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import java.util.Observable;
import java.util.Observer;

public class ThemePreviewActivity extends BaseActivity implements Observer {
    /**
     * Stays null when the intent fails isValidIntent; the uses here check isValidTheme first.
     * ApplyPreviewRunnable reads it when it runs.
     */
    ThemeModel theme;
    @BindView(R.id.theme_progress)
    LinearLayout mProgress;
    @BindView(R.id.theme_recycler)
    GalleryRecyclerView mRecyclerView;
    @BindView(R.id.theme_bg)
    ImageView mThemeBgIv;
    @BindView(R.id.theme_name)
    TextView mThemeNameTv;
    @BindView(R.id.theme_button)
    TextView mThemeBtn;
    /**
     * False while an apply is pending; it blocks both the system back key and the back control
     * until applyThemeRunnable sets it again.
     */
    private boolean canGoBack = true;
    /**
     * Held as one instance so update can drop a queued copy before posting again; it also unlocks
     * back navigation and finishes the activity.
     */
    private Runnable applyThemeRunnable = () -> {
        Toast.makeText(this, getString(R.string.theme_apply_success), Toast.LENGTH_SHORT).show();
        mProgress.setVisibility(View.GONE);
        canGoBack = true;
        EventBusHelper.post("EVENT_THEME_APPLY_NOTIFY");
        finish();
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_theme_preview;
    }

    @Override
    public void initPresenter() {
        if (ValueChecks.isValidIntent(getIntent())) {
            theme = (ThemeModel) getIntent().getSerializableExtra("EXTRA_THEME_PREVIEW");
        }
        // The observer is registered even without a valid theme; onDestroy removes it.
        ThemeNotifier.getInstance(this).addObserver(this);
    }

    @Override
    public void initView() {
        if (ValueChecks.isValidTheme(theme)) {
            // The in-use check must come first: a theme in use is also installed and would
            // otherwise get the apply label.
            if (TextUtils.equals(AppIcons.currentThemePackage(), theme.packageName)) {
                mThemeBtn.setText(LauncherApplication.getInstance().getString(R.string.theme_in_use));
            } else if (PackageUtils.isPackageInstalled(theme.packageName)) {
                mThemeBtn.setText(LauncherApplication.getInstance().getString(R.string.theme_apply));
            } else {
                mThemeBtn.setText(LauncherApplication.getInstance().getString(R.string.theme_download));
            }

            // A titled theme gets its remote wallpaper through Glide. An untitled one takes its
            // label and img_wallpaper drawable from the installed package, or opens the store if
            // the package is missing.
            if (ValueChecks.isNonEmpty(theme.title)) {
                mThemeNameTv.setText(theme.title);

                WallpaperRequestManager requestManager = (WallpaperRequestManager) Glide.with(this);
                requestManager.loadString(theme.wallpaperUrl).into(mThemeBgIv);
            } else {
                if (PackageUtils.isPackageInstalled(theme.packageName)) {
                    mThemeNameTv.setText(PackageUtils.getAppLabel(theme.packageName));
                    mThemeBgIv.setImageDrawable(AppIcons.loadIcon(this, theme, 0, "img_wallpaper", "drawable"));
                } else {
                    // Opening the store does not stop the gallery setup below.
                    MarketUtils.openAppStore("", theme.packageName);
                }
            }


            ThemePreviewAdapter adapter = new ThemePreviewAdapter(theme);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            mRecyclerView.setAdapter(adapter);
            // Gallery settings are assigned before startGallery runs below.
            mRecyclerView.loopOffset = 9000;
            mRecyclerView.pageParams.startOffset = 0;
            mRecyclerView.pageParams.itemSpacing = 50;
            mRecyclerView.flingParams.flingFactor = 0.1f;
            mRecyclerView.flingParams.minVelocity = 0;
            mRecyclerView.autoPlay = false;
            mRecyclerView.autoPlayDuration = 2000;
            mRecyclerView.currentItem = mRecyclerView.getAdapter().getItemCount() <= 0
                    ? mRecyclerView.getAdapter().getItemCount() - 1 : 0;
            // The gallery is started only when there is at least one preview item.
            if (mRecyclerView.getAdapter().getItemCount() > 0) {
                mRecyclerView.smoothScrollToPosition(0);
                ScrollManager scrollManager = mRecyclerView.scrollManager;
                // Advances both consume counters by one item width plus spacing on each side,
                // through toPixels; e.g. itemWidth 300 and spacing 20 add toPixels(340) to
                // consumeX and to consumeTotal.
                scrollManager.consumeX += GalleryUtils.toPixels(scrollManager.recyclerView.getDecoration().itemWidth + scrollManager.recyclerView.getDecoration().spacing * 2);
                scrollManager.consumeTotal += GalleryUtils.toPixels(scrollManager.recyclerView.getDecoration().itemWidth + scrollManager.recyclerView.getDecoration().spacing * 2);
                new StringBuilder("ScrollManager updateConsume mConsumeX=").append(scrollManager.consumeX);
                mRecyclerView.startGallery();
            }
        }
    }

    @Override
    public void initData() {
        // Shows an interstitial from the theme_interstitial ids, paced by the configured
        // themeFrequency.
        InterstitialManager.getInstance().showAd(getApplicationContext(), R.array.theme_interstitial, AppSettings.getAdsConfig().themeFrequency, true);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while an apply is pending.
        if (canGoBack) {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.theme_button, R.id.theme_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.theme_back:
                if (canGoBack) {
                    finish();
                }
                break;
            case R.id.theme_button:
                // Installed: lock back, show the overlay and apply after one second. Not
                // installed: open the store with the theme URL and close the preview.
                if (ValueChecks.isValidTheme(theme)) {
                    if (PackageUtils.isPackageInstalled(theme.packageName)) {
                        canGoBack = false;
                        mProgress.setVisibility(View.VISIBLE);
                        MainThread.runOnMainThreadDelayed(new ApplyPreviewRunnable(this), 1000);
                    } else {
                        MarketUtils.openAppStore(theme.themeUrl, theme.packageName);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the notifier from calling update on, or holding, the destroyed activity.
        ThemeNotifier.getInstance(this).deleteObserver(this);
        // The gallery is released only when the view field is set.
        if (mRecyclerView != null) {
            mRecyclerView.releaseGallery();
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        // Only the success string from ThemeNotifier is handled; the runnable is posted to the
        // main thread because it touches views and finishes the activity.
        if (observable instanceof ThemeNotifier && o instanceof String) {
            String message = (String) o;
            if ("home.emoji.themes.wallpapers.funny.apply.theme.success".equals(message)) {
                // drop a pending success notice before posting it again
                MainThread.HandlerHolder.getHandler().removeCallbacks(applyThemeRunnable);
                MainThread.runOnMainThread(applyThemeRunnable);
            }
        }
    }
}
