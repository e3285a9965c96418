/*
 * Runs the junk-clean screen in three phases: a scan that fills junk groups, a cleaning animation
 * that lists the checked items while a size countdown plays, and a result view with an animated
 * image followed by a guide card or a native ad. The presenter drives the scan and calls back
 * through the show* methods; four of them each fill one group and set a loaded flag, and
 * addJunkSize ends the scan phase once all four flags are set. selectedSize is shared by all
 * phases: it grows during the scan, is recomputed from the checked items when the scan ends, and
 * seeds the cleaning countdown. A bound CleanService is handed to the presenter, and onDestroy
 * releases the service, subscriptions, posted runnables and animators.
 */
package home.emoji.themes.wallpapers.funny.ui.clean;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import butterknife.BindView;
import butterknife.OnClick;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.WallpaperRequestManager;
import home.emoji.themes.wallpapers.funny.ads.NativeAdsManager;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.ui.boost.model.BoostAppInfo;
import home.emoji.themes.wallpapers.funny.ui.clean.junk.JunkExpandableAdapter;
import home.emoji.themes.wallpapers.funny.ui.clean.junk.JunkItemAdapter;
import home.emoji.themes.wallpapers.funny.ui.clean.junk.SpaceItemDecoration;
import home.emoji.themes.wallpapers.funny.ui.clean.adapter.animator.CleanItemAnimator;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.clean.CleanService;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.clean.JunkCleaner;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.model.BaseJunk;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.model.JunkGroup;
import home.emoji.themes.wallpapers.funny.util.DensityUtils;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.junk.JunkFilter;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.junk.JunkTypeRegistry;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.junk.SizeFormatter;
import home.emoji.themes.wallpapers.funny.ui.clean.source.CleanDataSource;
import home.emoji.themes.wallpapers.funny.ui.clean.source.CleanRepository;
import home.emoji.themes.wallpapers.funny.ui.clean.source.model.CleanResult;
import home.emoji.themes.wallpapers.funny.ui.clean.source.model.JunkAppInfo;
import home.emoji.themes.wallpapers.funny.ui.clean.source.model.JunkType;
import home.emoji.themes.wallpapers.funny.ui.clean.widget.CleanningView;
import home.emoji.themes.wallpapers.funny.ui.clean.widget.FloatTitleExpandableListView;
import home.emoji.themes.wallpapers.funny.ui.clean.widget.LineProgress;
import home.emoji.themes.wallpapers.funny.ui.clean.widget.ProgressAnimator;
import home.emoji.themes.wallpapers.funny.ui.clean.widget.SizeAnimator;
import home.emoji.themes.wallpapers.funny.ui.guide.CleanGuideView;
import home.emoji.themes.wallpapers.funny.ui.guide.launcher.GuideHelper;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;
import home.emoji.themes.wallpapers.funny.util.RxUtils;
import home.emoji.themes.wallpapers.funny.util.TimeUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the presenter's view through CleanContract.View2; the CleanningView finish callback,
 * onFinish, is empty here.
 */
