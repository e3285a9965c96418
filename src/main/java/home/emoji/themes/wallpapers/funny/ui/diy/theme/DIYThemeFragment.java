/*
 * Hosts the theme screen as a ViewPager under a SmartTabLayout strip, with a single
 * ThemeListFragment page titled with the common_theme string. The source tag given to newInstance
 * is stored in the arguments, read back in initViews and forwarded to the child list, so initViews
 * has to run before initListeners builds the pager. Selecting a page posts a MessageEvent with
 * that tag and false on the event bus, the same signal the list sends when it is scrolled back to
 * the top.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.theme;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.LazyFragment;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.eventbus.event.MessageEvent;
import home.emoji.themes.wallpapers.funny.ui.diy.adapter.TitledFragmentPagerAdapter;
import home.emoji.themes.wallpapers.funny.ui.widget.smarttablayout.SmartTabLayout;

import java.util.ArrayList;

public class DIYThemeFragment extends LazyFragment {
    @BindView(R.id.tab)
    SmartTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private String themeFrom;

    /**
     * initViews reads getArguments() without a null check, so instances must be created here.
     */
    public static DIYThemeFragment newInstance(String from) {
        DIYThemeFragment fragment = new DIYThemeFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_WALLPAPER_AND_THEME_FROM", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        themeFrom = this.getArguments().getString("EXTRA_WALLPAPER_AND_THEME_FROM");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add(LauncherApplication.getInstance().getString(R.string.common_theme));
        ArrayList<LazyFragment> fragmentList = new ArrayList<>();
        fragmentList.add(ThemeListFragment.newInstance(themeFrom));
        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(this.getChildFragmentManager(), titleList, fragmentList);
        mViewPager.setAdapter(adapter);
        // With one page, getCount() - 1 is 0; ViewPager raises any limit below 1 to its default of
        // 1.
        mViewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        mTabLayout.setViewPager(mViewPager);
        for (int i = 0; i < titleList.size(); ++i) {
            // Each tab view is cast to TextView, so the tab layout must build TextView tabs;
            // titles are matched to tabs by index in titleList order.
            TextView title = (TextView) mTabLayout.getTabAt(i);
            title.setText(titleList.get(i));
        }
        mTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrollStateChanged(int state) {
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
                // Sends false, as the list does in onScrollToTop, so a tab change reports the same
                // state as being at the top.
                EventBusHelper.post(new MessageEvent(themeFrom, false));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diy_theme;
    }
}
