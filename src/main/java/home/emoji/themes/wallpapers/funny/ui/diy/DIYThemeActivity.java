/*
 * Hosts three tabbed DIY pages (wallpaper, theme, mine) in one content frame and swaps among them
 * when a bottom RadioGroup changes. initPresenter builds or recovers the three fragments and adds
 * the starting one, and initView checks the matching tab and then attaches the listener; both
 * share tabType and currentFragment. onCheckedChanged passes the chosen fragment to
 * switchFragment, which hides the visible one and shows or adds the new one. Otto MessageEvents
 * tagged "DIY_THEME_ACT" slide the tab bar out or in. A ThemeNotifier apply-success message closes
 * the activity.
 */
package home.emoji.themes.wallpapers.funny.ui.diy;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

import java.util.Observable;
import java.util.Observer;

public class DIYThemeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, Observer {

    @BindView(R.id.theme_tab_wallpaper_rb)
    RadioButton mWallpaperTab;

    @BindView(R.id.theme_tab_theme_rb)
    RadioButton mThemeTab;

    @BindView(R.id.theme_tab_me_rb)
    RadioButton mMeTab;

    @BindView(R.id.bottom_select_rg)
    RadioGroup mSelectGroup;

    /**
     * initPresenter always overwrites this with 1, so the theme tab is the default here.
     */
    private int tabType = 0;
    /**
     * The fragment now visible in content_fl; switchFragment hides it, so it must be non-null
     * before any tab switch.
     */
    private Fragment currentFragment;
    private DIYWallpaperFragment wallpaperFragment;
    private DIYThemeFragment themeFragment;
    private DIYMineFragment mineFragment;
    /**
     * Loaded in initView and used only by scrollEvent to animate the tab bar.
     */
    private Animation slideInAnim, slideOutAnim;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_theme;
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so these are set first: a square
     * of 30 dp, e.g. 60 px at density 2.0, placed above the tab text.
     */
    private void setTabIcon(int icon, RadioButton button) {
        Drawable drawable = getResources().getDrawable(icon);
        int size = (int) (DensityUtils.getDensity() * 30);
        drawable.setBounds(0, 0, size, size);
        button.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Each fragment is tagged with its class name, which is how initPresenter finds it again after
     * recreation. commitAllowingStateLoss lets a switch go through even after state has been
     * saved, instead of throwing. Picking the tab already shown does nothing.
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
        tabType = 1;
        // After recreation the manager still holds earlier fragments, so the existing ones are
        // reused by tag and only missing ones are created.
        currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_fl);
        wallpaperFragment = (DIYWallpaperFragment) getSupportFragmentManager()
                .findFragmentByTag(DIYWallpaperFragment.class.getName());
        if (wallpaperFragment == null) {
            wallpaperFragment = DIYWallpaperFragment.newInstance("DIY_THEME_ACT");
        }
        themeFragment = (DIYThemeFragment) getSupportFragmentManager()
                .findFragmentByTag(DIYThemeFragment.class.getName());
        if (themeFragment == null) {
            themeFragment = DIYThemeFragment.newInstance("DIY_THEME_ACT");
        }
        mineFragment = (DIYMineFragment) getSupportFragmentManager()
                .findFragmentByTag(DIYMineFragment.class.getName());
        if (mineFragment == null) {
            mineFragment = DIYMineFragment.newInstance("DIY_THEME_ACT");
        }
        // Makes the restored fragment that is added and not hidden the current one, so later hide
        // calls hit the fragment the user actually sees.
        for (Fragment restored : new Fragment[]{wallpaperFragment, themeFragment, mineFragment}) {
            if (restored.isAdded() && !restored.isHidden()) {
                currentFragment = restored;
            }
        }
        // Null only when nothing was restored, i.e. a fresh start. The default fragment is then
        // added once; on this path the theme page view event is logged, because the first tab
        // check fires no listener.
        if (currentFragment == null) {
            switch (tabType) {
                case 0:
                    currentFragment = wallpaperFragment;
                    break;
                case 1:
                    currentFragment = themeFragment;
                    FirebaseTracker.getInstance().logEventWithDeviceId("theme_page_show");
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
        // Reads tabType as set by initPresenter. The tab is checked before the listener is
        // attached, so this first check triggers no onCheckedChanged and no extra switch or log.
        switch (tabType) {
            case 0:
                mSelectGroup.check(R.id.theme_tab_wallpaper_rb);
                break;
            case 1:
                mSelectGroup.check(R.id.theme_tab_theme_rb);
                break;
            default:
                mSelectGroup.check(R.id.theme_tab_wallpaper_rb);
                break;
        }
        mSelectGroup.setOnCheckedChangeListener(this);
        setTabIcon(R.drawable.theme_tab_wallpaper_selector, mWallpaperTab);
        setTabIcon(R.drawable.theme_tab_theme_selector, mThemeTab);
        setTabIcon(R.drawable.theme_tab_me_selector, mMeTab);

        slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_bottom);
        slideInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom);
    }

    @Override
    public final void initData() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards only the request and result codes to WallpaperUtils; the result Intent is not
        // passed on.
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
                FirebaseTracker.getInstance().logEventWithDeviceId("theme_page_show");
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
        // Requests a launcher shortcut for the themes page before the base onCreate runs.
        Utilities.createShortCut(this, R.string.common_theme, R.mipmap.ic_themes, "ic_themes");
        super.onCreate(savedInstanceState);
        // Registered with the ThemeNotifier instance so update can close this screen; onDestroy
        // removes it so the notifier stops calling a destroyed activity.
        ThemeNotifier.getInstance(this).addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThemeNotifier.getInstance(this).deleteObserver(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // Hides or shows the bottom tabs for events addressed to this activity.
    @Subscribe
    public void scrollEvent(MessageEvent event) {
        if (ValueChecks.isEqual(event.message, "DIY_THEME_ACT")) {
            if (event.enabled) {
                // The visibility checks stop repeated events from restarting the same slide
                // animation: enabled hides a visible bar, disabled shows a hidden one.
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
        // Only a String from ThemeNotifier is considered, and only the theme-apply success message
        // finishes the activity; any other message is ignored.
        if (observable instanceof ThemeNotifier && arg instanceof String) {
            String message = (String) arg;
            if ("home.emoji.themes.wallpapers.funny.apply.theme.success".equals(message)) {
                finish();
            }
        }
    }
}
