/*
 * Shows one category of wallpapers in a two-column grid, loading pages through the presenter. A
 * tap opens a preview for types 0 and 1. For types 3 and 4 it applies the live wallpaper,
 * downloading the file first if it is not cached. The shared LiveWallpaperDownloader singleton
 * holds the current URL, type, busy flag and listener. This fragment registers as that listener,
 * and its onProgress, onComplete and onError callbacks repost results as ProgressEvent on the
 * event bus, which onReceive turns into progress-overlay updates. A saved scroll index from
 * AppSettings is read in initData and applied once through onEmptyLoaded.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.liulishuo.filedownloader.FileDownloader;
import com.squareup.otto.Subscribe;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.BaseContract;
import home.emoji.themes.wallpapers.funny.base.BaseListFragment;
import home.emoji.themes.wallpapers.funny.base.navigation.Navigator;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseRecyclerAdapter;
import home.emoji.themes.wallpapers.funny.base.recyclerview.listener.RecyclerItemTouchListener;
import home.emoji.themes.wallpapers.funny.base.recyclerview.listener.ScrollDirectionListener;
import home.emoji.themes.wallpapers.funny.base.recyclerview.pullrefresh.EmojiRefreshHeader;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.eventbus.event.MessageEvent;
import home.emoji.themes.wallpapers.funny.eventbus.event.ProgressEvent;
import home.emoji.themes.wallpapers.funny.data.model.diy.WallpaperModel;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.livewallpaper.util.WallpaperPreferences;
import home.emoji.themes.wallpapers.funny.livewallpaper.util.WallpaperUtils;
import home.emoji.themes.wallpapers.funny.livewallpaper.service.MyWallpaperService;
import home.emoji.themes.wallpapers.funny.livewallpaper.service.MyWallpaperService1;
import home.emoji.themes.wallpapers.funny.livewallpaper.service.MyWallpaperService2;
import home.emoji.themes.wallpapers.funny.livewallpaper.service.MyWallpaperService3;
import home.emoji.themes.wallpapers.funny.ui.diy.mvp.WallpaperListContract;
import home.emoji.themes.wallpapers.funny.ui.diy.mvp.WallpaperListPresenterImpl;
import home.emoji.themes.wallpapers.funny.ui.diy.adapter.GridSpacingDecoration;
import home.emoji.themes.wallpapers.funny.ui.diy.adapter.WallpaperListAdapter;
import home.emoji.themes.wallpapers.funny.ui.diy.download.cache.LiveWallpaperDownloader;
import home.emoji.themes.wallpapers.funny.util.DebugLog;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

import java.io.File;
import java.util.ArrayList;

public class WallpaperListFragment extends BaseListFragment
        implements WallpaperListContract.WallpaperListView, LiveWallpaperDownloader.LiveWallpaperCallback {

    /**
     * Overlay shown while a live wallpaper downloads; onReceive hides it on completion or failure.
     */
    @BindView(R.id.dialog_live_wallpager_progress)
    View mProgressDialog;
    @BindView(R.id.tv_wallpaper_progress)
    TextView mWallpaperProTv;

    /**
     * Filled in initViews from the arguments that newInstance stores.
     */
    private int wallpaperId;
    private int tabIndex;
    private String wallpaperThemeFrom;

    /**
     * Set in initData when a saved index exists and cleared in onEmptyLoaded, so the scroll is
     * restored one time only.
     */
    private boolean scrollPending = false;
    private int savedScrollPosition;

    @Override
    protected final BaseContract.BasePresenter createPresenter() {
        return new WallpaperListPresenterImpl();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_wallpaper_list;
    }

    @Override
    protected final RecyclerItemTouchListener createTouchListener() {
        return new RecyclerItemTouchListener() {
            @Override
            public final void onItemClick(BaseRecyclerAdapter adapter, int position) {
                // Drops rapid repeat taps and positions past the end of the adapter data.
                if (ValueChecks.isFastClick() || position >= adapter.getData().size()) {
                    return;
                }
                FirebaseTracker.getInstance().logEventWithDeviceId("wallpaper_page_click");

                final WallpaperModel wallpaper = ((WallpaperModel) adapter.getItem(position));
                if (!ValueChecks.isValid(wallpaper)) return;

                // Types 0 and 1 open the preview with the whole list and the tapped position;
                // types 3 and 4 are live wallpapers; any other type does nothing.
                if (wallpaper.type == 1 || wallpaper.type == 0) {
                    Navigator.openWallpaperPreview(getActivity(), position,
                            (ArrayList) adapter.getData(), false);

                } else if (wallpaper.type == 3 || wallpaper.type == 4) {
                    LiveWallpaperDownloader downloader = LiveWallpaperDownloader.getInstance();
                    // The busy flag lives on the singleton, so while any download runs, further
                    // live-wallpaper taps are ignored.
                    if (downloader.downloading) return;

                    File file = new File(LiveWallpaperDownloader.getDownloadPath(wallpaper.imageUrl, wallpaper.type));
                    // A file already at the download path is reused without downloading; it is
                    // applied after a 350 ms delay.
                    if (file.isFile() && file.exists()) {
                        LiveWallpaperDownloader.getInstance().saveWallpaperInfo(wallpaper.imageUrl, wallpaper.type);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The fragment may have been detached during the delay, and
                                // applyLiveWallpaper needs the activity.
                                if (getActivity() == null) return;
                                applyLiveWallpaper(wallpaper.imageUrl);
                            }
                        }, 350);
                    } else {
                        // The overlay starts at 0% and onReceive advances it from ProgressEvent
                        // posts.
                        mProgressDialog.setVisibility(View.VISIBLE);
                        mWallpaperProTv.setText("0%");
                        String url = wallpaper.imageUrl;
                        int type = wallpaper.type;
                        if (!ValueChecks.isEmpty(url)) {
                            // The singleton state is set before the task starts so its callbacks
                            // know the URL and type and reach this fragment.
                            downloader.currentUrl = url;
                            downloader.currentType = type;
                            downloader.downloading = true;
                            downloader.listener = WallpaperListFragment.this;
                            LiveWallpaperDownloader.log("Download  url == " + url);
                            // Pauses any task still tied to the shared listener before a new one
                            // is created with it.
                            downloader.downloader.pause(downloader);
                            // The target path is built from URL and type, the same path checked
                            // above, so a finished download is found on the next tap. Progress is
                            // reported up to 100 times.
                            FileDownloader.getImpl().create(downloader.currentUrl).setPath(LiveWallpaperDownloader.getDownloadPath(downloader.currentUrl, downloader.currentType))
                                    .setCallbackProgressTimes(100).setMinIntervalUpdateSpeed(400).setListener(downloader).start();
                        }
                    }
                }
            }
        };
    }

    @Override
    protected final void initViews() {
        super.initViews();
        wallpaperId = getArguments().getInt("EXTRA_WALLPAPER_ID");
        tabIndex = getArguments().getInt("EXTRA_WALLPAPER_LIST_TAB_INDEX");
        wallpaperThemeFrom = getArguments().getString("EXTRA_WALLPAPER_AND_THEME_FROM");
        // Registers this fragment as the download callback unless a download is running;
        // onDestroyView clears it, so only a live view receives onComplete, onError and onProgress.
        if (!LiveWallpaperDownloader.getInstance().downloading) LiveWallpaperDownloader.getInstance().listener = this;
    }

    @Override
    protected final RecyclerView.ItemDecoration createItemDecoration() {
        return new GridSpacingDecoration(DeviceUtils.dpToPx(4));
    }

    @Override
    protected final View createRefreshHeader() {
        return new EmojiRefreshHeader(getActivity());
    }

    @Override
    protected final void initListeners() {
        super.initListeners();
        FirebaseTracker.getInstance().logEventWithDeviceId("wallpaper_page_show");
    }

    @Override
    protected final void dispatchLazyLoad() {
        fetchData(adapter, true);
    }

    @Override
    protected final void requestLoadMore() {
        fetchData(adapter, false);
    }

    @Override
    public final Context getViewContext() {
        return getActivity();
    }

    @Override
    protected final void initData() {
        super.initData();

        // Only the tab that the parent DIYWallpaperFragment currently shows restores its position;
        // the parent must be that class.
        if (((DIYWallpaperFragment) getParentFragment()).currentTabIndex == tabIndex) {
            savedScrollPosition = AppSettings.getWallpaperRecycleIndex();
            if (savedScrollPosition != -1) {
                // A deeper position needs a larger first request, e.g. index 45 gives page 45/20+1
                // = 3 and pageSize 60, covering indices 0 to 59. Below 20, pageSize is left
                // unchanged.
                if (savedScrollPosition >= 20) {
                    // load enough pages of 20 to reach the saved position
                    final int page = savedScrollPosition / 20 + 1;
                    scrollPending = true;
                    pageSize = page * 20;

                } else {
                    scrollPending = true;
                }
                // Clears the stored index so it is applied only once.
                AppSettings.setWallpaperRecycleIndex(-1);
            }
        }
    }

    @Override
    protected final RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getActivity(), 2);
    }

    @Override
    protected final RecyclerView.OnScrollListener createScrollListener() {
        return new ScrollDirectionListener() {
            @Override
            public final void onScrollUp() {
                // The event carries the source tag and the direction, true for up and false for
                // down.
                EventBusHelper.post(new MessageEvent(wallpaperThemeFrom, true));
            }

            @Override
            public final void onScrollDown() {
                EventBusHelper.post(new MessageEvent(wallpaperThemeFrom, false));
            }
        };
    }

    @Override
    protected final void onEmptyLoaded() {
        if (scrollPending) {
            scrollPending = false;
            mRecyclerView.scrollToPosition(savedScrollPosition);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LiveWallpaperDownloader downloader = LiveWallpaperDownloader.getInstance();
        // Only the fragment that owns the shared listener resets the downloader; another
        // fragment's registration is left intact.
        if (downloader.listener != this) return;
        // Pauses the running task and clears the URL, type, busy flag and listener, so later taps
        // can start a new download.
        if (downloader.downloading) {
            downloader.downloader.pause(downloader);
        }
        downloader.currentUrl = null;
        downloader.currentType = 0;
        downloader.downloading = false;
        downloader.listener = null;
    }

    @Override
    protected final BaseRecyclerAdapter createAdapter() {
        return new WallpaperListAdapter(getActivity());
    }

    @Override
    protected final Context getContext2() {
        return getActivity();
    }

    @Override
    protected final void fetchPage(int start, int count, boolean isFirstRequest) {
        ((WallpaperListContract.WallpaperListPresenter) presenter).loadWallpapers(wallpaperId, start, isFirstRequest);
    }

    @Override
    public final void onError(String downloadedPath) {
        // Posts a failure event with progress 0, which makes onReceive hide the overlay.
        EventBusHelper.post(new ProgressEvent(false, true, 0, downloadedPath));
    }

    @Override
    public final void onComplete(String downloadedPath) {
        // Posts the final 100% event before applying the downloaded wallpaper.
        EventBusHelper.post(new ProgressEvent(true, false, 100, downloadedPath));

        applyLiveWallpaper(downloadedPath);
    }

    @Override
    public final void onProgress(String downloadedPath, int progress) {
        EventBusHelper.post(new ProgressEvent(false, false, progress, downloadedPath));
    }

    private void applyLiveWallpaper(String downloadedPath) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Stores the chosen file path under the default-preferences key "background".
        pref.edit().putString("background", downloadedPath).apply();

        // choose a wallpaper service other than the one already running
        Class<?> cls;
        // Type 4 alternates between MyWallpaperService2 and MyWallpaperService3; other types
        // alternate between MyWallpaperService and MyWallpaperService1. For example, with type 4
        // and MyWallpaperService2 running, MyWallpaperService3 is chosen; if neither runs,
        // MyWallpaperService2 is used.
        int tag = WallpaperPreferences.getWallpaperType(getActivity());
        if (tag == 4) {
            if (WallpaperUtils.isServiceRunning(getActivity(),
                    "home.emoji.themes.wallpapers.funny.livewallpaper.service.MyWallpaperService2")) {
                cls = MyWallpaperService3.class;
                DebugLog.logDebug("Orlin", "MyWallpaperService3");
            } else if (WallpaperUtils.isServiceRunning(getActivity(),
                    "home.emoji.themes.wallpapers.funny.livewallpaper.service.MyWallpaperService3")) {
                cls = MyWallpaperService2.class;
                DebugLog.logDebug("Orlin", "MyWallpaperService2");
            } else {
                cls = MyWallpaperService2.class;
                DebugLog.logDebug("Orlin", "MyWallpaperService2 first");
            }
        } else {
            if (WallpaperUtils.isServiceRunning(getActivity(),
                    "home.emoji.themes.wallpapers.funny.livewallpaper.service.MyWallpaperService")) {
                cls = MyWallpaperService1.class;
                DebugLog.logDebug("Orlin", "MyWallpaperService1");
            } else if (WallpaperUtils.isServiceRunning(getActivity(),
                    "home.emoji.themes.wallpapers.funny.livewallpaper.service.MyWallpaperService1")) {
                cls = MyWallpaperService.class;
                DebugLog.logDebug("Orlin", "MyWallpaperService");
            } else {
                cls = MyWallpaperService.class;
                DebugLog.logDebug("Orlin", "MyWallpaperService first");
            }
        }
        // Sets the preview flag before the system chooser is opened.
        WallpaperPreferences.setPreview(getActivity(), true);

        Activity activity = getActivity();
        Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
        intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                new ComponentName(activity, cls));
        try {
            // Opens the system live-wallpaper chooser preset to the chosen service under request
            // code 1001; if no activity handles the intent, a toast is shown instead.
            activity.startActivityForResult(intent, 1001);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(activity, R.string.error_wpsetter, Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe
    public void onReceive(ProgressEvent event) {
        // The text updates on every event, so a failure shows 0% before the overlay is hidden.
        String progress = event.progress + "%";
        mWallpaperProTv.setText(progress);

        if (event.completed || event.failed) {
            mProgressDialog.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the three values under the same keys that initViews reads back.
     */
    public static WallpaperListFragment newInstance(int wallpaperId, int tabIndex, String wallpaperThemeFrom) {
        WallpaperListFragment listFragment = new WallpaperListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_WALLPAPER_ID", wallpaperId);
        bundle.putInt("EXTRA_WALLPAPER_LIST_TAB_INDEX", tabIndex);
        bundle.putString("EXTRA_WALLPAPER_AND_THEME_FROM", wallpaperThemeFrom);
        listFragment.setArguments(bundle);
        return listFragment;
    }
}
