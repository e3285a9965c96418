/*
 * Shows the launcher's full-screen menu sheet: populateAndShow hides the desk and page indicator,
 * wires each menu item to onClick, lifts the menu above the navigation bar, tints that bar, starts
 * the open animation and loads a native ad. The ad card is rendered either in the load callback,
 * when the open animation has already ended, or at that animation's end, when nativeAd.isReady();
 * nativeAd, openAnimationEnded and fadeInAnimator carry this shared state. Closing goes through
 * handleClose, which releases the ad and shows the desk again, then onCloseComplete, which plays a
 * fade-out and only then lets the base class finish.
 */
package home.emoji.themes.wallpapers.funny;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.apps.nexuslauncher.FullScreenSheet;

import home.emoji.themes.wallpapers.funny.ads.NativeAdsManager;
import home.emoji.themes.wallpapers.funny.base.navigation.ActivityLauncher;
import home.emoji.themes.wallpapers.funny.base.navigation.Navigator;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.effect.EffectBottomSheet;
import home.emoji.themes.wallpapers.funny.ui.guide.launcher.GuideHelper;
import home.emoji.themes.wallpapers.funny.ui.settings.AppearanceActivity;
import home.emoji.themes.wallpapers.funny.ui.settings.HelloSettingsAcitivity;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

public class LauncherMenu extends FullScreenSheet implements View.OnClickListener {

    private LinearLayout menuLayout;
    private Context context;
    /**
     * Reused on every populateAndShow; its end listener sets openAnimationEnded and may render the
     * ad card.
     */
    AnimatorSet openAnimator = new AnimatorSet();
    private AnimatorSet closeAnimator = new AnimatorSet();
    private View bgView;
    /**
     * Null until populateAndShow, and again after handleClose or after a load that completes once
     * the sheet has closed; every callback checks it before use.
     */
    NativeAdsManager nativeAd;
    CardView cardView;
    FrameLayout nativeLayout;
    /**
     * Created only when the ad card is rendered; onCloseComplete ends it if it is still running.
     */
    ObjectAnimator fadeInAnimator;
    /**
     * onAdsLoaded renders the ad at once only when this is true; otherwise the open animator's end
     * listener renders it.
     */
    private boolean openAnimationEnded;

