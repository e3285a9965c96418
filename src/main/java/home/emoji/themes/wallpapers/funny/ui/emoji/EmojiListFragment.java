/*
 * Shows one emoji category, or the recent list when the id is -1, as a four-column grid. Category
 * pages load pages through EmojiGridPagePresenter, while the recent page reads the list saved in
 * AppSettings. Tapping a cell moves the emoji to the front of the saved recent list and starts a
 * download into EmojiImageCache. The cache calls this fragment back on error or completion;
 * completion opens a share intent for the downloaded file. The progress bar is shown at download
 * start and hidden when an EVENT_HIDE_PROGRESSBAR string reaches onReceive.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.liulishuo.filedownloader.FileDownloader;
import com.squareup.otto.Subscribe;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.BaseContract;
import home.emoji.themes.wallpapers.funny.base.BaseListFragment;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseRecyclerAdapter;
import home.emoji.themes.wallpapers.funny.base.recyclerview.listener.RecyclerItemTouchListener;
import home.emoji.themes.wallpapers.funny.base.recyclerview.pullrefresh.EmojiRefreshHeader;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiModel;
import home.emoji.themes.wallpapers.funny.data.network.NetworkUtils;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.ui.diy.download.cache.EmojiImageCache;
import home.emoji.themes.wallpapers.funny.ui.emoji.adapter.EmojiListAdapter;
import home.emoji.themes.wallpapers.funny.ui.emoji.adapter.SpacingItemDecoration;
import home.emoji.themes.wallpapers.funny.ui.emoji.browse.EmojiGridContract;
import home.emoji.themes.wallpapers.funny.ui.emoji.browse.EmojiGridPagePresenter;
import home.emoji.themes.wallpapers.funny.util.DebugLog;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;
import home.emoji.themes.wallpapers.funny.util.ShareIntents;
import home.emoji.themes.wallpapers.funny.util.ToastUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

import java.util.ArrayList;

/**
 * Emoji list fragment
 */
