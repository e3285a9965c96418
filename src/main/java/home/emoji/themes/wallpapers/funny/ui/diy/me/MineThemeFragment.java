/*
 * Lists the themes found on the device, with a built-in default entry first. Loading runs
 * dispatchLazyLoad, then reloadFirstPage, then fetchPage. fetchPage runs ThemeListLoader on an io
 * thread; the loader calls back into addThemeIfInstalled for each candidate package.
 * ThemeListConsumer then hands the finished list to showList on the main thread. The fragment
 * observes ThemeNotifier from initListeners until onDestroy. An apply-success notice runs
 * ThemeApplySuccessRunnable, which posts EVENT_THEME_APPLY_NOTIFY; onReceive turns that event into
 * a reload. Scrolling posts hide and show events tagged with "from".
 */
package home.emoji.themes.wallpapers.funny.ui.diy.me;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.squareup.otto.Subscribe;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.BaseContract;
import home.emoji.themes.wallpapers.funny.base.BaseListFragment;
import home.emoji.themes.wallpapers.funny.base.navigation.Navigator;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseRecyclerAdapter;
import home.emoji.themes.wallpapers.funny.base.recyclerview.listener.HideShowScrollListener;
import home.emoji.themes.wallpapers.funny.base.recyclerview.listener.RecyclerItemTouchListener;
import home.emoji.themes.wallpapers.funny.base.recyclerview.pullrefresh.EmojiRefreshHeader;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.eventbus.event.MessageEvent;
import home.emoji.themes.wallpapers.funny.broadcast.ThemeNotifier;
import home.emoji.themes.wallpapers.funny.iconconfig.AppIcons;
import home.emoji.themes.wallpapers.funny.ui.diy.mvp.ThemeListContract;
import home.emoji.themes.wallpapers.funny.ui.diy.mvp.ThemeListPresenterImpl;
import home.emoji.themes.wallpapers.funny.ui.diy.adapter.ListSpacingDecoration;
import home.emoji.themes.wallpapers.funny.ui.diy.adapter.MineThemeAdapter;
import home.emoji.themes.wallpapers.funny.ui.diy.theme.apply.ThemeLauncher;
import home.emoji.themes.wallpapers.funny.ui.diy.theme.widget.grally.MainThread;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;
import home.emoji.themes.wallpapers.funny.util.PackageUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.ToastUtils;
import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class MineThemeFragment extends BaseListFragment implements ThemeListContract.ThemeListView, Observer {

    private String from;
    /**
     * Kept as one instance so update can remove a still-queued copy from the main handler before
     * scheduling it again.
     */
    private Runnable applyRunnable = new ThemeApplySuccessRunnable(this);

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return new ThemeListPresenterImpl();
    }

    public static MineThemeFragment newInstance(String from) {
        MineThemeFragment fragment = new MineThemeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_WALLPAPER_AND_THEME_FROM", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_theme;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Arguments exist only when the fragment is created through newInstance; otherwise from
        // stays null.
        if (ValueChecks.notNull(getArguments())) {
            from = getArguments().getString("EXTRA_WALLPAPER_AND_THEME_FROM");
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Registration is paired with deleteObserver in onDestroy so the notifier stops calling
        // update on a destroyed fragment.
        ThemeNotifier.getInstance(getActivity()).addObserver(this);
        // Pull-to-refresh and paging are both turned off because fetchPage always builds the whole
        // list at once; requestLoadMore is left empty to match.
        disableRefresh();
        getAdapter().loadMoreListener = null;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    protected void dispatchLazyLoad() {
        // The first lazy load and every later reload go through reloadFirstPage, which leads to
        // fetchPage.
        reloadFirstPage();
    }

    @Override
    protected Context getContext2() {
        return getActivity();
    }

    @Override
    protected void requestLoadMore() {

    }

    @Override
    public void onDestroy() {
        ThemeNotifier.getInstance(getActivity()).deleteObserver(this);
        super.onDestroy();
    }

    @Subscribe
    public void onReceive(String command) {
        // Installing or applying a theme changes which entries appear and which one is current, so
        // either command rebuilds the list.
        if (TextUtils.equals(command, "EVENT_THEME_INSTALL_NOTIFY") || TextUtils.equals(command, "EVENT_THEME_APPLY_NOTIFY")) {
            reloadFirstPage();
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new MineThemeAdapter(getActivity());
    }

    @Override
    protected RecyclerItemTouchListener createTouchListener() {
        return new RecyclerItemTouchListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, int position) {
                // Ignores taps that come too quickly after the previous one, so a double tap
                // cannot open two previews or send two broadcasts.
                if (ValueChecks.isFastClick()) {
                    return;
                }
                ThemeModel
                        theme = (ThemeModel) adapter.getItem(position);
                // Tapping the theme whose package matches the current theme package only shows a
                // toast.
                if (TextUtils.equals(AppIcons.currentThemePackage(), theme.packageName)) {
                    ToastUtils.show(MineThemeFragment.this.getContext(), LauncherApplication.getInstance().getString(R.string.toast_theme_in_use));
                    return;
                }
                if (ValueChecks.notNull(theme)) {
                    // type 0 is the built-in default theme entry
                    if (theme.type == 0) {
                        // The type 0 entry built by ThemeListLoader has no package to preview, so
                        // it asks for the default theme by broadcast after 100 ms.
                        MainThread.runOnMainThreadDelayed(new DefaultThemeBroadcastRunnable(MineThemeFragment.this), 100L);
                    } else {
                        // Installed theme entries, which have type 1, open the preview screen for
                        // that model.
                        Navigator.openThemePreview(MineThemeFragment.this.getActivity(), theme);
                    }
                }
            }
        };
    }

    @Override
    protected RecyclerView.OnScrollListener createScrollListener() {
        return new HideShowScrollListener() {
            @Override
            public void onHide() {
                // Hiding posts true and showing posts false, both tagged with the tab's origin.
                EventBusHelper.post(new MessageEvent(from, true));
            }

            @Override
            public void onShow() {
                EventBusHelper.post(new MessageEvent(from, false));
            }
        };
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new ListSpacingDecoration(DeviceUtils.dpToPx(8));
    }

    @Override
    protected View createRefreshHeader() {
        return new EmojiRefreshHeader(getActivity());
    }

    /**
     * Called from ThemeListLoader on the io thread. A package that exposes the DifActivity is
     * added with isSame false, and its icon service is started if no icon file exists for it yet.
     * Otherwise, a package AppIcons recognises as a theme is added with isSame true. Any other
     * package is not added.
     */
    final void addThemeIfInstalled(List<ThemeModel> themes, String pkg) {
        if (PackageUtils.canResolveActivity(getActivity(), pkg, "com.funny.emoji.themes.DifActivity")) {
            ThemeModel theme = new ThemeModel();
            theme.type = 1;
            theme.packageName = pkg;
            theme.isSame = false;
            themes.add(theme);
            if (!AppIcons.hasFile(getActivity(), pkg)) {
                ThemeLauncher.initIconService(getActivity(), pkg);
            }
        } else if (AppIcons.isThemePackage(pkg)) {
            ThemeModel theme = new ThemeModel();
            theme.type = 1;
            theme.packageName = pkg;
            theme.isSame = true;
            themes.add(theme);
        }
    }

    @Override
    protected void fetchPage(int cursor, int limit, boolean refresh) {
        // cursor, limit and refresh are ignored; each call rebuilds the full list and replaces
        // what showList shows.
        io.reactivex.Observable.create(new ThemeListLoader(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ThemeListConsumer(this));
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof ThemeNotifier) {
            if (data instanceof String) {
                String action = (String) data;
                if ("home.emoji.themes.wallpapers.funny.apply.theme.success".equals(action)) {
                    // Dropping any copy still queued on the main handler first keeps repeated
                    // success notices from stacking up queued toasts.
                    MainThread.HandlerHolder.getHandler().removeCallbacks(applyRunnable);
                    MainThread.runOnMainThread(applyRunnable);
                }
            }
        }
    }
}