    public LauncherMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LauncherMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Closes with animation 300 ms after the tap, posting on a Handler bound to the calling
     * thread's Looper.
     */
    private void closeMenuDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                handleClose(true);
            }
        }, 300);
    }

    /**
     * Only on API 26 and later; setSystemUiVisibility replaces the decor view's UI flags with the
     * layout-hide-navigation flag alone before the bar colour is set.
     */
    private void setNavigationColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mLauncher.getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            mLauncher.getWindow().setNavigationBarColor(color);
        }
    }

    @Override
    protected void handleClose(boolean animate) {
        // The listener is cleared before release and the field nulled, so the null checks in
        // onAdsLoaded and in the open animator's end listener skip rendering after close.
        if (ValueChecks.isNotNull(nativeAd)) {
            nativeAd.listener = null;
            nativeAd.release();
            nativeAd = null;
        }
        // Undoes showOrHideDesk(false) from populateAndShow before the base class closes the
        // sheet.
        mLauncher.showOrHideDesk(true);
        super.handleClose(animate);
    }

    @Override
    public void onClick(View v) {
        // Actions that start another screen close the sheet 300 ms later through closeMenuDelayed,
        // while those that change the launcher in place close it at once; each action logs its own
        // analytics event after acting.
        switch (v.getId()) {
            case R.id.ll_launcher_menu_wallpaper: {
                Navigator.openDiyWallpapers(mLauncher, 0);
                closeMenuDelayed();
                FirebaseTracker.getInstance().logEventWithDeviceId("menu_page_wallpaper_click");
                break;
            }
            case R.id.ll_launcher_menu_theme: {
                Navigator.openDiyWallpapers(mLauncher, 1);
                closeMenuDelayed();
                FirebaseTracker.getInstance().logEventWithDeviceId("menu_page_theme_click");
                break;
            }
            case R.id.ll_launcher_menu_screen: {
                // Puts the page indicator into screen-edit mode before entering overview mode.
                mLauncher.getWorkspace().getPageIndicator().setIsScreenEdit(true);
                mLauncher.showOverviewMode(true, false, true);
                mLauncher.onAccessibilityStateChanged(true);
                handleClose(true);
                FirebaseTracker.getInstance().logEventWithDeviceId("menu_page_screenmanage_click");
                break;
            }
            // Inflates the effect sheet against the drag layer without attaching it and lets
            // populateAndShow(null) show it; the cast requires effect_screen's root to be an
            // EffectBottomSheet.
            case R.id.ll_launcher_menu_effect: {
                ((EffectBottomSheet) mLauncher.getLayoutInflater().inflate(R.layout.effect_screen,
                        mLauncher.getDragLayer(), false))
                        .populateAndShow(null);
                handleClose(true);
                FirebaseTracker.getInstance().logEventWithDeviceId("menu_page_effects_click");
                break;
            }
            case R.id.ll_launcher_menu_custom_widget: {
                mLauncher.showOverviewMode(false, true);
                handleClose(true);
                FirebaseTracker.getInstance().logEventWithDeviceId("menu_page_widget_click");
                break;
            }
            case R.id.ll_launcher_menu_desktopsettings: {
                ActivityLauncher.startActivity(mLauncher, AppearanceActivity.class, null);
                closeMenuDelayed();
                FirebaseTracker.getInstance().logEventWithDeviceId("menu_page_desktopsetting_click");
                break;
            }
            case R.id.ll_launcher_menu_system: {
                AppSettings.setFreezeQuitAds(true);
                mLauncher.startActivity(new Intent(Settings.ACTION_SETTINGS));
                closeMenuDelayed();
                FirebaseTracker.getInstance().logEventWithDeviceId("menu_page_systemsetting_click");
                break;
            }
            case R.id.ll_launcher_menu_launcher: {
                ActivityLauncher.startActivity(mLauncher, HelloSettingsAcitivity.class, null);
                closeMenuDelayed();
                FirebaseTracker.getInstance().logEventWithDeviceId("menu_page_launchersetting_click");
                break;
            }
        }
    }

    @Override
    protected void onCloseComplete() {
        // Base completion is deferred to this listener, so the sheet finishes closing only after
        // the fade-out ends.
        AnimatorListenerAdapter listenerAdapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LauncherMenu.super.onCloseComplete();
            }
        };
        setNavigationColor(Color.TRANSPARENT);
        // Ending the open animator and the ad fade-in jumps them to their final values, so they
        // stop updating the same views while the fade-out runs.
        if (openAnimator.isRunning()) {
            openAnimator.end();
        }
        if (ValueChecks.isNotNull(fadeInAnimator)) {
            if (fadeInAnimator.isRunning()) {
                fadeInAnimator.end();
            }
        }
        // The guard keeps a repeated call from restarting the close animation; each pass that gets
        // through adds another listener to the reused closeAnimator.
        if (!closeAnimator.isRunning()) {
            Animator menuFadeOutAnimator = ObjectAnimator
                    .ofPropertyValuesHolder(cardView, PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f));
            menuFadeOutAnimator.setDuration(300);
            // Over 300 ms the menu fades from 1 to 0 while moving down from 0 to 224 dp, the
            // reverse of the open slide.
            Animator fadeOutAnimator = ObjectAnimator
                    .ofPropertyValuesHolder(menuLayout,
                            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f),
                            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, DeviceUtils.dpToPx(224)));
            fadeOutAnimator.setDuration(300);
            Animator fadeOutBGAnimator = ObjectAnimator
                    .ofPropertyValuesHolder(bgView,
                            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f));
            fadeOutBGAnimator.setDuration(300);
            closeAnimator.addListener(listenerAdapter);
            closeAnimator.playTogether(menuFadeOutAnimator, fadeOutAnimator, fadeOutBGAnimator);
            closeAnimator.start();
        }
    }

    @Override
    public void populateAndShow() {
        super.populateAndShow();
        mLauncher.showOrHideDesk(false);
        cardView = findViewById(R.id.card_native_layout);
        nativeLayout = findViewById(R.id.native_layout);
        bgView = findViewById(R.id.view_bg);
        nativeAd = new NativeAdsManager(mLauncher, getResources().getStringArray(R.array.launcher_menu_native));
        nativeAd.load(R.layout.item_native_ad_launcher_menu, new NativeAdsManager.NativeListener() {
            @Override
            public void onAdsLoaded() {
                // Three outcomes: open with the animation done renders now with a 50 ms fade; open
                // but still animating does nothing here, leaving it to the open animator's end
                // listener; already closed releases the ad.
                if (ValueChecks.isNotNull(nativeAd)) {
                    if (mIsOpen) {
                        if (openAnimationEnded) {
                            nativeAd.render(nativeLayout);
                            fadeInAnimator = ObjectAnimator
                                    .ofPropertyValuesHolder(cardView, PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f));
                            fadeInAnimator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    // The card becomes visible only as its fade starts, so it
                                    // appears from alpha 0.
                                    cardView.setVisibility(View.VISIBLE);
                                }
                            });
                            fadeInAnimator.setDuration(50);
                            fadeInAnimator.start();
                        }
                    } else {
                        nativeAd.listener = null;
                        nativeAd.release();
                        nativeAd = null;
                    }
                }
            }

            @Override
            public void onLoadAdsError(String error) {

            }

            @Override
            public void onAdsClick() {

            }

            @Override
            public void onAdsClosed() {

            }
        });
        mLauncher.showOrHideIndicator(false);
        menuLayout = findViewById(R.id.menu_ll_layout);
        final FrameLayout.LayoutParams menuLayoutParams = (FrameLayout.LayoutParams) menuLayout.getLayoutParams();
        // Stays 0 when there is no navigation bar or the system dimen navigation_bar_height is not
        // found (identifier 0), leaving the menu at the bottom edge.
        int navigationBarHeight = 0;
        if (DeviceUtils.hasNavigationBar(context)) {
            Resources resources = context.getResources();
            int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (identifier > 0) {
                navigationBarHeight = resources.getDimensionPixelSize(identifier);
            }
        }
        // Lifts the menu above the navigation bar; for example, a 126 px bar gives a 126 px bottom
        // margin.
        menuLayoutParams.bottomMargin = navigationBarHeight;
        findViewById(R.id.ll_launcher_menu_wallpaper).setOnClickListener(this);
        findViewById(R.id.ll_launcher_menu_theme).setOnClickListener(this);
        findViewById(R.id.ll_launcher_menu_screen).setOnClickListener(this);
        findViewById(R.id.ll_launcher_menu_effect).setOnClickListener(this);
        findViewById(R.id.ll_launcher_menu_system).setOnClickListener(this);
        findViewById(R.id.ll_launcher_menu_launcher).setOnClickListener(this);
        findViewById(R.id.ll_launcher_menu_custom_widget).setOnClickListener(this);
        findViewById(R.id.ll_launcher_menu_desktopsettings).setOnClickListener(this);
        // The red dot on launcher settings shows only while GuideHelper.isDefaultLauncherSet
        // returns false.
        if (GuideHelper.isDefaultLauncherSet(getContext())) {
            findViewById(R.id.iv_launcher_settings_reddot).setVisibility(View.GONE);
        } else {
            findViewById(R.id.iv_launcher_settings_reddot).setVisibility(View.VISIBLE);
        }
        // Black at alpha 0x99 (153 of 255) tints the bar while the menu is up; onCloseComplete
        // resets it to transparent.
        setNavigationColor(Color.parseColor("#99000000"));
        Animator bgFadeInAnimator = ObjectAnimator
                .ofPropertyValuesHolder(bgView,
                        PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f));
        bgFadeInAnimator.setDuration(300);
        // The menu slides up from 224 dp to 0 while fading in, decelerating, whereas the
        // background only fades.
        Animator menuFadeInAnimator = ObjectAnimator
                .ofPropertyValuesHolder(menuLayout, PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, DeviceUtils.dpToPx(224), 0f));
        menuFadeInAnimator.setInterpolator(new DecelerateInterpolator());
        menuFadeInAnimator.setDuration(300);
        // Added on each populateAndShow to the reused openAnimator; at the end it renders the ad
        // if it finished loading during the animation.
        openAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                openAnimationEnded = true;
                if (ValueChecks.isNotNull(nativeAd)) {
                    if (nativeAd.isReady()) {
                        nativeAd.render(nativeLayout);
                        fadeInAnimator = ObjectAnimator
                                .ofPropertyValuesHolder(cardView, PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f));
                        fadeInAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                cardView.setVisibility(View.VISIBLE);
                            }
                        });
                        fadeInAnimator.setDuration(50);
                        fadeInAnimator.start();
                    }
                }
            }
        });
        openAnimator.playTogether(bgFadeInAnimator, menuFadeInAnimator);
        // Both open animations wait 80 ms and then run 300 ms, so they finish about 380 ms after
        // start.
        openAnimator.setStartDelay(80);
        openAnimator.start();
        FirebaseTracker.getInstance().logEventWithDeviceId("menu_page_show");
    }
}