public class EmojiListFragment extends BaseListFragment implements EmojiImageCache.EmojiCallback,
    EmojiGridContract.EmojiGridView {

  // Emoji category id, -1 for the recent list
  private int emojiId;
  @BindView(R.id.progress_download)
  ProgressBar mDownloadBar;

  /**
   * New instance
   */
  public static EmojiListFragment newInstance(final int emojiId) {
    // The id travels in the arguments Bundle under EXTRA_EMOJI_ID; initViews reads it back with
    // the same key.
    EmojiListFragment instance = new EmojiListFragment();

    Bundle arg = new Bundle();
    arg.putInt("EXTRA_EMOJI_ID", emojiId);
    instance.setArguments(arg);

    return instance;
  }

  /**
   * Create presenter
   */
  @Override
  protected final BaseContract.BasePresenter createPresenter() {
    return new EmojiGridPagePresenter();
  }

  /**
   * Create item decoration
   */
  @Override
  protected final RecyclerView.ItemDecoration createItemDecoration() {
    // Spacing of 8 dp, converted to pixels for the current screen density.
    return new SpacingItemDecoration(DeviceUtils.dpToPx(8));
  }

  /**
   * Create refresh header
   */
  @Override
  protected final View createRefreshHeader() {
    return new EmojiRefreshHeader(getActivity());
  }

  /**
   * Create adapter
   */
  @Override
  protected final BaseRecyclerAdapter createAdapter() {
    return new EmojiListAdapter(getActivity());
  }

  /**
   * Create layout manager
   */
  @Override
  protected final RecyclerView.LayoutManager createLayoutManager() {
    // Span count 4 gives four emoji cells per row.
    return new GridLayoutManager(getActivity(), 4);
  }

  /**
   * Create scroll listener
   */
  @Override
  protected final RecyclerView.OnScrollListener createScrollListener() {
    return null;
  }

  /**
   * Create touch listener
   */
  @Override
  protected final RecyclerItemTouchListener createTouchListener() {
    return new RecyclerItemTouchListener() {
      @Override
      public final void onItemClick(BaseRecyclerAdapter adapter, int position) {
        // A tap that comes too soon after the previous one is dropped. With no network a toast is
        // shown instead, and nothing is saved or downloaded.
        if (ValueChecks.isFastClick()) {
          return;
        } else if (!NetworkUtils.isNetworkAvailable(getContext())) {
          // Show net work exception
          ToastUtils.showToast(getContext(), LauncherApplication.getInstance().getString(R.string.net_work_state_no_net_work));
          return;
        }
        EmojiModel emojiModel = (EmojiModel) adapter.getItem(position);

        // Taps on the recent page itself are not recorded again, so its order changes only through
        // taps on category pages.
        if (emojiId != -1) {
          try {
            int index = -1;
            ArrayList<EmojiModel> list = AppSettings.getPrefs();
            // An empty or null saved list is replaced with a fresh one, so the first tap ever
            // still creates a recent list.
            if (ValueChecks.isEmpty(list)) {
              list = new ArrayList<>();
            }
            // The loop keeps the last index whose emojiId matches. Example: saved [A, B, C], tap B
            // gives index 1, so B is removed and reinserted to give [B, A, C]. If an id appeared
            // twice, only its last copy would be removed.
            for (int i = 0; i < list.size(); i++) {
              if (list.get(i).emojiId == emojiModel.emojiId) {
                index = i;
              }
            }
            if (index != -1) {
              list.remove(index);
            }
            list.add(0, emojiModel);
            AppSettings.setRecentEmoji(list);
            // The event notifies subscribers that the recent list changed, so a recent page
            // already on screen can reload.
            EventBusHelper.post("EVENT_UPDATE_RECENT_EMOJI");
          } catch (Exception e) {
            DebugLog.logInfo(e);
          }
        }

        if (ValueChecks.isNotNull(emojiModel)) {
          EmojiImageCache imageCache = EmojiImageCache.getInstance();

          String url = emojiModel.imageUrl;

          // A null or empty imageUrl skips the download, which leaves the progress bar hidden.
          if (!ValueChecks.isEmpty(url)) {
            EmojiImageCache.log("Download  url == " + url);
            // hidden again by EVENT_HIDE_PROGRESSBAR when the download ends
            mDownloadBar.setVisibility(View.VISIBLE);
            // Pausing every running task first means only the newest tapped emoji keeps
            // downloading, and only its completion triggers a share.
            imageCache.downloader.pauseAll();
            // The file is written to the path EmojiImageCache derives from the url. The cache is
            // the download listener and relays results to onError and onComplete, with up to 100
            // progress callbacks and speed updates at least 400 ms apart.
            FileDownloader.getImpl().create(url).setPath(EmojiImageCache.getImagePath(url))
                .setCallbackProgressTimes(100).setMinIntervalUpdateSpeed(400).setListener(imageCache).start();
          }
        }
        FirebaseTracker.getInstance().logEventWithDeviceId("emoji_click");
      }
    };
  }

  /**
   * Refresh data
   */
  public final void refreshData() {
    // Reloads from the first page through the same path as the lazy first load.
    dispatchLazyLoad();
  }

  /**
   * Dispatch lazy load
   */
  @Override
  protected final void dispatchLazyLoad() {
    // true marks this as a refresh, so the presenter receives isRefresh true and starts the list
    // over.
    fetchData(adapter, true);
  }

  /**
   * Fetch data
   */
  @Override
  protected final void fetchPage(int startPage, int currentPageSize, boolean isRefresh) {
    // If recent page, use local data
    if (emojiId == -1) {
      // The recent page never calls the presenter; it shows the saved list as is, and each fetch
      // rereads it from AppSettings.
      showList(AppSettings.getPrefs());
      showNoNetwork();
    } else {
      ((EmojiGridContract.EmojiGridPageContract) presenter).loadItems(emojiId, startPage, currentPageSize, isRefresh);
    }
  }

  /**
   * Get layout id
   */
  @Override
  protected final int getLayoutId() {
    return R.layout.fragment_emoji_list;
  }

  /**
   * Initialize views
   */
  @Override
  protected final void initViews() {
    super.initViews();
    // emojiId is set only here, so the checks on -1 in initListeners and fetchPage rely on
    // initViews having run first.
    emojiId = getArguments().getInt("EXTRA_EMOJI_ID");
  }

  /**
   * Initialize listeners
   */
  @Override
  protected final void initListeners() {
    super.initListeners();

    // Add small view when no recent emoji
    if (emojiId == -1) {
      // The recent page swaps in a dedicated empty layout before state -1 is applied.
      mMultiStateView.setEmptyView(R.layout.layout_emoji_recent_empty);
      mMultiStateView.setView(-1);
    }

    // Pull-to-refresh is turned off on every page, and the refresh layout is also disabled below.
    disableRefresh();

    // The cache holds one listener, so whichever fragment ran initListeners last receives every
    // download callback.
    EmojiImageCache.getInstance().listener = this;
    mRefreshLayout.setEnabled(false);
  }

  /**
   * Load more
   */
  @Override
  protected final void requestLoadMore() {
    // The recent list has no further pages, so load-more is ignored there.
    if (emojiId != -1) {
      fetchData(adapter, false);
    }
  }

  /**
   * Emoji download callback
   */
  @Override
  public final void onError() {
    // Posting the event, rather than touching the view here, hides the bar through onReceive.
    EventBusHelper.post("EVENT_HIDE_PROGRESSBAR");
  }

  /**
   * Emoji download callback when complete
   */
  @Override
  public final void onComplete(String url) {
    EventBusHelper.post("EVENT_HIDE_PROGRESSBAR");
    // The first-share prompt is requested once; hiding the preference before posting keeps later
    // downloads from posting it again.
    if (LauncherPrefs.isShowEmojiPop()) {
      LauncherPrefs.hideEmojiPop();
      EventBusHelper.post("EVENT_EMOJI_FIRST_TIME_SHARE");
    }
    FragmentActivity activity = getActivity();
    EmojiImageCache.getInstance();
    // Share intent built from the same path the download was written to, so the file handed to
    // other apps is the one just fetched.
    startActivity(ShareIntents.createIntent(activity, EmojiImageCache.getImagePath(url)));
  }

  @Override
  protected final void initData() {
    super.initData();
  }

  /**
   * Otto bus subscriber for String events; any event other than EVENT_HIDE_PROGRESSBAR is ignored.
   */
  @Subscribe
  public void onReceive(String event){

    if (TextUtils.equals(event,"EVENT_HIDE_PROGRESSBAR")){
      mDownloadBar.setVisibility(View.GONE);
    }
  }

  /**
   * Get context
   */
  @Override
  protected final Context getListContext() {
    // getActivity returns null while the fragment is detached, so callers get null in that state.
    return getActivity();
  }

  @Override
  public final Context getViewContext() {
    return getActivity();
  }
}
