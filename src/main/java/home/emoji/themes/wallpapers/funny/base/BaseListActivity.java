/*
 * Builds a list screen on top of the MVP activity base. initView assembles the recycler from the
 * layout manager, adapter and touch listener that subclasses supply, installs a 56 dp refresh
 * header, and wires the retry actions of the empty and error views. The ListView2 callbacks then
 * move data and state: showList replaces the items, appendList adds more, and showLoading,
 * showEmpty and showNoNetwork each pick a MultiStateView state from the adapter's item count.
 */
package home.emoji.themes.wallpapers.funny.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseRecyclerAdapter;
import home.emoji.themes.wallpapers.funny.base.recyclerview.listener.RecyclerItemTouchListener;
import home.emoji.themes.wallpapers.funny.base.recyclerview.pullrefresh.PullDistanceConverter;
import home.emoji.themes.wallpapers.funny.base.recyclerview.pullrefresh.RecyclerRefreshLayout;
import home.emoji.themes.wallpapers.funny.base.recyclerview.view.EmptyView;
import home.emoji.themes.wallpapers.funny.base.recyclerview.view.MultiStateView;
import home.emoji.themes.wallpapers.funny.base.recyclerview.view.NoNetworkView;
import home.emoji.themes.wallpapers.funny.data.network.NetworkUtils;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import java.util.ArrayList;

/**
 * Base for list screens: a recycler, a pull-to-refresh header and a multi-state container.
 * onRefresh and onLoadMore are final and empty, so paging cannot be hooked from subclasses.
 */
public abstract class BaseListActivity<P extends BaseContract.BasePresenter, V extends BaseContract.ContextProvider> extends BaseMvpActivity<P, V> implements ListContract.ListView2, BaseRecyclerAdapter.LoadMoreListener, RecyclerRefreshLayout.OnRefreshListener {
    /**
     * Created in initView. Every show, hide and append method dereferences it, so none of them may
     * run before initView.
     */
    protected BaseRecyclerAdapter adapter;

    /**
     * Changes only when a scroll comes to rest on a different first visible item.
     */
    protected int lastFirstVisiblePosition = 0;
    /**
     * Set from createLayoutManager in initView and cast by findFirstVisiblePosition and
     * findLastVisiblePosition.
     */
    protected RecyclerView.LayoutManager layoutManager;
    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * showEmpty reads its isRefreshing, and both showList and showNoNetwork stop its spinner.
     */
    @BindView(R.id.refresh_layout)
    protected RecyclerRefreshLayout mRefreshLayout;
    protected RecyclerView.ItemDecoration itemDecoration;
    protected RecyclerView.OnScrollListener scrollListener;

    /**
     * Called once from initView after the layout manager exists. The adapter is given this
     * activity as its load-more listener before it is attached.
     */
    protected abstract BaseRecyclerAdapter createAdapter();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * Must not return null, because its padding is cleared and it is shown at 56 by 56 dp.
     */
    protected abstract View createRefreshHeader();

    protected abstract RecyclerItemTouchListener createTouchListener();

    /**
     * Supplies the context for the network check and the toasts in both retry listeners and in
     * showLoading.
     */
    protected abstract Context getContext();

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onLoadMore() {
    }

    /**
     * Stops the refresh spinner, replaces all adapter data with the given list, and then removes
     * every footer view.
     */
    @Override
    public void showList(ArrayList commonList) {
        this.mRefreshLayout.setRefreshing(false);
        this.adapter.setNewData(commonList);
        this.adapter.removeAllFooterViews();
    }

    @Override
    public final void appendList(ArrayList commonList) {
        this.adapter.addData(commonList);
    }

