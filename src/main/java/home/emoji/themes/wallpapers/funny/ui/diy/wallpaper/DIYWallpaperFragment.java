/*
 * Shows wallpaper categories as swipeable tabs. initData asks SortPresenterImpl for the category
 * list, and showSorts turns each WallpaperSortModel into a titled tab backed by a
 * WallpaperListFragment. The tab position goes to and from AppSettings: showSorts restores a saved
 * index once and then clears it, while saveTabIndex, an Otto subscriber, stores the current index
 * when it receives the matching string event. showLoading, showError and showEmpty pick the
 * MultiStateView state from whether sorts already holds data, so a failed reload never hides tabs
 * that already loaded.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.wallpaper;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.squareup.otto.Subscribe;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.BaseContract;
import home.emoji.themes.wallpapers.funny.base.LazyFragment;
import home.emoji.themes.wallpapers.funny.base.MvpFragment;
import home.emoji.themes.wallpapers.funny.base.recyclerview.view.MultiStateView;
import home.emoji.themes.wallpapers.funny.base.recyclerview.view.NoNetworkView;
import home.emoji.themes.wallpapers.funny.data.model.diy.WallpaperSortModel;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.eventbus.event.MessageEvent;
import home.emoji.themes.wallpapers.funny.ui.diy.adapter.TitledFragmentPagerAdapter;
import home.emoji.themes.wallpapers.funny.ui.diy.mvp.SortPresenterImpl;
import home.emoji.themes.wallpapers.funny.ui.diy.mvp.WallpaperSortContract;
import home.emoji.themes.wallpapers.funny.ui.widget.smarttablayout.SmartTabLayout;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

import java.util.ArrayList;
import java.util.Objects;

public class DIYWallpaperFragment extends MvpFragment implements WallpaperSortContract.SortView {

    /**
     * Origin string from the arguments; it is passed to every WallpaperListFragment and posted
     * with each page change, so it must be set before showSorts runs.
     */
    String fromSource;
    @BindView(R.id.tab)
    SmartTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;

    /**
     * Parallel to fragments: titles.get(i) labels the tab whose page is fragments.get(i), both in
     * the order of sorts.
     */
    private ArrayList<String> titles;
    private ArrayList<LazyFragment> fragments;
    /**
     * Last category list from the presenter; it is null until showSorts runs, and whether it is
     * empty decides the state shown by showLoading, showError and showEmpty.
     */
    ArrayList<WallpaperSortModel> sorts;

    /**
     * Selected tab position, updated on every page selection and stored by saveTabIndex; a stored
     * -1 means no saved position.
     */
    int currentTabIndex;

    public static DIYWallpaperFragment newInstance(String from) {
        DIYWallpaperFragment fragment = new DIYWallpaperFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_WALLPAPER_AND_THEME_FROM", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return new SortPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diy_wallpaper;
    }

    @Override
    protected void initViews() {
        super.initViews();
        fromSource = getArguments().getString("EXTRA_WALLPAPER_AND_THEME_FROM");
    }

    @Override
    protected void initListeners() {
        // 无网显示的提示事件设置（状态 1 为无网视图）
        NoNetworkView nonetView = (NoNetworkView) Objects.requireNonNull(mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR));
        nonetView.retryListener = new WallpaperFragmentRetryListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        ((WallpaperSortContract.SortPresenter) presenter).requestSorts();
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showSorts(ArrayList<WallpaperSortModel> sortVos) {
        this.sorts = sortVos;
        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        // 标签滑动到上次的位置（如果有）
        currentTabIndex = AppSettings.getWallpaperTabIndex();
        // A stored -1 means nothing was saved, so the first tab is used.
        currentTabIndex = currentTabIndex == -1 ? 0 : currentTabIndex;

        for (int i = 0; i < sorts.size(); i++) {
            WallpaperSortModel sortVo = sorts.get(i);
            titles.add(sortVo.title);

            fragments.add(WallpaperListFragment.newInstance(sortVo.wallpaperCatId, i, fromSource));
        }

        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), titles, fragments);
        mViewPager.setAdapter(adapter);
        // A limit of count minus one keeps every page alive; with 5 categories the limit is 4, so
        // swiping never destroys a list.
        mViewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        mTabLayout.setViewPager(mViewPager);

        if (currentTabIndex != -1) {
            mViewPager.setCurrentItem(currentTabIndex, true);
            // Clearing the stored index makes the restore happen only once; later loads start at
            // the first tab unless saveTabIndex stores a new one.
            AppSettings.setWallpaperTabIndex(-1);
        }

        // 标签设置
        for (int i = 0; i < titles.size(); i++) {
            // The cast requires every tab view to be a TextView; any other tab view would throw
            // ClassCastException.
            TextView tabItem = (TextView) mTabLayout.getTabAt(i);
            tabItem.setText(titles.get(i));
        }

        mTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTabIndex = position;
                // Every selection posts the origin on the bus; with 4 categories, selecting
                // position 3 also logs the final-tab event.
                EventBusHelper.post(new MessageEvent(fromSource, false));
                if (position == sorts.size() - 1) {
                    // 壁纸tab列表最后一个添加log打点
                    FirebaseTracker.getInstance().logEvent("wallpaper_page_finaltab_show");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showLoading() {
        // Once categories have loaded, a reload keeps the tabs on screen instead of switching to
        // the empty view.
        if (ValueChecks.isNotEmpty(sorts)) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    @Override
    public void showError() {
        // A failure after a successful load only shows a toast over the existing tabs; before any
        // load it shows the error view with its retry action.
        if (ValueChecks.isNotEmpty(sorts)) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            Toast.makeText(getActivity(), R.string.common_loading_error, Toast.LENGTH_SHORT).show();
        } else {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

    @Override
    public void showEmpty() {
        if (ValueChecks.isEmpty(sorts)) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    /**
     * 保存标签index
     */
    @Subscribe
    public void saveTabIndex(String messageEvent) {
        // Only this exact string stores the index; other String events on the bus are ignored, and
        // TextUtils.equals also accepts null.
        if (TextUtils.equals(messageEvent, "EVENT_SAVE_WALLPAPER_TAB_INDEX")) {
            // 保存标签位置
            AppSettings.setWallpaperTabIndex(currentTabIndex);
        }
    }
}
