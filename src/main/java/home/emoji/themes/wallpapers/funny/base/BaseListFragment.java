/*
 * Paged list fragment on top of MvpFragment. initData assembles the recycler from the subclass
 * factories, installs the refresh header, and wires the retry listeners. fetchData and
 * reloadFirstPage own the page counter: they choose the page number and pass it with pageSize to
 * fetchPage, which subclasses override to make the request, while showList and appendList put
 * results into the adapter. A pull to refresh and onResume both go through dispatchLazyLoad, and
 * reaching the end goes through requestLoadMore.
 */
package home.emoji.themes.wallpapers.funny.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import home.emoji.themes.wallpapers.funny.util.DebugLog;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import java.util.ArrayList;

public abstract class BaseListFragment<P extends BaseContract.BasePresenter, V extends BaseContract.ContextProvider> extends MvpFragment<P, V> implements ListContract.ListView2, BaseRecyclerAdapter.LoadMoreListener, RecyclerRefreshLayout.OnRefreshListener {
    protected BaseRecyclerAdapter adapter;
    /**
     * One-based number of the last page requested; 0 until the first fetch.
     */
    protected int currentPage;
    protected RecyclerView.LayoutManager layoutManager;
    @BindView(R.id.multiStateView)
    protected MultiStateView mMultiStateView;
    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    protected RecyclerRefreshLayout mRefreshLayout;
    /**
     * Reset to 20 after every fetch, so a value a subclass sets before a fetch applies to that one
     * request only.
     */
    protected int pageSize = 20;
    protected RecyclerView.ItemDecoration itemDecoration;
    protected RecyclerView.OnScrollListener scrollListener;

    /**
     * Reached from onRefresh, onResume and scrollToTopAndRefresh.
     */
    protected abstract void dispatchLazyLoad();

    protected abstract BaseRecyclerAdapter createAdapter();

    /**
     * This result, the scroll listener and the touch listener are added to the recycler only when
     * ValueChecks.isValid accepts them.
     */
    protected abstract RecyclerView.ItemDecoration createItemDecoration();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract View createRefreshHeader();

    protected abstract RecyclerView.OnScrollListener createScrollListener();

    protected abstract RecyclerItemTouchListener createTouchListener();

    /**
     * The context for network checks and toasts. Subclasses override this or getListContext.
     */
    protected Context getContext2() {
        return getListContext();
    }

    /**
     * The default is the host activity, which is null while the fragment is not attached.
     */
    protected Context getListContext() {
        return getActivity();
    }

    public final BaseRecyclerAdapter getAdapter() {
        return this.adapter;
    }

    public final void disableRefresh() {
        this.mRefreshLayout.setEnabled(false);
    }

    /**
     * Empty by default, so nothing is requested unless a subclass overrides it. It runs while the
     * synchronized fetch methods hold the fragment's lock.
     */
    protected void fetchPage(int currentPage, int pageSize, boolean isRefresh) {
    }

    /**
     * When offline, the counter stays as it is. showNoNetwork picks content or empty, and
     * showLoading then overrides that: the screen ends on content with a toast when items exist,
     * and on the error state when the list is empty.
     */
    public final synchronized void fetchData(BaseRecyclerAdapter adapter, boolean isRefresh) {
        if (NetworkUtils.isNetworkConnected(getContext2())) {
            // Runs before the request. With an empty adapter and no refresh running, it puts the
            // view in its loading state.
            showEmpty();
            // A refresh or an empty adapter starts again at the first page.
            if (!isRefresh && !adapter.isEmpty()) {
                // Example: after page 3, a load-more call with items present requests page 4.
                this.currentPage++;
            } else {
                this.currentPage = 1;
            }
            DebugLog.logInfo("fetchPusherList === ", "Fetch LiveRoomList[" + this.currentPage + "]...");
            fetchPage(this.currentPage, this.pageSize, isRefresh);
            this.pageSize = 20;
        } else {
            showNoNetwork();
            showLoading();
        }
    }

    /**
     * onRefresh and onLoadMore are final and only forward, so subclasses hook paging through
     * dispatchLazyLoad and requestLoadMore.
     */
    @Override
    public final void onRefresh() {
        dispatchLazyLoad();
    }

    @Override
    public final void onLoadMore() {
        requestLoadMore();
    }

    protected abstract void requestLoadMore();

    /**
     * Stops the spinner, replaces all adapter data, and removes all footer views.
     */
    @Override
    public final void showList(ArrayList commonList) {
        this.mRefreshLayout.setRefreshing(false);
        this.adapter.setNewData(commonList);
        this.adapter.removeAllFooterViews();
    }

    @Override
    public final void appendList(ArrayList commonList) {
        this.adapter.addData(commonList);
    }

