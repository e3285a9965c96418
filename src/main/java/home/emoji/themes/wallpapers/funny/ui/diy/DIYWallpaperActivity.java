/*
 * Runs the same three-tab DIY screen as the theme variant, but reads its starting tab from the
 * "EXTRA_DIY_TYPE" intent extra (0 wallpaper, 1 theme, 2 mine, other values fall back to
 * wallpaper). initPresenter recovers or creates the fragments and adds the first one, and initView
 * attaches the tab listener before checking the starting tab, so that check itself drives
 * switchFragment. onNewIntent re-reads the extra to move a running instance to another tab. Otto
 * events slide the tab bar out or in, or close the screen, and a ThemeNotifier apply-success
 * message finishes it as well.
 */
package home.emoji.themes.wallpapers.funny.ui.diy;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.hello.launcher.Utilities;
import com.squareup.otto.Subscribe;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.BaseActivity;
import home.emoji.themes.wallpapers.funny.broadcast.ThemeNotifier;
import home.emoji.themes.wallpapers.funny.eventbus.event.MessageEvent;
import home.emoji.themes.wallpapers.funny.livewallpaper.util.WallpaperUtils;
import home.emoji.themes.wallpapers.funny.ui.diy.me.DIYMineFragment;
import home.emoji.themes.wallpapers.funny.ui.diy.theme.DIYThemeFragment;
import home.emoji.themes.wallpapers.funny.ui.diy.wallpaper.DIYWallpaperFragment;
import home.emoji.themes.wallpapers.funny.util.DensityUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import java.util.Observable;
import java.util.Observer;

public class DIYWallpaperActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, Observer {

    @BindView(R.id.theme_tab_wallpaper_rb)
    RadioButton mWallpaperTab;

    @BindView(R.id.theme_tab_theme_rb)
    RadioButton mThemeTab;

    @BindView(R.id.theme_tab_me_rb)
    RadioButton mMeTab;

    @BindView(R.id.bottom_select_rg)
    RadioGroup mSelectGroup;