public class CleanActivity extends BaseActivity implements CleanContract.View2, CleanningView.CleanFinishListener {
  @BindView(R.id.native_layout) FrameLayout mNativeLayout;
  @BindView(R.id.clean_scan_top_layout) View mScanTopView;
  @BindView(R.id.clean_cleanning_layout) View mCleanningLayout;
  @BindView(R.id.common_toolbar) Toolbar mToolbar;
  @BindView(R.id.tv_clear_result_gif_size) TextView mClearResultSizeTv;
  @BindView(R.id.common_collapsing_size_textview) TextView mScanSizeView;
  @BindView(R.id.common_collapsing_unit_textview) TextView mScanUnitView;
  @BindView(R.id.clean_cleanning_view) CleanningView mCleanningView;
  @BindView(R.id.clean_scan_recycler) FloatTitleExpandableListView mRecyclerView;
  @BindView(R.id.clean_scanning_collapsing_path_textview) TextView mScanPathView;
  @BindView(R.id.clean_scanning_collapsing_selected_size_textview) TextView mSelectedSizeView;
  @BindView(R.id.clean_scanning_collapsing_progressbar) LineProgress mProgressbar;
  @BindView(R.id.layout_progressbar_text) FrameLayout mProgressbarTextLayout;
  @BindView(R.id.clean_scan_clean_btn_wrapper) ViewGroup mCleanBtnWrapper;
  @BindView(R.id.clean_scan_clean_btn) Button mCleanButton;
  @BindView(R.id.tv_clear_result_top_title) TextView mClearResultTitleTv;
  @BindView(R.id.clean_clean_recycler) RecyclerView mCleanRecyclerView;
  @BindView(R.id.iv_clear_result_gif) ImageView mClearResultGifIv;
  /**
   * Built in initViews, before the presenter that is constructed over it.
   */
  protected CleanDataSource dataSource;
  /**
   * Set in initViews and replaceable through setPresenter; the service connection attaches the
   * service only when this is non-null.
   */
  private CleanContract.Presenter presenter;
  /**
   * Replaced wholesale on each showScanResult call and handed to the CleanResult built in
   * showCleanResult.
   */
  private List<BoostAppInfo> selectedBoostItems = new ArrayList<>();
  JunkExpandableAdapter junkAdapter;
  JunkItemAdapter cleanAdapter;
  /**
   * Six blocks created in initViews; each block's count equals its index, which doubles as its
   * group position in the expandable list.
   */
  List<JunkType> junkTypes;
  int scanTicks;
  int pendingCount;
  int groupCount;
  int removeIndex;
  /**
   * A running total that showScanResult adds to on every call; nothing in this class resets it.
   */
  private long totalJunkBytes;
  /**
   * Set when the result screen is reached with no ad ready, so a native ad that loads later can
   * still be rendered by onAdsLoaded.
   */
  private boolean resultShown = false;
  /**
   * Completion flags for groups 1, 3, 4 and 5; allGroupsLoaded needs all four, and groups 0 and 2
   * are not tracked.
   */
  private boolean group1Loaded;
  private boolean group3Loaded;
  private boolean group4Loaded;
  private boolean group5Loaded;
  /**
   * The fast path-display ticker; cancelScan disposes it, and showScanPath restarts it only when
   * it is null or already disposed.
   */
  Disposable scanSubscription;
  /**
   * Ticks every 400 ms during cleaning; disposed in onDestroy.
   */
  Disposable progressSubscription;
  /**
   * The three-second countdown started when the scan completes; disposed when the clean button is
   * tapped and in onDestroy.
   */
  private Disposable scanTimerSubscription;
  private CleanService cleanService;
  /**
   * Guards unbindService so it runs at most once, and only after bindService was called.
   */
  private boolean serviceBound;
  /**
   * Created only by loadNativeAd, and only when its conditions hold; every use checks it for null.
   */
  private NativeAdsManager nativeAdHelper;

  @Override public void setPresenter(CleanContract.Presenter presenter) {
    this.presenter = presenter;
  }

  private ServiceConnection serviceConnection = new ServiceConnection() {
    // The binder is cast to CleanService.LocalBinder, so the service must return that type; the
    // service is then given a stopper callback and passed to the presenter.
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
      cleanService = ((CleanService.LocalBinder) iBinder).service;
      cleanService.setOnServiceStopper(new CleanServiceCallback(CleanActivity.this));

      if (cleanService != null && presenter != null) {
        presenter.attachService(cleanService);
      }
    }