    /**
     * Dereferences the bound views, so it must run after binding. The layout manager is set first
     * because adjustPrefetchCount reads it, and the adapter gets this fragment as its load-more
     * listener before it is attached.
     */
    @Override
    protected void initData() {
        this.layoutManager = createLayoutManager();
        this.mRecyclerView.setLayoutManager(this.layoutManager);
        this.mRecyclerView.setHasFixedSize(true);
        this.mRecyclerView.setItemAnimator(null);
        this.scrollListener = createScrollListener();
        if (ValueChecks.isValid(this.scrollListener)) {
            this.mRecyclerView.addOnScrollListener(this.scrollListener);
        }
        this.itemDecoration = createItemDecoration();
        if (ValueChecks.isValid(this.itemDecoration)) {
            this.mRecyclerView.addItemDecoration(this.itemDecoration);
        }
        RecyclerItemTouchListener touchListener = createTouchListener();
        if (ValueChecks.isValid(touchListener)) {
            this.mRecyclerView.addOnItemTouchListener(touchListener);
        }
        this.adapter = createAdapter();
        this.adapter.adjustPrefetchCount(this.layoutManager);
        this.adapter.loadMoreListener = this;
        this.mRecyclerView.setAdapter(this.adapter);
        View refreshHeader = createRefreshHeader();
        ViewGroup.LayoutParams headerParams = new ViewGroup.LayoutParams(DeviceUtils.dpToPx(56), DeviceUtils.dpToPx(56));
        refreshHeader.setPadding(0, 0, 0, 0);
        this.mRefreshLayout.setRefreshView(refreshHeader, headerParams);
        this.mRefreshLayout.setDragDistanceConverter(new PullDistanceConverter());
        this.mRefreshLayout.setNestedScrollingEnabled(true);
        this.mRefreshLayout.setOnRefreshListener(this);
        EmptyView emptyView = (EmptyView) this.mMultiStateView.getView(MultiStateView.VIEW_STATE_EMPTY);
        emptyView.setEmptyType(0);
        emptyView.setOnEmptyListener(new EmptyViewRetryListener(this));
        ((NoNetworkView) this.mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR)).retryListener = new NoNetworkRetryListener(this);
    }

    /**
     * With items, keeps the content and shows the loading-error toast, skipping the toast when
     * getContext2 gives no valid context. With no items, shows the error state.
     */
    @Override
    public final void showLoading() {
        if (this.adapter.getItemCount() > 0) {
            this.mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            if (ValueChecks.isValid(getContext2())) {
                Toast.makeText(getContext2(), R.string.common_loading_error, Toast.LENGTH_SHORT).show();
                return;
            }
            return;
        }
        this.mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    @Override
    public final void hideLoading() {
        this.adapter.resetLoadMore();
    }

    /**
     * The loading state appears only when no refresh is running and there are no items; otherwise
     * the content is shown.
     */
    @Override
    public final void showEmpty() {
        if (!this.mRefreshLayout.isRefreshing && this.adapter.getItemCount() <= 0) {
            this.mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        } else {
            this.mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    /**
     * On every resume, reloads through dispatchLazyLoad when ValueChecks accepts the adapter's
     * data. Before initData the adapter is null, so null is checked instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ValueChecks.isValid(this.adapter != null ? (ArrayList) this.adapter.getData() : null)) {
            dispatchLazyLoad();
        }
    }

    /**
     * Stops the spinner, shows the content when items exist or the empty state when they don't,
     * and then calls onEmptyLoaded in either case.
     */
    @Override
    public final void showNoNetwork() {
        this.mRefreshLayout.setRefreshing(false);
        if (this.adapter.getItemCount() > 0) {
            this.mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            this.mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
        onEmptyLoaded();
    }

    /**
     * No-op hook for subclasses that runs at the end of every showNoNetwork.
     */
    protected void onEmptyLoaded() {
    }

    /**
     * Does nothing when isFastClick returns true, while a refresh is running, or when the list is
     * empty. Otherwise it jumps to the top, shows the spinner, and reloads through
     * dispatchLazyLoad.
     */
    public final void scrollToTopAndRefresh() {
        if (!isFastClick() && !this.mRefreshLayout.isRefreshing && this.adapter.getItemCount() > 0) {
            this.mRecyclerView.scrollToPosition(0);
            this.mRefreshLayout.setRefreshing(true);
            dispatchLazyLoad();
        }
    }

    /**
     * Like fetchData with isRefresh true, but with no network check, so it always requests page 1.
     */
    public final synchronized void reloadFirstPage() {
        showEmpty();
        this.currentPage = 1;
        DebugLog.logInfo("fetchPusherList === ", "Fetch LiveRoomList[" + this.currentPage + "]...");
        fetchPage(this.currentPage, this.pageSize, true);
        this.pageSize = 20;
    }
}