    /**
     * Stays 0 (wallpaper) when the intent fails ValueChecks.isValid or has no extra; onNewIntent
     * updates it.
     */
    private int tabType;
    private Fragment currentFragment;
    private DIYWallpaperFragment wallpaperFragment;
    private DIYThemeFragment themeFragment;
    private DIYMineFragment mineFragment;
    private Animation slideInAnim, slideOutAnim;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_theme;
    }

    private void setTabIcon(int icon, RadioButton button) {
        Drawable drawable = getResources().getDrawable(icon);
        int size = (int) (DensityUtils.getDensity() * 30);
        drawable.setBounds(0, 0, size, size);
        button.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Fragments are tagged with their class name so initPresenter can find them by tag after
     * recreation. commitAllowingStateLoss avoids an exception when a switch comes after state
     * saving. Choosing the fragment already shown is a no-op.
     */
    private void switchFragment(Fragment fragment) {
        if (currentFragment != fragment) {
            if (!fragment.isAdded()) {
                getSupportFragmentManager().beginTransaction()
                        .hide(currentFragment)
                        .add(R.id.content_fl, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .hide(currentFragment)
                        .show(fragment).commitAllowingStateLoss();
            }
            currentFragment = fragment;
        }
    }

    @Override
    public final void initPresenter() {
        if (ValueChecks.isValid(getIntent())) {
            tabType = getIntent().getIntExtra("EXTRA_DIY_TYPE", 0);
        }
        FragmentManager restoredManager = getSupportFragmentManager();
        currentFragment = restoredManager.findFragmentById(R.id.content_fl);
        // The same "DIY_WALLPAPER_ACT" string is given to each new fragment and is the only
        // MessageEvent message scrollEvent accepts.
        wallpaperFragment = (DIYWallpaperFragment) restoredManager.findFragmentByTag(DIYWallpaperFragment.class.getName());
        if (wallpaperFragment == null) {
            wallpaperFragment = DIYWallpaperFragment.newInstance("DIY_WALLPAPER_ACT");
        }
        themeFragment = (DIYThemeFragment) restoredManager.findFragmentByTag(DIYThemeFragment.class.getName());
        if (themeFragment == null) {
            themeFragment = DIYThemeFragment.newInstance("DIY_WALLPAPER_ACT");
        }
        mineFragment = (DIYMineFragment) restoredManager.findFragmentByTag(DIYMineFragment.class.getName());
        if (mineFragment == null) {
            mineFragment = DIYMineFragment.newInstance("DIY_WALLPAPER_ACT");
        }
        // After recreation, the restored fragment that is added and visible becomes current, so
        // the next hide targets what is on screen.
        for (Fragment restored : new Fragment[]{wallpaperFragment, themeFragment, mineFragment}) {
            if (restored.isAdded() && !restored.isHidden()) {
                currentFragment = restored;
            }
        }
        if (currentFragment == null) {
            // Type 2 has no case here and falls to default, so the wallpaper fragment is added
            // first. initView then checks the mine tab, which hides it and adds the mine fragment,
            // and commit queues these transactions in that order.
            switch (tabType) {
                case 0:
                    currentFragment = wallpaperFragment;
                    break;
                case 1:
                    currentFragment = themeFragment;
                    break;
                default:
                    currentFragment = wallpaperFragment;
                    break;
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.content_fl, currentFragment, currentFragment.getClass().getName());
            transaction.commit();
        }
    }

    @Override
    public final void initView() {
        // The listener is attached before check, unlike the theme variant, so the initial check
        // calls onCheckedChanged. For types 0 and 1 that switch is a no-op, because the fragment
        // is already current.
        mSelectGroup.setOnCheckedChangeListener(this);
        switch (tabType) {
            case 0:
                mSelectGroup.check(R.id.theme_tab_wallpaper_rb);
                break;
            case 1:
                mSelectGroup.check(R.id.theme_tab_theme_rb);
                break;
            case 2:
                mSelectGroup.check(R.id.theme_tab_me_rb);
                break;
            default:
                mSelectGroup.check(R.id.theme_tab_wallpaper_rb);
                break;
        }
        setTabIcon(R.drawable.theme_tab_wallpaper_selector, mWallpaperTab);
        setTabIcon(R.drawable.theme_tab_theme_selector, mThemeTab);
        setTabIcon(R.drawable.theme_tab_me_selector, mMeTab);

        slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_bottom);
        slideInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom);
    }

    @Override
    public final void initData() {

    }

    @Subscribe
    public void goBackHome(String event) {
        // Otto delivers every posted String here, and only this exact value matters: it reports a
        // wallpaper as applied through ThemeNotifier and then closes the screen.
        if (TextUtils.equals(event, "EVENT_DIYWALLPAPERACT_BACK_HOME")) {
            ThemeNotifier.notifyWallpaperApplied(this);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WallpaperUtils.handleActivityResult(this, requestCode, resultCode);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.theme_tab_wallpaper_rb:
                switchFragment(wallpaperFragment);
                break;
            case R.id.theme_tab_theme_rb:
                switchFragment(themeFragment);
                break;
            case R.id.theme_tab_me_rb:
                switchFragment(mineFragment);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requests a launcher shortcut for the wallpaper page before the base onCreate runs.
        Utilities.createShortCut(this, R.string.common_wallpaper, R.mipmap.ic_wallpaper, "ic_wallpapers");
        super.onCreate(savedInstanceState);
        // Paired with deleteObserver in onDestroy so the notifier does not keep calling a finished
        // activity.
        ThemeNotifier.getInstance(this).addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThemeNotifier.getInstance(this).deleteObserver(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (ValueChecks.isValid(intent)) {
            // A missing extra resets the tab to wallpaper. Checking the tab already selected
            // changes nothing, so an unchanged type triggers no switch, while a new one goes
            // through onCheckedChanged and switchFragment.
            tabType = intent.getIntExtra("EXTRA_DIY_TYPE", 0);
            switch (tabType) {
                case 0:
                    mSelectGroup.check(R.id.theme_tab_wallpaper_rb);
                    break;
                case 1:
                    mSelectGroup.check(R.id.theme_tab_theme_rb);
                    break;
                case 2:
                    mSelectGroup.check(R.id.theme_tab_me_rb);
                    break;
                default:
                    mSelectGroup.check(R.id.theme_tab_wallpaper_rb);
                    break;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // Hides or shows the bottom tabs for events addressed to this activity.
    @Subscribe
    public void scrollEvent(MessageEvent event) {
        if (ValueChecks.isEqual(event.message, "DIY_WALLPAPER_ACT")) {

            if (event.enabled) {
                // The visibility guards keep repeated events from restarting an animation: enabled
                // hides a visible bar, disabled brings back a hidden one.
                if (mSelectGroup.getVisibility() == View.VISIBLE) {
                    mSelectGroup.setVisibility(View.GONE);
                    mSelectGroup.startAnimation(slideOutAnim);
                }
            } else {
                if (mSelectGroup.getVisibility() == View.GONE) {
                    mSelectGroup.setVisibility(View.VISIBLE);
                    mSelectGroup.startAnimation(slideInAnim);
                }
            }
        }
    }

    @Override
    public void update(Observable observable, Object arg) {
        // Ignores anything but a String from ThemeNotifier, and finishes only on the theme-apply
        // success message.
        if (observable instanceof ThemeNotifier && arg instanceof String) {
            String message = (String) arg;
            if ("home.emoji.themes.wallpapers.funny.apply.theme.success".equals(message)) {
                finish();
            }
        }
    }
}
