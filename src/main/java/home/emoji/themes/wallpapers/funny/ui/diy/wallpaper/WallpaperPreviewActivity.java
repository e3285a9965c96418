/*
 * Full-screen pager that previews the wallpapers passed in the intent and offers crop, set,
 * download and share. For online items the shown page's image is fetched into a cache through the
 * WallpaperDownloader singleton, and this activity registers itself as that downloader's callback.
 * onComplete and onError repost results as ResultEvent on the bus, and onReceive handles them. A
 * button that needs an uncached image stores its action in pendingAction, and onReceive replays it
 * when the current page's download succeeds. Setting the wallpaper runs PreviewWallpaperSubscriber
 * on an io thread and PreviewWallpaperResultConsumer on the main thread, and the consumer reads
 * and writes this activity's package fields.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.wallpaper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.BaseActivity;
import home.emoji.themes.wallpapers.funny.base.navigation.Navigator;
import home.emoji.themes.wallpapers.funny.data.model.diy.WallpaperModel;
import home.emoji.themes.wallpapers.funny.data.network.NetworkUtils;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.eventbus.event.ResultEvent;
import home.emoji.themes.wallpapers.funny.ui.diy.adapter.WallpaperPreviewPagerAdapter;
import home.emoji.themes.wallpapers.funny.ui.diy.download.cache.WallpaperDownloader;
import home.emoji.themes.wallpapers.funny.ui.guide.launcher.GuideHelper;
import home.emoji.themes.wallpapers.funny.util.FileUtils2;
import home.emoji.themes.wallpapers.funny.util.ShareIntents;
import home.emoji.themes.wallpapers.funny.util.TimeUtils;
import home.emoji.themes.wallpapers.funny.util.ToastUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

import java.util.ArrayList;

public class WallpaperPreviewActivity extends BaseActivity implements WallpaperDownloader.WallpaperCallback {

  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.tv_picture_index) TextView wallpaperIndex;
  @BindView(R.id.vp_wallpager) ViewPager mWallpagerVp;
  @BindView(R.id.iv_wallpaper_priview_download) ImageView ivDownload;
  @BindView(R.id.tv_wallpaper_progress) TextView mWallpaperProTv;
  @BindView(R.id.dialog_wallpager_progress) View mProgressDialog;

  private WallpaperPreviewPagerAdapter adapter;
  /**
   * Filled from the intent in initPresenter. initView, the page listener and the path helpers
   * index into it without a bounds or null check.
   */
  ArrayList<WallpaperModel> wallpapers;
  /**
   * True when the items are local. Local items skip network checks and downloads, and the download
   * button is hidden for them.
   */
  boolean isLocal = false;
  /**
   * Guards against starting a second set while one runs. It is set here before setWallpaper and
   * cleared by the result consumer on success.
   */
  boolean isSettingWallpaper = false;
  /**
   * Index of the shown page, kept up to date by onPageSelected. The consumer saves it as the
   * recycle index after a successful set.
   */
  public int currentPosition = 0;
  /**
   * Action deferred until the current page finishes downloading: 0 crop, 1 download-complete
   * toast, 2 share, 3 set wallpaper. -1 means none. onReceive replays it and resets it.
   */
  int pendingAction = -1;
  /**
   * Page whose image finished downloading; the pager adapter rebuilds it so it shows the cached
   * file. -1 rebuilds none.
   */
  public int refreshPosition = -1;

  /**
   * Set when the share chooser is opened, so the next onResume knows the user is coming back from
   * sharing.
   */
  private boolean isAwaitingReturn = false;
  //////////////////////////////////////////////////
  // overridden methods
  //////////////////////////////////////////////////
  @Override
  public final int getLayoutId() {
    return R.layout.activity_wallpaper_preview;
  }

  @Override
  public final void initView() {

    if (mToolbar != null) {
      setSupportActionBar(mToolbar);
    }

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    adapter = new WallpaperPreviewPagerAdapter(this, wallpapers);
    mWallpagerVp.setAdapter(adapter);

    // Falls back to page 0 when the requested index is past the list. For example, the intent
    // default of 1 with a one-item list opens page 0.
    int position = currentPosition < wallpapers.size() ? currentPosition : 0;
    mWallpagerVp.setCurrentItem(position);

    mWallpagerVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public final void onPageSelected(int position) {
        currentPosition = position;
        // Changing page drops any deferred action, so an action asked for on one page is never
        // replayed on another.
        pendingAction = -1;
        boolean isCached = WallpaperDownloader.isWallpaperCached(wallpapers
                .get(position)
                .imageUrl);
        // Only online pages that are not yet cached start a download. Completion arrives later
        // through onComplete or onError.
        if (!isLocal && !isCached) {
          WallpaperDownloader.getInstance().startDownload(wallpapers.get(position).imageUrl);
        }
      }

      @Override
      public final void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

      }

      @Override
      public final void onPageScrollStateChanged(int state) {

      }
    });

    // 加载当前图片
    boolean isCached = WallpaperDownloader.isWallpaperCached(wallpapers
            .get(mWallpagerVp.getCurrentItem())
            .imageUrl);
    // The page listener does not fire for the initial page, so the first shown page's download is
    // started here.
    if (!isLocal && !isCached) {
      WallpaperDownloader.getInstance()
              .startDownload(wallpapers.get(mWallpagerVp.getCurrentItem()).imageUrl);
    }

    if (isLocal) {
      ivDownload.setVisibility(View.GONE);
    } else {
      ivDownload.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void initPresenter() {

    if (ValueChecks.isValid(getIntent())) {
      isLocal = getIntent().getBooleanExtra("EXTRA_IS_LOCAL_WALLPAGER", false);
      // When the extra is absent the start index defaults to 1. initView clamps it if it is out of
      // range.
      currentPosition = getIntent().getIntExtra("EXTRA_WALLPAGER_CURRENTPOSITION", 1);
      wallpapers = getIntent().getParcelableArrayListExtra("EXTRA_WALLPAGER_TOTALWALLPAPER");
    }

    // Registers this activity as the singleton downloader's callback. onDestroy removes it only if
    // no other instance has replaced it.
    WallpaperDownloader.getInstance().listener = this;
  }

  @Override
  public final void initData() {

  }

  @OnClick(R.id.iv_goto_crop)
  public void onClickCrop() {
    FirebaseTracker.getInstance().
            logEventWithDeviceId("wallpaper_edit_click");
    if (isLocal || NetworkUtils.isNetworkConnected(this)) {
      // A cached or local image opens the crop screen at once. Otherwise pendingAction 0 makes
      // onReceive open it after the download.
      if (isLocal || WallpaperDownloader.isWallpaperCached(getCurrentWallpaperPath())) {
        Navigator.openWallpaperCrop(this, getCurrentTargetPath());
      } else {
        pendingAction = 0;
        mWallpaperProTv.setText(LauncherApplication.getInstance()
                .getString(R.string.wallpaper_progress_loading));
        mProgressDialog.setVisibility(View.VISIBLE);
      }
    } else {
      ToastUtils.show(this, LauncherApplication.getInstance().getString(R.string.net_work_state_no_net_work));
    }
  }

  @OnClick(R.id.tv_wallpaper_preview_confirm)
  public void onClickConfirm() {
    FirebaseTracker.getInstance()
            .logEventWithDeviceId("wallpaper_set_click");
    if (isLocal || NetworkUtils.isNetworkConnected(this)) {
      if (isLocal || WallpaperDownloader.isWallpaperCached(getCurrentWallpaperPath())) {
        // Compares the path that would be applied with the stored current wallpaper. The consumer
        // stores that same target path on success, so setting the same image twice only shows the
        // "in use" toast.
        if (TextUtils.equals(getCurrentTargetPath(), AppSettings.getCurrentWallpaper())) {
          ToastUtils.show(this, LauncherApplication.getInstance()
                  .getString(R.string.wallpaper_setting_toast_wallpaper_is_used));
        } else {
          if (isSettingWallpaper) {
            ToastUtils.show(this, LauncherApplication.getInstance()
                    .getString(R.string.wallpaper_setting_toast_setting_wallpaper));
          } else {
            isSettingWallpaper = true;
            setWallpaper(getCurrentTargetPath());
          }
        }
      } else {
        // The image is not cached yet, so the overlay is shown and onReceive performs the set
        // (code 3) once the download finishes.
        pendingAction = 3;
        showSettingProgress();
      }
    } else {
      ToastUtils.show(this, LauncherApplication.getInstance().getString(R.string.net_work_state_no_net_work));
    }
  }

  /**
   * 下载
   * 
   */
  @OnClick(R.id.iv_wallpaper_priview_download)
  public void download() {
    if (!isFastClick()) {
      FirebaseTracker.getInstance()
              .logEventWithDeviceId("wallpaper_download_click");
      // Exists-check is on the cached file for the page's URL. A present file means the image is
      // already downloaded.
      if (FileUtils2.fileExists(WallpaperDownloader.getWallpaperPath(getCurrentWallpaperPath()))) {
        ToastUtils.show(this,
                LauncherApplication.getInstance().getString(R.string.download_wallpaper_exist));
      } else {
        if (!NetworkUtils.isNetworkConnected(this)) {
          ToastUtils.show(this,
                  LauncherApplication.getInstance().getString(R.string.net_work_state_no_net_work));
          return;
        }
        ToastUtils.show(this,
                LauncherApplication.getInstance().getString(R.string.download_wallpaper_start));
        // No download is started here. This relies on the download begun when the page was shown,
        // and only marks that its completion should show the "completed" toast.
        pendingAction = 1;
      }
    }
  }

  @OnClick(R.id.iv_wallpaper_priview_share)
  public void share() {
    if (!isFastClick()) {
      FirebaseTracker.getInstance()
              .logEventWithDeviceId("wallpaper_share_click");
      if (NetworkUtils.isNetworkConnected(this)) {
        String path = getCurrentWallpaperPath();
        // An uncached online image defers sharing (code 2) without a toast or overlay. The chooser
        // opens from onReceive after the download.
        if (!isLocal && !WallpaperDownloader.isWallpaperCached(path)) {
          pendingAction = 2;
          return;
        }
        if (!isLocal) {
          path = WallpaperDownloader.getWallpaperPath(path);
        }
        // Marks the share trip so onResume may show the default-launcher guide when the user
        // returns.
        isAwaitingReturn = true;
        startActivity(ShareIntents.createShareIntent(this, path));
      } else {
        ToastUtils.show(this,
                LauncherApplication.getInstance().getString(R.string.net_work_state_no_net_work));
      }
    }
  }

  //////////////////////////////////////////////////
  // Subscribers & Consumers
  //////////////////////////////////////////////////
  private void setWallpaper(String path) {
    // The overlay goes up before the async work. The consumer hides it and closes the screen, both
    // on success and on failure.
    showSettingProgress();
    Observable.create(new PreviewWallpaperSubscriber(this, path))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new PreviewWallpaperResultConsumer(this, path));
  }

  private void showSettingProgress() {
    mWallpaperProTv.setText(LauncherApplication.getInstance()
            .getString(R.string.wallpaper_setting_toast_setting_wallpaper));
    mProgressDialog.setVisibility(View.VISIBLE);
  }

  /**
   * Package-visible so PreviewWallpaperResultConsumer can hide the overlay before it calls
   * onBackPressed.
   */
  final void hideSettingProgress() {
        mProgressDialog.setVisibility(View.GONE);
  }

  private String getCurrentWallpaperPath() {
    int currentIndex = mWallpagerVp.getCurrentItem();
    return wallpapers.get(currentIndex).imageUrl;
  }

  private String getCurrentTargetPath() {
    String currentPath = getCurrentWallpaperPath();
    // Cached online images resolve to their local file. Otherwise imageUrl is returned as is,
    // which for local items is passed straight to crop, set and share.
    return WallpaperDownloader.isWallpaperCached(currentPath)
            ? WallpaperDownloader.getWallpaperPath(currentPath)
            : currentPath;
  }

  @Override
  public void onBackPressed() {
    // Back is ignored while the progress overlay is visible, so the user cannot leave mid-download
    // or mid-set.
    if (!ValueChecks.isValid(mProgressDialog)
            || mProgressDialog.getVisibility() != View.VISIBLE) {
          super.onBackPressed();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (!isLocal) {
      // Online previews post EVENT_UPDATE_MINE_WALLPAPER on close, whether or not anything
      // changed.
      EventBusHelper.post("EVENT_UPDATE_MINE_WALLPAPER");
    }
    // Clears the listener only if it is still this activity, so a newer preview that registered
    // itself is not unhooked.
    if (WallpaperDownloader.getInstance().listener == this) {
      WallpaperDownloader.getInstance().listener = null;
    }
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  //////////////////////////////////////////////////
  // EventBus methods
  //////////////////////////////////////////////////
  @Subscribe
  public void onReceive(ResultEvent event) {
    // A failed download hides the progress overlay and drops pendingAction.
    if (event.success) {
      // A result for another page's download leaves the current page's deferred action waiting.
      if (!isLocal && !WallpaperDownloader.isWallpaperCached(getCurrentWallpaperPath())) {
        return;
      }
      hideSettingProgress();
      // Marks the current page for the adapter to rebuild, so it swaps in the cached file.
      refreshPosition = currentPosition;
      adapter.notifyDataSetChanged();
      // Example: tapping set on an uncached page stores 3 and shows the overlay. When the download
      // succeeds, the overlay is hidden above and then shown again by setWallpaper here.
      switch (pendingAction) {
        case 0:
          Navigator.openWallpaperCrop(this, getCurrentTargetPath());
          break;
        case 1:
          ToastUtils.show(this,
                  LauncherApplication.getInstance().getString(R.string.download_wallpaper_completed));
          break;
        case 2:
          isAwaitingReturn = true;
          startActivity(ShareIntents.createShareIntent(this, getCurrentTargetPath()));
          break;
        case 3:
          if(TextUtils.equals(getCurrentTargetPath(), AppSettings.getCurrentWallpaper())){
            ToastUtils.show(this,LauncherApplication.getInstance()
                    .getString(R.string.wallpaper_setting_toast_wallpaper_is_used));
          }else {
            isSettingWallpaper = true;
            setWallpaper(getCurrentTargetPath());
          }
          break;
      }
      // Reset after replay, so a later download result for this page does not repeat the action.
      pendingAction = -1;
    } else {
      hideSettingProgress();
      pendingAction = -1;
    }
  }

  @Override
  public final void onComplete(String path) {
    // Downloader callbacks are reposted as events instead of being handled here, so all result
    // handling stays in onReceive.
    EventBusHelper.post(new ResultEvent(true, path));
  }

  @Override
  public final void onError(String path) {
    EventBusHelper.post(new ResultEvent(false, path));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Routing the toolbar home arrow through onBackPressed applies the overlay guard.
        // super.onOptionsItemSelected still runs afterwards.
        onBackPressed();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The guide opens only after a share trip, when the launcher is not the default and when it
    // has not yet been shown on today's date. That date is saved so the guide shows at most once
    // per day.
    if (!TextUtils
        .equals(TimeUtils.getCurrentDate(), LauncherPrefs.getWallpaperLastTimeShowDefLauncherGuide())
        && !GuideHelper.isDefaultLauncherSet(this) && isAwaitingReturn) {
      isAwaitingReturn = false;
      LauncherPrefs.setWallpaperLastTimeShowDefLauncherGuide(TimeUtils.getCurrentDate());
      Navigator.openTransparentWithOrigin(this, 0);
    }
  }


}