    /**
     * Runs from BaseActivity.onCreate after ButterKnife binding, so the three bound views are set
     * by this point. The layout manager is attached first because adjustPrefetchCount reads it,
     * and the load-more listener is set before the adapter goes into the recycler.
     */
    @Override
    protected void initView() {
        this.layoutManager = createLayoutManager();
        this.mRecyclerView.setLayoutManager(this.layoutManager);
        // Declares that the recycler's own size does not depend on its contents, so item changes
        // do not relayout the recycler itself.
        this.mRecyclerView.setHasFixedSize(true);
        // With no item animator, data changes appear at once without animation.
        this.mRecyclerView.setItemAnimator(null);
        this.mRecyclerView.setHorizontalFadingEdgeEnabled(false);
        this.scrollListener = null;
        if (ValueChecks.isValid(this.scrollListener)) {
            this.mRecyclerView.addOnScrollListener(null);
        }
        this.itemDecoration = null;
        if (ValueChecks.isValid(this.itemDecoration)) {
            this.mRecyclerView.addItemDecoration(this.itemDecoration);
        }
        this.mRecyclerView.addOnItemTouchListener(createTouchListener());
        this.adapter = createAdapter();
        this.adapter.adjustPrefetchCount(this.layoutManager);
        this.adapter.loadMoreListener = this;
        this.mRecyclerView.setAdapter(this.adapter);
        // setOnScrollListener replaces any listener set earlier through the same setter, while
        // listeners added with addOnScrollListener stay in place.
        this.mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int state) {
                super.onScrollStateChanged(recyclerView, state);
                switch (state) {
                    // Only state 0 does any work; every other scroll state returns at once.
                    case 0:
                        // Stores the new first visible position only when it differs from the one
                        // recorded at the last rest.
                        if (BaseListActivity.this.lastFirstVisiblePosition != BaseListActivity.this.findFirstVisiblePosition()) {
                            BaseListActivity.this.lastFirstVisiblePosition = BaseListActivity.this.findFirstVisiblePosition();
                            BaseListActivity.this.findLastVisiblePosition();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }

            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        View refreshHeader = createRefreshHeader();
        // The header is a fixed 56 by 56 dp square, converted to pixels for the device's density.
        ViewGroup.LayoutParams headerParams = new ViewGroup.LayoutParams(DeviceUtils.dpToPx(56), DeviceUtils.dpToPx(56));
        refreshHeader.setPadding(0, 0, 0, 0);
        this.mRefreshLayout.setRefreshView(refreshHeader, headerParams);
        this.mRefreshLayout.setDragDistanceConverter(new PullDistanceConverter());
        this.mRefreshLayout.setNestedScrollingEnabled(true);
        this.mRefreshLayout.setOnRefreshListener(this);
        // Both retry actions below only toast the loading error when there is no network. With a
        // connection they do nothing.
        EmptyView emptyView = (EmptyView) this.mMultiStateView.getView(MultiStateView.VIEW_STATE_EMPTY);
        emptyView.setEmptyType(0);
        emptyView.setOnEmptyListener(() -> {
            if (!NetworkUtils.isNetworkConnected(BaseListActivity.this.getContext())) {
                Toast.makeText(BaseListActivity.this.getContext(), R.string.common_loading_error, Toast.LENGTH_SHORT).show();
            }
        });
        ((NoNetworkView) this.mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR)).retryListener = () -> {
            if (!NetworkUtils.isNetworkConnected(BaseListActivity.this.getContext())) {
                Toast.makeText(BaseListActivity.this.getContext(), R.string.common_loading_error, Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * With items on screen, keeps the content visible and shows the loading-error toast; with no
     * items, switches to the error state.
     */
    @Override
    public final void showLoading() {
        if (this.adapter.getItemCount() > 0) {
            this.mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            Toast.makeText(getContext(), R.string.common_loading_error, Toast.LENGTH_SHORT).show();
        } else {
            this.mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

    /**
     * Only delegates to the adapter's resetLoadMore and leaves the multi-state view unchanged.
     */
    @Override
    public final void hideLoading() {
        this.adapter.resetLoadMore();
    }

    @Override
    public final void showEmpty() {
        // The loading state appears only when no refresh is running and the adapter is empty, as
        // on a first load with zero items. A running refresh or any item keeps the content
        // visible.
        if (!this.mRefreshLayout.isRefreshing && this.adapter.getItemCount() <= 0) {
            this.mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        } else {
            this.mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    /**
     * Stops the spinner, then keeps the content when items exist and otherwise shows the empty
     * state.
     */
    @Override
    public final void showNoNetwork() {
        this.mRefreshLayout.setRefreshing(false);
        if (this.adapter.getItemCount() > 0) {
            this.mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            this.mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    /**
     * GridLayoutManager is tested first because it extends LinearLayoutManager. Both return
     * RecyclerView.NO_POSITION when nothing is visible.
     */
    public final int findFirstVisiblePosition() {
        return this.layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) this.layoutManager).findFirstVisibleItemPosition() : this.layoutManager instanceof LinearLayoutManager ? ((LinearLayoutManager) this.layoutManager).findFirstVisibleItemPosition() : ((GridLayoutManager) this.layoutManager).findFirstVisibleItemPosition();
    }

    public final int findLastVisiblePosition() {
        return this.layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) this.layoutManager).findLastVisibleItemPosition() : this.layoutManager instanceof LinearLayoutManager ? ((LinearLayoutManager) this.layoutManager).findLastVisibleItemPosition() : ((GridLayoutManager) this.layoutManager).findLastVisibleItemPosition();
    }

    public final BaseRecyclerAdapter getAdapter() {
        return this.adapter;
    }
}
