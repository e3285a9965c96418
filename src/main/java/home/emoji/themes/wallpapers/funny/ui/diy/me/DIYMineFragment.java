/*
 * Builds a two-tab screen holding the saved-wallpaper list and the saved-theme list. Both child
 * fragments get the same "from" tag, read from this fragment's arguments. initViews must run
 * before initListeners, because the children are created from that stored tag. The tab strip is
 * tied to the ViewPager and its tab views are relabelled from a string array. Every page switch
 * posts a MessageEvent with the tag and false, the same value the child lists post when scrolling
 * shows content again.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.me;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.eventbus.event.MessageEvent;
import home.emoji.themes.wallpapers.funny.base.LazyFragment;
import home.emoji.themes.wallpapers.funny.ui.diy.adapter.TitledFragmentPagerAdapter;
import home.emoji.themes.wallpapers.funny.ui.widget.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.Arrays;

public class DIYMineFragment extends LazyFragment {


    @BindView(R.id.tab)
    SmartTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private String from;

    /**
     * Stores the tag under the key that initViews reads back, so the tag survives fragment
     * re-creation through the arguments bundle.
     */
    public static DIYMineFragment newInstance(String from){
        DIYMineFragment fragment = new DIYMineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_WALLPAPER_AND_THEME_FROM", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diy_mine;
    }

    @Override
    protected void initViews() {
        from = getArguments().getString("EXTRA_WALLPAPER_AND_THEME_FROM");
    }

    @Override
    protected void initListeners() {
        ArrayList<String> titles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.diy_mine_tab_title)));

        ArrayList<LazyFragment> fragments = new ArrayList<>();
        fragments.add(MineWallpaperFragment.newInstance(from));
        fragments.add(MineThemeFragment.newInstance(from));

        TitledFragmentPagerAdapter pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), titles, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // With two pages the limit is 1, so the page not on screen stays alive and its list is not
        // rebuilt on every swipe.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        mTabLayout.setViewPager(mViewPager);
        // Pairs titles and tabs by index, relying on every tab view being a TextView.
        for (int i = 0; i < titles.size(); i++) {
            ((TextView) (mTabLayout.getTabAt(i))).setText(titles.get(i));
        }
        mTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Sends false on each page change, so a hidden state set by one list's scrolling
                // is reset when the user moves to the other tab.
                EventBusHelper.post(new MessageEvent(from, false));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {

    }

}