    // Clearing cleanService also makes onDestroy skip its own service teardown.
    public void onServiceDisconnected(ComponentName componentName) {
      if (cleanService != null) {
        cleanService.onDestroy();
        cleanService.setOnServiceStopper(null);
        cleanService = null;
      }
    }
  };

  @Override protected int getLayoutId() {
    return R.layout.activity_clean;
  }

  /**
   * Shows the up arrow but hides the title text.
   */
  @Override protected void setupToolbar() {
    setSupportActionBar(mToolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
    }
  }

  /**
   * Only the latest path is kept in scanPath; a 1 ms interval observed on the main thread drops
   * ticks it cannot keep up with, so scanning never queues UI work.
   */
  @Override public void showScanPath(String path) {
    this.scanPath = path;
    if (scanSubscription == null || scanSubscription.isDisposed()) {
      scanSubscription = Flowable.interval(1, TimeUnit.MILLISECONDS)
          .onBackpressureDrop()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new ScanPathConsumer(this));
    }
  }

  String scanPath;
  /**
   * Length of the cleaning phase, computed in onCleanClick and shared by the dismiss runnable and
   * the countdown animator.
   */
  private long delayMillis;

  /**
   * Fills group 1 with the scanned items, checks it as a whole and adds its size to the running
   * total.
   */
  @Override public void showScanProgress(List<BaseJunk> data, long totalSize) {
    // A repeat call, or a list too short to hold group 1, adds zero bytes but still marks the
    // group loaded and goes through addJunkSize's completion check.
    if (group1Loaded || junkTypes.size() <= 1) {
      group1Loaded = true;
      addJunkSize(0);
      return;
    }
    JunkType block = junkTypes.get(1);
    if (block != null) {
      block.setSize(totalSize);
      block.setItems(data);
      block.selected = true;
    }
    junkAdapter.notifyDataSetChanged();
    group1Loaded = true;
    addJunkSize(totalSize);
  }

  /**
   * Turns the scanned apps into group 3 entries, each checked by default, and adds their sizes to
   * totalJunkBytes.
   */
  @Override public void showScanResult(List<BoostAppInfo> boostApps) {
    this.selectedBoostItems.clear();
    this.selectedBoostItems.addAll(boostApps);
    List<BaseJunk> userAppJunk = new ArrayList<>();
    // Only apps that pass JunkFilter are considered, and of those any with state 3 is skipped.
    for (BoostAppInfo boostApp : JunkFilter.filterByStatus(boostApps)) {
      if (boostApp.state != 3) {
        BaseJunk item = new BaseJunk();
        item.packageName = boostApp.packageName;
        item.label = boostApp.label;
        item.size = boostApp.size;
        item.checked = true;
        totalJunkBytes += boostApp.size;
        userAppJunk.add(item);
      }
    }
    // Because totalJunkBytes is a field, the size given to group 3 includes every earlier call's
    // apps as well.
    long totalSize = totalJunkBytes;

    // Unlike the other group callbacks, this one checks only the list length, not group3Loaded.
    if (junkTypes.size() <= 3) {
      group3Loaded = true;
      addJunkSize(0);
      return;
    }
    JunkType block = junkTypes.get(3);
    if (block != null) {
      block.setSize(totalSize);
      block.setItems(userAppJunk);
      block.selected = true;
    }
    junkAdapter.notifyDataSetChanged();
    group3Loaded = true;
    addJunkSize(totalSize);
  }

  /**
   * Same pattern as showScanProgress, for group 4.
   */
  @Override public void showCleanedItems(List<BaseJunk> data, long totalSize) {
    if (group4Loaded || junkTypes.size() <= 4) {
      group4Loaded = true;
      addJunkSize(0);
      return;
    }
    JunkType block = junkTypes.get(4);
    if (block != null) {
      block.setSize(totalSize);
      block.setItems(data);
      block.selected = true;
    }
    junkAdapter.notifyDataSetChanged();
    group4Loaded = true;
    addJunkSize(totalSize);
  }

  /**
   * Same pattern as showScanProgress, for group 5.
   */
  @Override public void showRemainingItems(List<BaseJunk> data, long totalSize) {
    if (group5Loaded || junkTypes.size() <= 5) {
      group5Loaded = true;
      addJunkSize(0);
      return;
    }
    JunkType block = junkTypes.get(5);
    if (block != null) {
      block.setSize(totalSize);
      block.setItems(data);
      block.selected = true;
    }
    junkAdapter.notifyDataSetChanged();
    group5Loaded = true;
    addJunkSize(totalSize);
  }

  /**
   * Adds one group's bytes to selectedSize and, once all four tracked groups have reported, ends
   * the scan phase.
   */
  private void addJunkSize(long bytes) {
    selectedSize += bytes;
    // Final update: the size display jumps to the exact total and a three-second countdown starts;
    // before that, the size display keeps climbing toward the partial total.
    if (allGroupsLoaded()) {
      sizeAnimator.updateTo(selectedSize);
      scanTimerSubscription = TimeUtils.countdownSeconds(3).subscribe(new CleanButtonTextConsumer(this));
    } else {
      // Back ground auto increasing animation
      sizeAnimator.increaseTo(selectedSize);
    }

    // Completion runs on every call made after all four flags are set, not just the first.
    if (allGroupsLoaded()) {
      boolean allEmpty = true;
      for (JunkType block : junkTypes) {
        if (block.getItems().size() > 0) {
          allEmpty = false;
          break;
        }
      }
      // With nothing found in any group, the screen goes straight to the optimal result instead of
      // offering the list.
      if (allEmpty) {
        showCleanResult(true);
      } else {
        for (JunkType block : junkTypes) {
          if (block.getItems().size() > 0) {
            // getCount equals the block's index, so it serves as the group position to expand.
            mRecyclerView.expandGroup(block.getCount());
          }
        }
      }
      // Stops the progress monitor at its current value before the bar is forced to 100 below.
      progressAnimator.stopMonitor(mProgressbar.getProgress());
      cancelScan();
      mCleanBtnWrapper.setVisibility(View.VISIBLE);
      // Slides the clean button up from 52 dp below its resting place over 300 ms.
      ObjectAnimator buttonMoving =
          ObjectAnimator.ofFloat(mCleanBtnWrapper, "translationY", DensityUtils.dpToPx(this, 52f), 0);
      buttonMoving.setDuration(300);
      buttonMoving.setInterpolator(new DecelerateInterpolator());
      buttonMoving.start();
      // Replaces the accumulated total with the presenter's sum over checked items and enables the
      // button only when that sum is above zero.
      updateSelectedSize(true);
      mProgressbar.setProgress(100);
      mScanPathView.setVisibility(View.GONE);
      mSelectedSizeView.setVisibility(View.VISIBLE);
      // The cast holds because initViews builds junkTypes as an ArrayList; another list type would
      // throw ClassCastException.
      JunkTypeRegistry.getInstance().junkTypes = (ArrayList<JunkType>) junkTypes;
    }
  }

  private boolean allGroupsLoaded() {
    return group1Loaded && group4Loaded && group5Loaded && group3Loaded;
  }

  /**
   * Stops the path ticker; a later showScanPath call can start a new one.
   */
  void cancelScan() {
    if (scanSubscription != null && !scanSubscription.isDisposed()) {
      scanSubscription.dispose();
    }
  }

  /**
   * Starts the cleaning phase: hides the scan UI, gathers every checked item, hands them to
   * JunkCleaner and plays the removal list and countdown.
   */
  @OnClick(R.id.clean_scan_clean_btn) public void onCleanClick() {
    RxUtils.dispose(scanTimerSubscription);
    // Loading the ad here gives it the whole cleaning animation to arrive before the result screen
    // checks it.
    loadNativeAd();
    mProgressbar.setVisibility(View.GONE);
    mProgressbarTextLayout.setVisibility(View.GONE);
    mRecyclerView.setVisibility(View.GONE);
    mCleanBtnWrapper.setVisibility(View.GONE);
    List<JunkAppInfo> items = new ArrayList<>();
    for (int i = 0; i < junkTypes.size(); i++) {
      JunkType block = junkTypes.get(i);
      List<BaseJunk> data = block.getItems();
      if (!data.isEmpty()) {
        for (BaseJunk item : data) {
          if (item.checked) {
            JunkAppInfo appInfo = new JunkAppInfo();
            // The block index becomes the item's type, so group 3 apps are marked type 3.
            appInfo.type = i;
            appInfo.name = item.packageName;
            appInfo.icon = item.icon;
            appInfo.size = item.size;
            appInfo.packageName = item.label;
            appInfo.path = item.path;
            items.add(appInfo);
          }
        }
      }
    }
    // Kept in a field so the adapter and the posted runnables work on the same list.
    cleanItems = items;
    JunkCleaner.clean(this, cleanItems);
    mCleanRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mCleanRecyclerView.setItemAnimator(new CleanItemAnimator());
    cleanAdapter = new JunkItemAdapter(this, cleanItems);
    mCleanRecyclerView.addItemDecoration(
        new SpaceItemDecoration(DensityUtils.dpToPx(this, 10f)));
    mCleanRecyclerView.setAdapter(cleanAdapter);
    mCleanRecyclerView.setVisibility(View.VISIBLE);
    // Each 400 ms tick goes to ItemRemovedConsumer, matching the 400 ms step in the delay below.
    progressSubscription = Flowable.interval(400L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .onBackpressureDrop()
        .subscribe(new ItemRemovedConsumer(this));
    int card = cleanItems.size();
    // 400 ms per item plus 400 ms, capped at 1900 ms above three items: 0 items gives 400, 2 give
    // 1200, 3 give 1600, 4 or more give 1900.
    delayMillis = card > 3 ? 1900 : card * 400 + 400;
    mCleanRecyclerView.postDelayed(dismissRunnable, delayMillis);
    // Counts the shown size down from selectedSize to zero over the same delay, then opens the
    // result view.
    countdownAnimator = ValueAnimator.ofFloat(selectedSize, 0);
    countdownAnimator.setDuration(delayMillis);
    countdownAnimator.addUpdateListener(new ScanTopBackgroundUpdater(this));
    countdownAnimator.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        showClearResult();
      }
    });
    countdownAnimator.start();
    presenter.updateSelectedSize(selectedSize);
  }

  private ValueAnimator countdownAnimator;
  private ValueAnimator heightAnimator;
  private ObjectAnimator resultGifAnimator;
  private Animatable resultGifDrawable;

  /**
   * Grows the top panel to full screen height in 300 ms, then scales the result image in from zero
   * in 400 ms, then picks a guide card or an ad.
   */
  void showClearResult() {
    mScanSizeView.setVisibility(View.GONE);
    mScanUnitView.setVisibility(View.GONE);
    Display defaultDisplay = getWindowManager().getDefaultDisplay();
    DisplayMetrics metrics = new DisplayMetrics();
    defaultDisplay.getMetrics(metrics);
    int screenHeight = metrics.heightPixels;
    // Starts from the panel's current height, so it must already be laid out.
    heightAnimator = ValueAnimator.ofFloat(mScanTopView.getHeight(), screenHeight);
    heightAnimator.setDuration(300);
    heightAnimator.addUpdateListener(new ScanTopHeightUpdater(this));
    heightAnimator.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        resultGifAnimator = ObjectAnimator.ofPropertyValuesHolder(mClearResultGifIv,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 0, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0, 1f));
        resultGifAnimator.addListener(new AnimatorListenerAdapter() {
          @Override public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            mClearResultGifIv.setVisibility(View.VISIBLE);
          }

          @Override public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // If Glide has not yet delivered an animatable drawable, the image stays still and no
            // guide or ad follows.
            if (ValueChecks.isNotNull(resultGifDrawable)) {
              resultGifDrawable.start();
              // The launcher guide shows at most once per day, and only while this app is not the
              // default launcher; the show time is saved first so the check fails on the next run.
              if (!TimeUtils.isSameDay(AppSettings.getGuideCleanShowTime(),
                  System.currentTimeMillis())
                  && !GuideHelper.isDefaultLauncherSet(CleanActivity.this)) {
                AppSettings.setGuideCleanShowTime(System.currentTimeMillis());
                showGuide(true);
              } else {
                // A zero saved time means the grade card has never shown, so it shows once and the
                // time is saved.
                if (LauncherPrefs.getCleanLauncherGradeShowTime() == 0) {
                  LauncherPrefs.setCleanLauncherGradeShowTime(System.currentTimeMillis());
                  showGuide(false);
                } else {
                  // Only when neither card is due does an ad appear; these are the same conditions
                  // under which loadNativeAd creates nativeAdHelper.
                  if (ValueChecks.isNotNull(nativeAdHelper) && nativeAdHelper.isReady()) {
                    nativeAdHelper.render(mNativeLayout);
                    animateNativeAdIn();
                  } else {
                    // No ad is ready yet, so the flag lets onAdsLoaded render it when it arrives.
                    resultShown = true;
                  }
                }
              }
            }
          }
        });
        resultGifAnimator.setDuration(400);
        resultGifAnimator.start();
      }
    });
    heightAnimator.start();
  }

  /**
   * The flag picks between the launcher guide and the grade card; the card replaces anything in
   * the ad container before sliding in.
   */
  private void showGuide(boolean showGuide) {
    CleanGuideView cleanGuideView = new CleanGuideView(this, showGuide);
    cleanGuideView.setListener(new FinishClickListener(this));
    cleanGuideView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    mNativeLayout.removeAllViews();
    mNativeLayout.addView(cleanGuideView);
    animateNativeAdIn();
  }

  /**
   * Returns false as soon as a non-empty group holds an unchecked item; null or empty groups are
   * skipped, so all-empty input yields true.
   */
  private boolean allJunkSelected() {
    boolean selectedAll = true;
    for (JunkType block : junkTypes) {
      List<BaseJunk> data = block.getItems();
      if (data != null && !data.isEmpty()) {
        for (BaseJunk item : data) {
          if (!item.checked) {
            selectedAll = false;
            break;
          }
        }
        if (!selectedAll) {
          break;
        }
      }
    }
    return selectedAll;
  }

  List<Animator> animators = new ArrayList<>();

  /**
   * Sets the result text, skipping all work while the presenter reports cleaning in progress.
   */
  void showCleanResult(boolean reachedOptimal) {
    if (presenter.isCleaning()) {
      return;
    }
    if (!reachedOptimal) {
      // Groups 0 and 3 are left out of the result; group 3 holds the app entries, which go in as
      // boostItems.
      List<JunkGroup> cleanedTypes = new ArrayList<>();
      for (JunkType block : junkTypes) {
        if (block.getCount() == 0) {
          continue;
        }
        if (block.getCount() == 3) {
          continue;
        }
        cleanedTypes.add(block);
      }
      CleanResult cleanResult = new CleanResult();
      cleanResult.junks = cleanedTypes;
      cleanResult.boostItems = selectedBoostItems;
      // The scan is reset every time, but stopped only when every found item is checked.
      presenter.resetScan();
      if (allJunkSelected()) {
        presenter.stopScan();
      }
    }

    String status;
    // The optimal case also opens the result view; the other case only shows the cleaned size.
    if (reachedOptimal) {
      status = getString(R.string.clean_reached_optimal_status);
      showClearResult();
    } else {
      status = getString(R.string.memory_boost_result_size, SizeFormatter.format(selectedSize));
    }
    mClearResultSizeTv.setText(status);
    mClearResultSizeTv.setVisibility(View.VISIBLE);
  }

  /**
   * When the presenter reports a scan, sets up the six-group list, binds the service and starts
   * the scan; otherwise it shows the finished cleaning view. Both paths preload the result image.
   */
  @Override protected void initViews() {
    Window window = getWindow();
    // Lets content draw behind the status bar, whose color is then set from a resource.
    window.getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    window.setStatusBarColor(LauncherApplication.getInstance()
        .getResources()
        .getColor(R.color.color_13000000));
    dataSource = new CleanRepository(this);
    presenter = new CleanPresenter(dataSource, this);
    if (presenter.isScanning()) {
      junkTypes = new ArrayList<>();
      // Six blocks, indices 0 to 5, all checked and empty, so the scan callbacks can fill them by
      // index.
      for (int i = 0; i < 6; i++) {
        JunkType block = new JunkType();
        block.setCount(i);
        block.setAllChecked(true);
        block.setItems(new ArrayList<>());
        junkTypes.add(block);
      }
      WeakReference<CleanActivity> activity = new WeakReference<>(this);
      junkAdapter = new JunkExpandableAdapter(activity.get(), junkTypes, mRecyclerView);
      junkAdapter.setGroupCheckedListener(new SelectionSizeListener(this));
      junkAdapter.setChildCheckedListener(new JunkSelectionListener(this));
      mRecyclerView.setAdapter(junkAdapter);
      mRecyclerView.setOnGroupClickListener(new GroupClickListener(this));
      mRecyclerView.setOnChildClickListener(new ChildClickListener(this));
      View floatView = getLayoutInflater().inflate(R.layout.clean_first_item, mRecyclerView, false);
      mRecyclerView.setFloatTitle(floatView, new JunkGroupBinder(this));
      // Binding with BIND_AUTO_CREATE creates the service if needed; the flag records that
      // onDestroy must unbind.
      bindService(new Intent(this, CleanService.class), serviceConnection, Context.BIND_AUTO_CREATE);
      serviceBound = true;
      // The scan starts before the monitors so the first callbacks find the progress and size
      // animators already running.
      presenter.startScan();
      progressAnimator.startMonitor();
      sizeAnimator.startMonitor();
    } else {
      loadNativeAd();
      mCleanningLayout.setVisibility(View.VISIBLE);
      mCleanningView.showResult();
      mCleanningView.setFinishListener(new CleaningCompleteListener(this), new ArrayList<>(),
          selectedSize);
    }

    // Relies on Glide.with returning the app's WallpaperRequestManager; any other RequestManager
    // would throw ClassCastException.
    WallpaperRequestManager wallpaperRequestManager =
        (WallpaperRequestManager) Glide.with(this);
    wallpaperRequestManager.loadResource(R.drawable.gif_clear_result)
        .into(new SimpleTarget<Drawable>() {
          @Override public void onResourceReady(
              @NonNull Drawable resource, Transition<? super Drawable> transition) {
            // The animation is stopped on arrival so it plays only once the result image has
            // scaled in.
            if (resource instanceof Animatable) {
              resultGifDrawable = (Animatable) resource;
              resultGifDrawable.stop();
            }
            mClearResultGifIv.setImageDrawable((Drawable) resource);
          }
        });
  }

  /**
   * Bytes shown as selected; built up by addJunkSize while scanning, then replaced by
   * updateSelectedSize.
   */
  long selectedSize = 0;

  /**
   * Recomputes selectedSize from the checked items; the large header figure changes only on a
   * final update, while the selected-size label and button state change on every call.
   */
  void updateSelectedSize(boolean finalUpdate) {
    selectedSize = presenter.getSelectedSize(junkTypes);
    if (finalUpdate) {
      updateSizeText(mScanSizeView, mScanUnitView, selectedSize);
    }
    mSelectedSizeView.setText(
        getString(R.string.clean_selected_size, SizeFormatter.format(selectedSize)));
    mCleanButton.setEnabled(selectedSize > 0);
  }

  /**
   * Each progress tick from the monitor moves the scan bar.
   */
  private ProgressAnimator progressAnimator = new ProgressAnimator(new ProgressAnimator.ProgressListener() {
    @Override public void onUpdate(float progress) {
      mProgressbar.setProgress(progress);
    }
  });

  /**
   * Each size tick redraws the header figure, cut to a whole number of bytes.
   */
  private SizeAnimator sizeAnimator = new SizeAnimator(new SizeAnimator.SizeListener() {
    @Override public void onUpdate(float size) {
      updateSizeText(mScanSizeView, mScanUnitView, (long) size);
    }
  });

  private TransitionDrawable topTransition;
  private TransitionDrawable secondTopTransition;

  /**
   * Changes the header background by the size reached and writes the figure and unit into separate
   * views.
   */
  private void updateSizeText(TextView sizeTextView, TextView unitTextView, long totalSize) {
    View background = mScanTopView;
    // Background follows selectedSize, not totalSize: 300 MiB starts the first fade and 600 MiB
    // the second; each fade is built once and never repeated.
    if (selectedSize >= 200 * 1024 * 1024L && selectedSize < 500 * 1024 * 1024L) {
      if (topTransition == null) {
        topTransition = new TransitionDrawable(new Drawable[] {
            LauncherApplication.getInstance().getResources().getDrawable(scanResultBackgrounds[0]),
            LauncherApplication.getInstance().getResources().getDrawable(scanResultBackgrounds[1])
        });
        background.setBackgroundDrawable(topTransition);
        topTransition.startTransition(200);
      }
    } else if (selectedSize >= 500 * 1024 * 1024L) {
      if (secondTopTransition == null) {
        secondTopTransition = new TransitionDrawable(new Drawable[] {
            LauncherApplication.getInstance().getResources().getDrawable(scanResultBackgrounds[1]),
            LauncherApplication.getInstance().getResources().getDrawable(scanResultBackgrounds[2])
        });
        background.setBackgroundDrawable(secondTopTransition);
        secondTopTransition.startTransition(200);
      }
    }
    String sizeString = SizeFormatter.format(totalSize);
    // Expects the formatter's "number unit" form; with any other shape the whole string goes in
    // the size view and the unit view keeps its old text.
    String[] parts = sizeString.split(" ");
    if (parts.length == 2) {
      String sizePart = parts[0];
      String unitPart = parts[1];
      sizeTextView.setText(sizePart);
      unitTextView.setText(unitPart);
    } else {
      // In case unexpected thing happens
      sizeTextView.setText(SizeFormatter.format(totalSize));
    }
  }

  /**
   * Only onDestroy refers to this runnable here, removing it from the clean list's queue.
   */
  Runnable scanRunnable = new SlideInItemsRunnable(this);

  /**
   * Posted in onCleanClick after delayMillis; removed in onDestroy so it cannot run after the
   * activity is gone.
   */
  private Runnable dismissRunnable = new DelayedScanRunnable(this);

  List<JunkAppInfo> cleanItems;

  /**
   * Releases the ad, subscriptions, service binding, monitors, posted runnables and running
   * animators.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (ValueChecks.isNotNull(nativeAdHelper)) {
      nativeAdHelper.listener = null;
      nativeAdHelper.release();
      nativeAdHelper = null;
    }
    RxUtils.dispose(scanTimerSubscription);
    cancelScan();
    presenter.destroy();
    junkAdapter = null;
    // When the service is still connected it is shut down here, since unbinding alone leaves this
    // class's stopper attached.
    if (cleanService != null) {
      cleanService.onDestroy();
      cleanService.setOnServiceStopper(null);
    }
    if (serviceBound) {
      serviceBound = false;
      unbindService(serviceConnection);
    }
    if (mCleanningView != null) {
      mCleanningView.stop();
    }
    if (progressAnimator != null) {
      progressAnimator.stopMonitor();
    }
    if (sizeAnimator != null) {
      sizeAnimator.stopMonitor();
    }
    if (progressSubscription != null) {
      progressSubscription.dispose();
    }
    if (mCleanRecyclerView != null) {
      mCleanRecyclerView.removeCallbacks(scanRunnable);
      mCleanRecyclerView.removeCallbacks(dismissRunnable);
    }
    // Listeners are removed before end() because end() fires onAnimationEnd, which would start the
    // result flow on a destroyed activity.
    if (countdownAnimator != null && countdownAnimator.isRunning()) {
      countdownAnimator.removeAllListeners();
      countdownAnimator.end();
      countdownAnimator = null;
    }
    if (heightAnimator != null && heightAnimator.isRunning()) {
      heightAnimator.removeAllListeners();
      heightAnimator.end();
      heightAnimator = null;
    }
    if (resultGifAnimator != null && resultGifAnimator.isRunning()) {
      resultGifAnimator.removeAllListeners();
      resultGifAnimator.end();
      resultGifAnimator = null;
    }
    // Ended only if some caller has assigned and started it.
    if (animatorSet != null && animatorSet.isRunning()) {
      animatorSet.end();
    }
  }

  AnimatorSet animatorSet;

  /**
   * Creates and loads the ad only when the guide was already shown today or this app is the
   * default launcher, and the grade card has shown before.
   */
  private void loadNativeAd() {
    if ((TimeUtils.isSameDay(AppSettings.getGuideCleanShowTime(), System.currentTimeMillis())
        || GuideHelper.isDefaultLauncherSet(CleanActivity.this))
        && LauncherPrefs.getCleanLauncherGradeShowTime() != 0) {
      nativeAdHelper = new NativeAdsManager(this,
          getResources().getStringArray(R.array.clean_complete_native));
      nativeAdHelper.load(R.layout.item_native_ad_clean_complete, new NativeAdsManager.NativeListener() {
        @Override public void onAdsLoaded() {
          // Renders at once only if the result screen has already passed its ad check; otherwise
          // showClearResult renders it when ready.
          if (ValueChecks.isNotNull(nativeAdHelper) && resultShown) {
            nativeAdHelper.render(mNativeLayout);
            animateNativeAdIn();
          }
        }

        @Override public void onAdsClick() {

        }

        @Override public void onAdsClosed() {

        }

        @Override public void onLoadAdsError(String error) {

        }
      });
    }
  }

  /**
   * Header backgrounds; updateSizeText fades index 0 to 1 and then 1 to 2.
   */
  static final int[] scanResultBackgrounds = new int[] {
      R.drawable.scanresult_safe_bg, R.drawable.scanresult_safe_bg_400,
      R.drawable.scanresult_safe_bg_1024, R.drawable.scanresult_safe_bg_complete
  };

  /**
   * After a one-second delay, slides the ad container up from 450 dp over 400 ms, then reveals the
   * result title.
   */
  private void animateNativeAdIn() {
    ObjectAnimator nativeAdTranslateAnimator = ObjectAnimator.ofPropertyValuesHolder(mNativeLayout,
        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, DeviceUtils.dpToPx(450), 0));
    nativeAdTranslateAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        mNativeLayout.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        mClearResultTitleTv.setVisibility(View.VISIBLE);
      }
    });
    nativeAdTranslateAnimator.setDuration(400);
    nativeAdTranslateAnimator.setStartDelay(1000);
    nativeAdTranslateAnimator.start();
  }

  @Override public void onFinish() {
  }
}
