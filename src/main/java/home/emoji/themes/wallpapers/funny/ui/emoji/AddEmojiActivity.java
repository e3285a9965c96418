/*
 * Shows a pull-to-refresh, paged list of emoji sorts with a rotating banner header, driven by a
 * presenter through the EmojiMoreView callbacks. initView wires up the refresh layout, the
 * error-view retry, the header and the adapter. initData and onRefresh ask the presenter for a
 * fresh first page with loadMore(true), and onLoadMore asks for the next page with
 * loadMore(false). showEmojis replaces the list and rebuilds the banner from category2, while
 * appendEmojis adds category3 items and drops the footer once a page comes back empty. emojiData
 * holds the last response, and when a later load fails it decides between keeping the content and
 * showing the error or empty view.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.BaseMvpActivity;
import home.emoji.themes.wallpapers.funny.base.navigation.ActivityLauncher;
import home.emoji.themes.wallpapers.funny.base.navigation.Navigator;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseRecyclerAdapter;
import home.emoji.themes.wallpapers.funny.base.recyclerview.pullrefresh.EmojiRefreshHeader;
import home.emoji.themes.wallpapers.funny.base.recyclerview.pullrefresh.PullDistanceConverter;
import home.emoji.themes.wallpapers.funny.base.recyclerview.pullrefresh.RecyclerRefreshLayout;
import home.emoji.themes.wallpapers.funny.base.recyclerview.view.MultiStateView;
import home.emoji.themes.wallpapers.funny.base.recyclerview.view.NoNetworkView;
import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiCategoryLists;
import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiSortModel;
import home.emoji.themes.wallpapers.funny.data.network.NetworkUtils;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.ui.diy.adapter.ListSpacingDecoration;
import home.emoji.themes.wallpapers.funny.ui.emoji.browse.EmojiMoreContract;
import home.emoji.themes.wallpapers.funny.ui.emoji.browse.EmojiMorePagePresenter;
import home.emoji.themes.wallpapers.funny.ui.emoji.adapter.NewEmojiAdapter;
import home.emoji.themes.wallpapers.funny.ui.widget.banner.BannerItem;
import home.emoji.themes.wallpapers.funny.ui.widget.banner.XBanner;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own view, load-more listener and refresh listener, so the presenter, the
 * adapter and the refresh layout all call back into this one instance.
 */
