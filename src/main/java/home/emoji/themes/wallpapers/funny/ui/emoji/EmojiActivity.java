/*
 * Runs the emoji browsing screen. initData attaches the presenter, and its result arrives in
 * showSorts, which keeps the remote sort list and the ids for the add button, builds the pager
 * tabs and decides whether the add button should cycle through those ids. Tabs are built from
 * locally stored sorts plus the remote list, both on first load and when an Otto event reports an
 * added emoji. The shared EmojiGuideController singleton drives the add-button animation through
 * guideListener; onClick and onStop both cancel its pending runnable and detach the listener. A
 * private handler holds delayed work from the tab listener and is emptied in onStop.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hello.launcher.Utilities;
import com.squareup.otto.Subscribe;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.WallpaperRequestManager;
import home.emoji.themes.wallpapers.funny.base.BaseContract;
import home.emoji.themes.wallpapers.funny.base.BaseMvpActivity;
import home.emoji.themes.wallpapers.funny.base.LazyFragment;
import home.emoji.themes.wallpapers.funny.base.navigation.ActivityLauncher;
import home.emoji.themes.wallpapers.funny.base.navigation.Navigator;
import home.emoji.themes.wallpapers.funny.base.recyclerview.view.MultiStateView;
import home.emoji.themes.wallpapers.funny.base.recyclerview.view.NoNetworkView;
import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiSortGroup;
import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiSortModel;
import home.emoji.themes.wallpapers.funny.data.network.NetworkUtils;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.ui.diy.adapter.TitledFragmentPagerAdapter;
import home.emoji.themes.wallpapers.funny.ui.emoji.browse.SortContract;
import home.emoji.themes.wallpapers.funny.ui.emoji.browse.SortHostPresenterImpl;
import home.emoji.themes.wallpapers.funny.ui.guide.launcher.GuideHelper;
import home.emoji.themes.wallpapers.funny.ui.widget.PopupController;
import home.emoji.themes.wallpapers.funny.ui.widget.slidingtab.OnTabSelectListener;
import home.emoji.themes.wallpapers.funny.ui.widget.slidingtab.SlidingIconTabLayout;
import home.emoji.themes.wallpapers.funny.util.EmojiGuideController;
import home.emoji.themes.wallpapers.funny.util.ShareIntents;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

import java.util.ArrayList;

/**
 * emoji页面，包括最近使用，最新表情以及基于分组的表情分组
 */

