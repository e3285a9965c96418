/*
 * Shows a paged list of themes and lets the user preview or apply one. BaseListFragment drives it
 * through the factory hooks here, and paging reaches the presenter's loadThemes through fetchPage.
 * Applying an installed theme shows a progress overlay and posts ApplyThemeRunnable one second
 * later. The overlay is hidden only when ThemeNotifier sends the success message, which update
 * turns into applyThemeRunnable on the main thread. Otto string events reload the list after an
 * install or show the overlay on a list apply notice, and scroll position is posted as a
 * MessageEvent tagged with the source string.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.theme;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.squareup.otto.Subscribe;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.BaseContract;
import home.emoji.themes.wallpapers.funny.base.BaseListFragment;
import home.emoji.themes.wallpapers.funny.base.navigation.Navigator;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.eventbus.event.MessageEvent;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseRecyclerAdapter;
import home.emoji.themes.wallpapers.funny.base.recyclerview.listener.EndlessScrollListener;
import home.emoji.themes.wallpapers.funny.base.recyclerview.listener.RecyclerItemTouchListener;
import home.emoji.themes.wallpapers.funny.base.recyclerview.pullrefresh.EmojiRefreshHeader;
import home.emoji.themes.wallpapers.funny.broadcast.ThemeNotifier;
import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;
import home.emoji.themes.wallpapers.funny.ui.diy.mvp.ThemeListContract;
import home.emoji.themes.wallpapers.funny.ui.diy.mvp.ThemeListPresenterImpl;
import home.emoji.themes.wallpapers.funny.ui.diy.adapter.ListSpacingDecoration;
import home.emoji.themes.wallpapers.funny.ui.diy.adapter.ThemeListAdapter;
import home.emoji.themes.wallpapers.funny.ui.diy.theme.widget.grally.MainThread;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;
import home.emoji.themes.wallpapers.funny.util.MarketUtils;
import home.emoji.themes.wallpapers.funny.util.PackageUtils;
import home.emoji.themes.wallpapers.funny.util.ToastUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import java.util.Observable;
import java.util.Observer;

public class ThemeListFragment extends BaseListFragment implements ThemeListContract.ThemeListView, Observer {
    @BindView(R.id.theme_list_progress)
    LinearLayout mProgress;
    /**
     * Source tag from the arguments, read in initViews and attached to every MessageEvent this
     * list posts.
     */
    private String themeFrom;
    /**
     * Held as one instance so update can remove a queued copy by identity before posting it again.
     * It shows the success toast, hides the overlay and posts EVENT_THEME_APPLY_NOTIFY on the bus.
     */
    private Runnable applyThemeRunnable = () -> {
        ToastUtils.showToast(getContext(), getString(R.string.theme_apply_success));
        mProgress.setVisibility(View.GONE);
        EventBusHelper.post("EVENT_THEME_APPLY_NOTIFY");
    };

    /**
     * Uses the same argument key as DIYThemeFragment; initViews dereferences getArguments()
     * directly, so create instances here.
     */
    public static ThemeListFragment newInstance(String from) {
        ThemeListFragment fragment = new ThemeListFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_WALLPAPER_AND_THEME_FROM", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return new ThemeListPresenterImpl();
    }

    @Override
    protected void initViews() {
        super.initViews();
        themeFrom = this.getArguments().getString("EXTRA_WALLPAPER_AND_THEME_FROM");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Registered here and removed in onDestroy, as in MineThemeFragment.
        ThemeNotifier.getInstance(getActivity()).addObserver(this);
        ((ThemeListAdapter) getAdapter()).listener = new ThemeListAdapter.ThemeClickListener() {
            @Override
            public void onItemClick(ThemeListAdapter.ThemeViewHolder holder, ThemeModel theme) {
                // Skips rapid repeat taps, themes failing isValidTheme and positions past the
                // data, e.g. with 10 items a holder at position 10 is rejected.
                if (!ValueChecks.isFastClick() && holder.getLayoutPosition() < getAdapter().getData().size() && ValueChecks.isValidTheme(theme)) {
                    Navigator.openThemePreview(getActivity(), theme);
                }
            }

            @Override
            public void onApplyClick(ThemeModel theme) {
                if (ValueChecks.isValidTheme(theme)) {
                    // An installed package is applied after a one-second delay with the overlay
                    // shown; otherwise the store opens with the theme's URL and package name.
                    if (PackageUtils.isPackageInstalled(theme.packageName)) {
                        mProgress.setVisibility(View.VISIBLE);
                        MainThread.runOnMainThreadDelayed(new ApplyThemeRunnable(ThemeListFragment.this, theme), 1000);
                    } else {
                        MarketUtils.openAppStore(theme.themeUrl, theme.packageName);
                    }
                }
            }
        };
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onDestroy() {
        // Removes this fragment from the notifier so it gets no success messages and is no longer
        // held by it after destruction.
        ThemeNotifier.getInstance(getActivity()).deleteObserver(this);
        super.onDestroy();
    }

    /**
     * Forwards the page window and refetch flag to the presenter; the cast holds because
     * createPresenter returns a ThemeListPresenterImpl.
     */
    @Override
    protected void fetchPage(int offset, int limit, boolean refetch) {
        ((ThemeListContract.ThemeListPresenter) presenter).loadThemes(offset, limit, refetch);
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_theme_list;
    }

    @Override
    protected Context getContext2() {
        return getActivity();
    }

    /**
     * fetchData gets true for this lazy first load and false for load-more in requestLoadMore.
     */
    @Override
    protected void dispatchLazyLoad() {
        fetchData(adapter, true);
    }

    @Override
    protected void requestLoadMore() {
        fetchData(adapter, false);
    }

    @Override
    protected RecyclerItemTouchListener createTouchListener() {
        // No item touch listener; item and apply clicks come through the adapter's
        // ThemeClickListener set in initListeners.
        return null;
    }

    @Override
    protected RecyclerView.OnScrollListener createScrollListener() {
        // Posts true when the list reaches the end and false when it returns to the top, each
        // tagged with themeFrom.
        return new EndlessScrollListener() {
            @Override
            public void onScrollToEnd() {
                EventBusHelper.post(new MessageEvent(themeFrom, true));
            }

            @Override
            public void onScrollToTop() {
                EventBusHelper.post(new MessageEvent(themeFrom, false));
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Puts 8 dp of spacing between rows, converted to pixels for the device.
        return new ListSpacingDecoration(DeviceUtils.dpToPx(8));
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new ThemeListAdapter(getActivity());
    }

    @Override
    protected View createRefreshHeader() {
        return new EmojiRefreshHeader(getActivity());
    }

    /**
     * Otto delivers string posts here; the two checks are independent, and any other message is
     * ignored.
     */
    @Subscribe
    public void onReceive(String message) {
        if (TextUtils.equals("EVENT_THEME_INSTALL_NOTIFY", message)) {
            // After a theme install, the list scrolls to the top and reloads.
            scrollToTopAndRefresh();
        }
        if (TextUtils.equals("EVENT_THEME_APPLY_THEME_LIST_NOTIFY", message)) {
            mProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        // Only the success string from ThemeNotifier is handled; the runnable is posted to the
        // main thread rather than run here because it touches views.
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