public class AddEmojiActivity extends BaseMvpActivity<EmojiMoreContract.EmojiMorePageContract, EmojiMoreContract.EmojiMoreView>
        implements BaseRecyclerAdapter.LoadMoreListener, RecyclerRefreshLayout.OnRefreshListener, EmojiMoreContract.EmojiMoreView {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;
    @BindView(R.id.refresh_layout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_emoji)
    RecyclerView mRvEmoji;

    private NewEmojiAdapter adapter;
    private View headerView;
    /**
     * Last response received, or null until the first one arrives; showLoading, hideLoading and
     * showEmptyState use it to tell a first load from a later one.
     */
    private EmojiCategoryLists emojiData;

    /**
     * Items of the latest category3 page; when a response has null category3 this keeps the
     * previous page, which is then re-sorted but not appended again.
     */
    private List<EmojiSortModel> _emojis = new ArrayList<>();
    /**
     * category2 list from the last first-page response, used as the banner source.
     */
    List<EmojiSortModel> emojiList = new ArrayList<>();
    XBanner banner;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_emoji;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
    }

    @Override
    protected void initView() {
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
        }
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        final EmojiRefreshHeader header = new EmojiRefreshHeader(this);
        // The refresh header is a fixed 56dp square.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(DeviceUtils.dpToPx(56), DeviceUtils.dpToPx(56));
        header.setPadding(0, 0, 0, 0);
        mRefreshLayout.setRefreshView(header, lp);
        mRefreshLayout.setDragDistanceConverter(new PullDistanceConverter());
        mRefreshLayout.setNestedScrollingEnabled(true);
        mRefreshLayout.setOnRefreshListener(this);
        ((NoNetworkView) mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR)).retryListener = () -> {
            // Retry repeats the first-page load only when a network is available; otherwise it
            // only shows the loading error toast.
            if (NetworkUtils.isNetworkAvailable(this))
                presenter.loadMore(true);
            else
                Toast.makeText(this, R.string.common_loading_error, Toast.LENGTH_SHORT).show();
        };
        // Inflated without a parent and then handed to the adapter as its header, so the banner
        // scrolls with the list.
        headerView = LayoutInflater.from(this).inflate(R.layout.add_emoji_header, null);
        banner = (XBanner) headerView.findViewById(R.id.emoji_banner);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvEmoji.setLayoutManager(layoutManager);

        adapter = new NewEmojiAdapter(this);
        adapter.addHeaderView(headerView);
        mRvEmoji.setHasFixedSize(true);
        mRvEmoji.addItemDecoration(new ListSpacingDecoration(DeviceUtils.dpToPx(2)));

        adapter.clickListener = emojiSort -> Navigator.openEmojiDetail(AddEmojiActivity.this, emojiSort);
        // The adapter's load-more calls land in onLoadMore, which requests the next page.
        adapter.loadMoreListener = this;
        mRvEmoji.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter.loadMore(true);
    }

    /**
     * Applies one response. On a first page (isAppend false) it rebuilds the banner from category2
     * and replaces the adapter data. On an append it only adds the category3 items. In both cases
     * sortOrder is first copied from the saved local list.
     */
    private void updateEmojis(final EmojiCategoryLists emojiData, boolean isAppend) {
        this.emojiData = emojiData;
        List<String> imageUrls = new ArrayList<>();
        List<BannerItem> emojiBanners = new ArrayList<>();
        if (emojiData.category3 != null) {
            _emojis = emojiData.category3;
        }

        if (!isAppend) {
            emojiList = emojiData.category2;
            emojiBanners.clear();
            if (!ValueChecks.isEmpty(emojiList)) {
                for (int i = 0; i < emojiList.size(); i++) {
                    EmojiSortModel emojiSortModel = emojiList.get(i);
                    imageUrls.add(emojiList.get(i).getRotateImageUrl());
                    // Ad entries get a BannerItem with an empty image URL and the ad flag set, and
                    // every other entry gets its rotate image URL with the flag false.
                    emojiBanners.add(emojiSortModel.isAd == 1 ? new BannerItem("", true) : new BannerItem(emojiSortModel.getRotateImageUrl(), emojiSortModel.isAd == 1));
                }
            }
            // The banner is hidden when category2 is null or empty.
            if (ValueChecks.isEmpty(emojiBanners)) {
                banner.setVisibility(View.GONE);
            } else {
                banner.setVisibility(View.VISIBLE);
                XBanner xBanner = banner;
                xBanner.itemClickListener = new BannerItemClickListener(this, emojiBanners);
                // The banner items are replaced, then its adapter and indicators are refreshed
                // before rotation starts.
                xBanner.items.clear();
                xBanner.items.addAll(emojiBanners);
                xBanner.adapter.notifyDataSetChanged();
                xBanner.initIndicators();
                // start auto play
                xBanner.autoPlay = true;
                // autoPlay was set just above, so the first rotation message is queued after
                // XBanner.interval.
                if (xBanner.autoPlay) {
                    xBanner.handler.sendEmptyMessageDelayed(0, XBanner.interval);
                }
            }
        }

        // carry over the order of the emojis the user has already added
        if (AppSettings.getLocalEmojiList() != null) {
            // For each saved emoji, the first item with the same emojiSortId takes its sortOrder;
            // unmatched items keep theirs. Example: a saved entry with id 7 and order 2 sets the
            // page item with id 7 to sortOrder 2.
            List<EmojiSortModel> selectedEmojis = AppSettings.getLocalEmojiList();
            for (int i = 0; i < selectedEmojis.size(); i++) {
                for (int j = 0; j < _emojis.size(); j++) {
                    if (selectedEmojis.get(i).emojiSortId == _emojis.get(j).emojiSortId) {
                        _emojis.get(j).sortOrder = selectedEmojis.get(i).sortOrder;
                        break;
                    }
                }
            }
        }
        // A null category3 skips addData here, because _emojis still holds the previous page.
        if (isAppend) {
            if (emojiData.category3 != null) adapter.addData(_emojis);
        } else adapter.setNewData(_emojis);
    }

    @Override
    public void showEmojis(EmojiCategoryLists emojiCategoryLists) {
        mRefreshLayout.setRefreshing(false);
        updateEmojis(emojiCategoryLists, false);
    }

    @Override
    public void showLoading() {
        // Ends both the refresh spinner and the adapter's load-more state, then shows the content
        // if any response has arrived, otherwise the empty view.
        mRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
        if (ValueChecks.isNotNull(emojiData)) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    @Override
    public void hideLoading() {
        // With data already shown, a failure keeps the content and shows the error toast; before
        // any data it switches to the error view, whose retry is wired in initView.
        if (ValueChecks.isNotNull(emojiData)) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            Toast.makeText(this, R.string.common_loading_error, Toast.LENGTH_SHORT).show();
        } else {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    protected EmojiMoreContract.EmojiMorePageContract createPresenter() {
        return new EmojiMorePagePresenter();
    }

    @Override
    public void showEmptyState() {
        // Empty only before the first response; after that the content view stays.
        boolean isEmpty = emojiData == null;
        if (isEmpty)
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        else {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    @Override
    public void appendEmojis(EmojiCategoryLists emojiCategoryLists) {
        // A null or empty category3 ends paging: load-more is reset and the footer hidden and
        // removed, and updateEmojis still runs afterwards.
        boolean hasNoMore = ValueChecks.isEmpty(emojiCategoryLists.category3);
        if (hasNoMore) {
            // no further page: stop loading more and drop the footer
            BaseRecyclerAdapter baseAdapter = adapter;
            baseAdapter.resetLoadMore();
            if (baseAdapter.footerView != null) {
                baseAdapter.footerView.setVisibility(View.GONE);
                baseAdapter.removeFooterView(baseAdapter.footerView);
            }
        }
        updateEmojis(emojiCategoryLists, true);
    }

    @Override
    public void onLoadMore() {
        // false requests the next page rather than restarting from the first.
        presenter.loadMore(false);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from the first page, which arrives through showEmojis.
        presenter.loadMore(true);
    }

    @OnClick(R.id.iv_goto_settings)
    public void onClick(View v) {
        ActivityLauncher.startActivity(this, EmojiSettingActivity.class, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        XBanner xBanner = banner;
        // The ad loader's listener is detached before release, and loader and handler are nulled
        // so the banner keeps neither after the activity is destroyed.
        if (ValueChecks.isNotNull(xBanner.adLoader)) {
            xBanner.adLoader.listener = null;
            xBanner.adLoader.release();
            xBanner.adLoader = null;
        }
        xBanner.handler = null;
    }

    @Subscribe
    public void onReceive(String event) {
        // Reacts only to the EVENT_EMOJI_ADD bus string when a saved list exists. It copies
        // sortOrder onto the shown items by emojiSortId, as updateEmojis does, then resets the
        // adapter with a new list object holding those same items.
        if (TextUtils.equals(event, "EVENT_EMOJI_ADD") && AppSettings.getLocalEmojiList() != null) {
            List<EmojiSortModel> selectedEmojis = AppSettings.getLocalEmojiList();
            List<EmojiSortModel> emojis = new ArrayList<>(adapter.getData());
            for (int i = 0; i < selectedEmojis.size(); i++) {
                for (int j = 0; j < emojis.size(); j++) {
                    if (selectedEmojis.get(i).emojiSortId == emojis.get(j).emojiSortId) {
                        emojis.get(j).sortOrder = selectedEmojis.get(i).sortOrder;
                        break;
                    }
                }
            }
            adapter.setNewData(emojis);
        }
    }
}