public class EmojiActivity extends BaseMvpActivity implements SortContract.SortView {
    @BindView(R.id.iv_top_icon)
    ImageView mIvTopIcon;
    @BindView(R.id.tv_new_emoji_guide)
    TextView mTvNewEmojiGuide;
    @BindView(R.id.iv_to_add_emoji)
    ImageView mIv2AddEmoji;
    @BindView(R.id.tab)
    SlidingIconTabLayout mIconTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;
    private TitledFragmentPagerAdapter emojiPagerAdapter;
    private ArrayList<LazyFragment> tabFragments;
    private ArrayList<String> tabTitles;
    /**
     * Null until showSorts runs; the loading, empty-state and event handlers use it to tell
     * whether remote data has arrived.
     */
    private ArrayList<EmojiSortModel> remoteEmojis;
    private ArrayList<EmojiSortModel> recentEmojis;
    /**
     * Image ids the add button cycles through; they are also recorded in LauncherPrefs, so they
     * start the guide only while some of them are new.
     */
    private ArrayList<String> addedEmojiIds;
    ObjectAnimator shakeAnimator;
    /**
     * Set by the first-share event and cleared in onResume, so the popup is posted once, when the
     * screen next comes to the front.
     */
    private boolean shareFirstTime = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emoji;
    }

    @Override
    public void showSorts(EmojiSortGroup emojiSortGroup) {
        // Null lists from the presenter become empty ones, so setupTabs and syncAddedEmojis can
        // iterate them without checks.
        remoteEmojis = emojiSortGroup.category1 == null ? new ArrayList<EmojiSortModel>() : emojiSortGroup.category1;
        addedEmojiIds = emojiSortGroup.rotateImages == null ? new ArrayList<String>() : emojiSortGroup.rotateImages;
        setupTabs();
        syncAddedEmojis();
    }

    @Override
    protected void initView() {
        ((NoNetworkView) mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR)).onRetryListener = new NoNetworkView.OnRetryListener() {
            @Override
            public void onRetryClick() {
                // Retry re-attaches the presenter, which restarts the load; without a network it
                // only shows the loading error toast.
                if (NetworkUtils.isNetworkAvailable(EmojiActivity.this)) {
                    ((SortContract.SortHostPresenter) presenter).attachView();
                } else {
                    Toast.makeText(EmojiActivity.this, R.string.common_loading_error, Toast.LENGTH_SHORT).show();
                }
            }
        };
        mIconTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only the last tab shows the guide text; selecting any other tab hides it again.
                if (position == mIconTab.getTabCount() - 1) {
                    mTvNewEmojiGuide.setVisibility(View.VISIBLE);
                    // The keyframes 0, 0, -15, 0 hold still and then jerk 15 px left and back; 100
                    // ms with two repeats gives three shakes in 300 ms.
                    shakeAnimator = ObjectAnimator.ofFloat(mTvNewEmojiGuide, "translationX", new float[]{
                            0, 0, -15, 0
                    });
                    shakeAnimator.setDuration(100);
                    shakeAnimator.setRepeatCount(2);
                    shakeAnimator.start();
                    // Posted on uiHandler rather than the view so that onStop can drop it with
                    // removeCallbacksAndMessages.
                    uiHandler.postDelayed(new RunOnUiRunnable(EmojiActivity.this), 1000);
                    FirebaseTracker.getInstance().logEvent("emoji_moreemoji_toast_show");
                } else {
                    mTvNewEmojiGuide.setVisibility(View.GONE);
                }
            }
        });
        FirebaseTracker.getInstance().logEvent("emoji_page_show");
    }

    @Override
    protected void initData() {
        // attachView starts the sort request, whose result comes back through showSorts.
        super.initData();
        ((SortContract.SortHostPresenter) presenter).attachView();
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void showLoading() {
        // Keeps content already shown visible during a reload; with no remote data yet, the empty
        // view is shown.
        if (ValueChecks.isNotEmpty(remoteEmojis))
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        else
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    @Override
    public void hideLoading() {
        // With data already on screen, a failure keeps the content and only shows a toast; with
        // nothing loaded, the error view with its retry button is shown.
        if (ValueChecks.isNotEmpty(remoteEmojis)) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            Toast.makeText(this, R.string.common_loading_error, Toast.LENGTH_SHORT).show();
        } else {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

    @Override
    public void showEmptyState() {
        if (ValueChecks.isEmpty(remoteEmojis)) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    @OnClick({R.id.iv_top_icon, R.id.iv_to_add_emoji})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_top_icon:
                PopupController.getInstance().dismiss();
                startActivity(ShareIntents.createShareIntent(EmojiActivity.this, "", "I recommend you a fun app😎, there are a lot of cute emoji😘: click ➡ http://link.example/emoji"));
                FirebaseTracker.getInstance().logEvent("emoji_sharelauncher_click");
                break;
            case R.id.iv_to_add_emoji: {
                // stop the icon rotation on the add button
                EmojiGuideController guideController = EmojiGuideController.getInstance();
                // Removing the pending runnable and hiding through the listener stops the rotation
                // at once; nulling the listener keeps later controller ticks from animating this
                // screen.
                if (guideController.guideRunnable != null) {
                    guideController.handler.removeCallbacks(guideController.guideRunnable);
                }
                if (guideController.guideListener != null) {
                    guideController.guideListener.onGuideHide();
                    guideController.guideListener = null;
                }
                mTvNewEmojiGuide.setVisibility(View.GONE);
                ActivityLauncher.startActivity(this, AddEmojiActivity.class, null);
                FirebaseTracker.getInstance().logEvent("emoji_addemoji_click");
                break;
            }
        }
    }

    /**
     * Index into addedEmojiIds of the next image the add button shows; it carries over between
     * guide ticks and wraps in onGuideShow.
     */
    int animIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Asks the launcher for a shortcut to this screen, with its title, icon and shortcut id,
        // before the base onCreate runs.
        Utilities.createShortCut(this, R.string.title_emoji, R.mipmap.ic_emoji, "ic_emoji");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shows the launcher guide only while this app is not the default launcher, and at most
        // once per three days (3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, which fits in an int);
        // the time is saved before navigating, so a quick reopen does not repeat it.
        if (!GuideHelper.isDefaultLauncherSet(EmojiActivity.this) && System.currentTimeMillis() -
                LauncherPrefs.getEmojiLastTimeShowLauncherGuide() >= 3 * 24 * 60 * 60 * 1000) {
            LauncherPrefs.setEmojiLastTimeShowLauncherGuide(System.currentTimeMillis());
            Navigator.openTransparent(EmojiActivity.this, 12);
        }
    }

    @Subscribe
    public void onReceive(String message) {
        // setupTabs iterates remoteEmojis, so this event is ignored until showSorts has run.
        if (TextUtils.equals(message, "EVENT_EMOJI_ADD") && remoteEmojis != null) {
            setupTabs();
        }
        if (TextUtils.equals(message, "EVENT_UPDATE_RECENT_EMOJI")) {
            // Index 0 is the recent tab in every list setupTabs builds, so refreshing that one
            // fragment updates recent emojis without rebuilding the tabs.
            EmojiListFragment fragment = (EmojiListFragment) tabFragments.get(0);
            fragment.refreshData();
        }
        if (TextUtils.equals(message, "EVENT_EMOJI_FIRST_TIME_SHARE")) {
            shareFirstTime = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shareFirstTime) {
            shareFirstTime = false;
            // Posted through the top icon so that it runs on the UI thread once the view can
            // handle it.
            mIvTopIcon.post(new PopupShowRunnable(this));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EmojiGuideController guideController = EmojiGuideController.getInstance();
        if (guideController.guideRunnable != null) {
            guideController.handler.removeCallbacks(guideController.guideRunnable);
        }
        guideController.guideListener = null;
        if (shakeAnimator != null && shakeAnimator.isRunning()) {
            shakeAnimator.cancel();
            mTvNewEmojiGuide.clearAnimation();
        }
        mIv2AddEmoji.clearAnimation();
        // A null token removes every callback and message on uiHandler, including the delayed
        // runnable from the tab listener.
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return new SortHostPresenterImpl();
    }

    /**
     * Created while the activity is constructed on the main thread, so its work runs on the main
     * looper.
     */
    private Handler uiHandler = new Handler();

    /**
     * Builds the pages in a fixed order: one recent tab with id -1 and an empty title, then one
     * tab for each locally stored sort whose image URL is not yet a title, then one for each
     * remote sort with no de-duplication. For example, two local sorts that share a URL plus three
     * remote sorts give 1 + 1 + 3 = 5 tabs.
     */
    private void setupTabs() {
        tabFragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        //recent tab, then the locally added emoji sorts
        recentEmojis = new ArrayList<>();
        recentEmojis.addAll(AppSettings.getLocalEmojiList());
        // The loop runs size + 1 times, so index 0 adds the recent tab and index i maps to local
        // entry i - 1.
        for (int i = 0; i < recentEmojis.size() + 1; i++) {
            if (i == 0) {
                tabTitles.add("");
                tabFragments.add(EmojiListFragment.newInstance(-1));
            } else {
                EmojiSortModel model = recentEmojis.get(i - 1);
                // Titles are image URLs, so a repeated URL among local sorts adds no second tab.
                if (!tabTitles.contains(model.imageUrl)) {
                    tabTitles.add(model.imageUrl);
                    tabFragments.add(EmojiListFragment.newInstance(model.emojiSortId));
                }
            }
        }
        //remote emojis
        for (int i = 0; i < remoteEmojis.size(); i++) {
            EmojiSortModel model = remoteEmojis.get(i);
            tabTitles.add(model.imageUrl);
            tabFragments.add(EmojiListFragment.newInstance(model.emojiSortId));
        }
        emojiPagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), tabTitles, tabFragments);
        mViewPager.setAdapter(emojiPagerAdapter);
        // Opens on the second tab when remote data exists, otherwise on the recent tab; when local
        // sorts exist, the second tab is the first local one, not a remote one.
        mViewPager.setCurrentItem(ValueChecks.isNotEmpty(remoteEmojis) ? 1 : 0);
        // A limit of count - 1 keeps every page alive once it is created, so switching tabs does
        // not rebuild fragments.
        mViewPager.setOffscreenPageLimit(emojiPagerAdapter.getCount() - 1);
        mIconTab.setViewPager(mViewPager);
    }

    /**
     * Installed into EmojiGuideController by syncAddedEmojis; each onGuideShow swaps the add
     * button to the next added emoji with a shrink-and-grow animation.
     */
    private final EmojiGuideController.GuideListener guideListener = new EmojiGuideController.GuideListener() {
        @Override
        public void onGuideShow() {
            // Wraps the index at the end of the list: with three ids the images go 0, 1, 2, and
            // the next call resets to 0.
            if (animIndex == addedEmojiIds.size()) {
                animIndex = 0;
            }
            // Shrinks the button to nothing over 500 ms; the image is swapped only when this ends,
            // so the change happens while the button is invisible.
            AnimatorSet scalesHide = new AnimatorSet();
            ObjectAnimator scaleHideX = ObjectAnimator.ofFloat(mIv2AddEmoji, "scaleX", 1f, 0f);
            ObjectAnimator scaleHideY = ObjectAnimator.ofFloat(mIv2AddEmoji, "scaleY", 1f, 0f);
            scalesHide.setDuration(500);
            scalesHide.setInterpolator(new DecelerateInterpolator());
            scalesHide.play(scaleHideX).with(scaleHideY);
            scalesHide.start();

            AnimatorSet scalesShow = new AnimatorSet();
            ObjectAnimator scaleShowX = ObjectAnimator.ofFloat(mIv2AddEmoji, "scaleX", 0f, 1f);
            ObjectAnimator scaleShowY = ObjectAnimator.ofFloat(mIv2AddEmoji, "scaleY", 0f, 1f);
            scalesShow.setDuration(500);
            scalesShow.setInterpolator(new DecelerateInterpolator());
            scalesShow.play(scaleShowX).with(scaleShowY);

            scalesHide.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The animation can end after the screen has gone, so the image load and
                    // grow-back are skipped once the activity is finishing or destroyed.
                    if (!isFinishing() && !isDestroyed()) {
                        ((WallpaperRequestManager) Glide.with(EmojiActivity.this))
                                .loadString(addedEmojiIds.get(animIndex))
                                .placeholder(R.drawable.ic_emojisetting_add)
                                .into(mIv2AddEmoji);
                        scalesShow.start();
                        animIndex++;
                    }
                }
            });
        }

        @Override
        public void onGuideHide() {
            // Puts back the plain add icon and hides the guide text, undoing whatever image
            // onGuideShow left on the button.
            mTvNewEmojiGuide.setVisibility(View.GONE);
            mIv2AddEmoji.setImageResource(R.drawable.ic_emojisetting_add);
        }
    };

    private void syncAddedEmojis() {
        boolean needShow = false;
        ArrayList<String> hasShown = LauncherPrefs.getEmojiNewOnRightTopList();
        // With a stored list, a single added id not in it is enough to show the guide; with no
        // stored list, any added id counts. For example, stored [a, b] and added [a, c] shows it,
        // because c is new.
        if (!ValueChecks.isEmpty(hasShown) && !ValueChecks.isEmpty(addedEmojiIds)) {
            for (String tmp : addedEmojiIds) {
                if (!hasShown.contains(tmp)) {
                    needShow = true;
                    break;
                }
            }
        } else {
            if (!ValueChecks.isEmpty(addedEmojiIds)) {
                needShow = true;
            } else {
                needShow = false;
            }
        }
        if (needShow) {
            mIv2AddEmoji.setImageResource(R.drawable.ic_emojisetting_add);
            // start rotating the newly added emoji icons on the add button
            EmojiGuideController guideController = EmojiGuideController.getInstance();
            // Resets the controller's counters and gives it this screen's listener before any tick
            // can run.
            guideController.guideListener = guideListener;
            guideController.maxCount = 3;
            guideController.state = 0;
            guideController.count = 0;
            // The runnable is posted, after the controller's delay, only when the controller has a
            // handler.
            if (guideController.handler != null) {
                guideController.state = 3;
                guideController.handler.postDelayed(guideController.guideRunnable, guideController.delayMillis);
            }
            // Every id is saved as shown, so the next call finds none new and leaves the guide off
            // until the list gains an id.
            for (String tmp : addedEmojiIds) {
                LauncherPrefs.addEmojiNewOnRightTop(tmp);
            }
        } else {
            mIv2AddEmoji.setImageResource(R.drawable.ic_emojisetting_add);
        }

    }
}
