/*
 * Home-screen widget that shows memory usage as a colored ring and number, and runs a cleaning
 * animation when tapped or when a selected CheckState arrives on the event bus. The constructor
 * sizes the icon, label and flash overlay from launcher icon preferences, then draws the initial
 * percent. startClean drives the sequence: the ring shrinks away, CleanFlashView animates while
 * memoryPercent counts down to a random target, then a very slow animator counts it back up toward
 * real usage, and the flash view's finish callback restores the ring and shows the result dialog.
 * The shared memoryPercent field carries the value between these animators, and the dialog's ad is
 * preloaded here only in the case where its show() would render one.
 */
package home.emoji.themes.wallpapers.funny.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hello.launcher.CellLayout;
import com.hello.launcher.DeviceProfile;
import com.hello.launcher.Launcher;
import com.hello.launcher.LauncherModel;
import com.hello.launcher.util.Themes;
import com.squareup.otto.Subscribe;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ads.NativeAdsManager;
import home.emoji.themes.wallpapers.funny.appwidget.WidgetRefreshListener;
import home.emoji.themes.wallpapers.funny.appwidget.view.BaseCustomView;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.clean.cleanflash.CleanFlashView;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.ui.boost.model.CheckState;
import home.emoji.themes.wallpapers.funny.ui.boost.utils.MemoryUtils;
import home.emoji.themes.wallpapers.funny.ui.guide.launcher.GuideHelper;
import home.emoji.themes.wallpapers.funny.ui.settings.grid.GridSizes;
import home.emoji.themes.wallpapers.funny.ui.widget.progress.CircularProgress;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;
import home.emoji.themes.wallpapers.funny.util.TimeUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

import java.util.Random;

public class CleanWidgetView extends BaseCustomView implements View.OnClickListener
        , WidgetRefreshListener {

    /**
     * Slow count-up animator started after each clean; kept as a field so the next clean can
     * cancel it and attach and detach can resume or pause it.
     */
    ValueAnimator countAnimator;
    private CellLayout cellLayout;
    private View contentView;
    private CircularProgress progressView;
    private TextView memoryText;
    private TextView memoryPercentText;
    private int redColor;
    private int yellowColor;
    private int greenColor;
    private int redBgColor;
    private int yellowBgColor;
    private int greenBgColor;
    private FrameLayout memoryUsedLayout;
    private ImageView memoryIcon;
    private TextView cleanText;
    private FrameLayout cleanerResizeLayout;
    CleanFlashView flashView;
    /**
     * Displayed usage percent, read once from MemoryUtils at construction and then rewritten on
     * every animator frame in startClean; refreshProgress redraws from it.
     */
    int memoryPercent;
    private Launcher launcher;

    public CleanWidgetView(final Context context, CellLayout cellLayout) {
        super(context);
        this.cellLayout = cellLayout;
        launcher = Launcher.getLauncher(context);
        final Context context1 = getContext();
        redColor = getResources().getColor(R.color.clean_red);
        yellowColor = getResources().getColor(R.color.clean_yellow);
        greenColor = getResources().getColor(R.color.clean_green);
        redBgColor = getResources().getColor(R.color.clean_red_bg);
        yellowBgColor = getResources().getColor(R.color.clean_yellow_bg);
        greenBgColor = getResources().getColor(R.color.clean_green_bg);
        final DeviceProfile profile = launcher.getDeviceProfile();
        memoryPercent = MemoryUtils.getMemoryUsagePercent(getContext());
        contentView = LayoutInflater.from(context1).inflate(R.layout.widget_custom_clean, this, false);
        cleanText = contentView.findViewById(R.id.widget_clean_text);
        flashView = contentView.findViewById(R.id.clean_blackHoleView);
        memoryIcon = contentView.findViewById(R.id.memory_fg_bg);
        cleanerResizeLayout = contentView.findViewById(R.id.widget_cleaner_resize);
        progressView =  contentView.findViewById(R.id.task_memory_used);
        memoryText = contentView.findViewById(R.id.memory_text);
        memoryPercentText = contentView.findViewById(R.id.memory_text_per);
        memoryUsedLayout = contentView.findViewById(R.id.task_memory_used_layout);
        contentView.setOnClickListener(this);

        // Icon size preference as a fraction, so 100 gives 1.0 and 80 gives 0.8; every icon
        // dimension below is multiplied by it.
        final float scale = LauncherPrefs.getIconSize(false)/100f;
        Drawable memoryIconFg = getResources().getDrawable(R.drawable.ic_clean_fg);
        Drawable bg = getResources().getDrawable(R.drawable.ic_clean_bg);
        memoryUsedLayout.setBackground(bg);
        memoryIcon.setBackground(memoryIconFg);
        //text
        Drawable d = getResources().getDrawable(R.drawable.ic_clean_fg);
        float padding = DeviceUtils.dpToPx(3);
        // The drawable is inset by one scaled padding at the top, and its right and bottom are
        // iconSizePx minus two and one paddings; e.g. iconSizePx 144, padding 9 px, scale 1 gives
        // bounds 0, 9, 126, 135, a 126 px square.
        d.setBounds(0, (int)(padding * scale), (int)((profile.iconSizePx - padding * 2) * scale), (int)((profile.iconSizePx - padding) * scale));
        cleanText.setCompoundDrawablePadding(profile.iconDrawablePaddingPx + (int)(padding * 2 * scale));
        cleanText.setCompoundDrawables(null, d, null, null);
        float iconLabelSize = LauncherPrefs.getIconLabelSize(false) / 100f ;
        // 用sp表示的TextSize
        float pxToDp = DeviceUtils.pxToSp((int) cleanText.getTextSize());
        // setTextSize(float) takes sp, hence the conversion from the pixel size first; e.g. 12 sp
        // with a label size of 120 becomes 14.4 sp.
        float val = iconLabelSize * pxToDp;
        // A blank label color preference falls back to the theme's workspace text color; otherwise
        // the stored string goes to Color.parseColor.
        int color =  ValueChecks.isBlank(LauncherPrefs.getIconLabelColor()) ?
                Themes.getAttrColor(launcher, R.attr.workspaceTextColor) :
                Color.parseColor(LauncherPrefs.getIconLabelColor());
        cleanText.setTextSize(val);
        cleanText.setTextColor(color);
        // The same default icon size offset is added to the cleaner layout's top margin below, so
        // the ring sits at the same height as the label's top drawable.
        int padding1 = GridSizes.getDefaultIconSize();
        cleanText.setPadding(0, padding1, 0, 0);
        //cleaner layout
        RelativeLayout.LayoutParams layoutParams_r = (RelativeLayout.LayoutParams) cleanerResizeLayout.getLayoutParams();
        // The ring square is the scaled icon minus both scaled paddings, each term truncated
        // separately; with the numbers above it is 144 - 18 = 126 px, the same size as the
        // drawable.
        layoutParams_r.width = (int) (profile.iconSizePx * scale) - (int)(padding * 2 * scale);
        layoutParams_r.height = (int) (profile.iconSizePx * scale) - (int)(padding * 2 * scale);
        layoutParams_r.topMargin = (int)(padding * scale) + padding1;
        cleanerResizeLayout.setLayoutParams(layoutParams_r);
        //flash layout
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flashView.getLayoutParams();
        // The flash overlay starts at the full scaled icon size; startClean enlarges it to the
        // cell width.
        layoutParams.width = (int) (profile.iconSizePx * scale);
        layoutParams.height = (int) (profile.iconSizePx * scale);
        flashView.setLayoutParams(layoutParams);
        // Draws the percent read above before the content is attached.
        refreshProgress();

        addView(contentView);
    }

    /**
     * Redraws the ring and number from the current memoryPercent without reading memory usage
     * again.
     */
    private void refreshProgress() {
        setProgressAndColor(memoryPercent);
    }

    private void startClean() {
        // The flash view and its icon container are made square at the cell width, so the effect
        // covers the whole cell rather than just the icon.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flashView.getLayoutParams();
        layoutParams.width = cellLayout.getCellWidth();
        layoutParams.height = cellLayout.getCellWidth();
        flashView.setLayoutParams(layoutParams);
        CleanFlashView cleanFlashView = flashView;
        int cellWidth = cellLayout.getCellWidth();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cleanFlashView.etmIconContainer.getLayoutParams();
        params.width = cellWidth;
        params.height = cellWidth;
        cleanFlashView.etmIconContainer.setLayoutParams(params);
        // The ring layout is scaled with arguments 0 and 250 and made invisible when that ends,
        // leaving only the flash effect; onFinished brings it back.
        CleanAnimHelper.animateScale(memoryUsedLayout, 0, 250, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                memoryUsedLayout.setVisibility(View.INVISIBLE);
            }
        });
        flashView.setVisibility(VISIBLE);
        // Disabling the content view blocks further taps, each of which would start another clean,
        // until the restore animation enables it again.
        contentView.setEnabled(false);

        final Random random = new Random();
        // The target after cleaning lies in 28..34: nextInt(34) is 0..33, modulo 7 gives 0..6,
        // plus 28; e.g. a draw of 20 gives 20 % 7 = 6, so 34.
        int percent = random.nextInt(34) % 7 + 28;
        flashView.start(memoryPercent);
        flashView.setVisibility(VISIBLE);
        flashView.initAnim();
        // When the flash animation finishes, the ring is scaled back with 1 and 300, and only
        // after that is the result dialog shown, the tap lock lifted and the flash hidden.
        flashView.setOnAnimationListener(new CleanFlashView.OnFinishListener() {
            @Override
            public void onFinished() {
                flashView.reset();
                memoryUsedLayout.setVisibility(View.VISIBLE);
                CleanAnimHelper.animateScale(memoryUsedLayout, 1, 300, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        flashView.progressDialog.show();
                        contentView.setEnabled(true);
                        flashView.setVisibility(GONE);
                    }
                });
            }
        });
        // The countdown never goes upward: if usage is already below the random target, e.g. 25
        // against 30, the target becomes 25.
        if (percent > memoryPercent)
            percent = memoryPercent;
        //动画
        ValueAnimator animation = ValueAnimator.ofInt(memoryPercent, percent);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                memoryPercent = (int) animation.getAnimatedValue();
                flashView.setCurrentPercent(memoryPercent);
            }
        });
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Random random = new Random();
                // After the countdown, usage is read again and 0..9 added, so the ring climbs from
                // the cleaned value to a figure near real usage; e.g. real 55 and a draw of 4 give
                // 59.
                final int toPer = MemoryUtils.getMemoryUsagePercent(getContext()) + random.nextInt(10);
                // A count left running by an earlier clean is cancelled, so two animators never
                // write memoryPercent at the same time.
                if (countAnimator != null && countAnimator.isRunning()) {
                    countAnimator.pause();
                    countAnimator.cancel();
                }
                countAnimator = ValueAnimator.ofInt(memoryPercent, toPer);
                countAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        memoryPercent = (int) animation.getAnimatedValue();
                        setProgressAndColor(memoryPercent);
                    }
                });
                countAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
                countAnimator.setInterpolator(new DecelerateInterpolator());
                // 1,260,000 ms is 21 minutes, so the decelerating count creeps back up slowly
                // instead of jumping right after the clean.
                countAnimator.setDuration(1260000L);
                countAnimator.start();
            }
        });
        animation.setDuration(4000);
        animation.start();
        // save percent
        AppSettings.setCleanLastPercent(percent);
        // The ad is loaded only when CleanResultDialog.show would reach its ad branch: the speed
        // guide is skipped (launcher already default, or guide shown today) and the grade view has
        // already had its one showing (nonzero grade time).
        if (GuideHelper.isDefaultLauncherSet(getContext())
                || TimeUtils.isSameDay(AppSettings.getGuideSpeedShowTime(), System.currentTimeMillis())) {
            final CleanResultDialog resultDialog = flashView.progressDialog;
            if ((TimeUtils.isSameDay(AppSettings.getGuideSpeedShowTime(), System.currentTimeMillis())
                    || GuideHelper.isDefaultLauncherSet(resultDialog.getContext()))
                    && LauncherPrefs.getBoostLauncherGradeShowTime() != 0) {
                // The manager is stored on the dialog, which renders it in show() and releases it
                // in dismiss(); the callbacks are empty because show() checks isReady itself.
                resultDialog.adManager = new NativeAdsManager(resultDialog.getContext(),
                        resultDialog.context.getResources().getStringArray(R.array.speed_up_native));
                resultDialog.adManager.load(R.layout.item_native_ad_speed_up, new NativeAdsManager.NativeListener() {
                    @Override
                    public void onLoadAdsError(final String s) {

                    }

                    @Override
                    public void onAdsLoaded() {
                    }

                    @Override
                    public void onAdsClick() {
                    }

                    @Override
                    public void onAdsClosed() {
                    }

                });
            }
        }
    }

    @Override
    public final void refresh() {
        // Takes the theme's workspace text color only, not the LauncherPrefs label color the
        // constructor may have applied.
        cleanText.setTextColor(Themes.getAttrColor(getContext(), R.attr.workspaceTextColor));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Event bus registration lasts only while attached to a window, so onUpdateBoostEvent
        // reaches only attached widgets; a count paused at detach resumes here.
        EventBusHelper.register(this);
        if (countAnimator != null && countAnimator.isPaused()) {
            countAnimator.resume();
        }
    }

    @Override
    public void onClick(View view) {
        startClean();
        FirebaseTracker.getInstance().logEventWithDeviceId("boost_widget_click");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregister(this);
        // Pausing rather than cancelling keeps the long count at its current value across a
        // detach.
        if (countAnimator != null && countAnimator.isRunning()) {
            countAnimator.pause();
        }
    }

    @Subscribe
    public void onUpdateBoostEvent(CheckState state) {
        // A selected state switches to the page from LauncherModel.getCleanScreenId and shows the
        // workspace before cleaning, so the animation plays in view; otherwise the ring is just
        // redrawn from memoryPercent.
        if (state.selected){
            launcher.getWorkspace().setCurrentPage(LauncherModel.getCleanScreenId());
            launcher.showWorkspace(false);
            startClean();
        } else {
            refreshProgress();
        }
    }

    /**
     * Color bands: above 60 red, 41 to 60 yellow, 40 and below green; e.g. 60 is yellow and 61
     * red. Every count animator frame calls this, and only the number text changes, not the
     * percent label's text.
     */
    public void setProgressAndColor(int percent) {
        if (percent > 60) {
            progressView.setProgressColor(redColor);
            progressView.setBgProgressColor(redBgColor);
            memoryText.setTextColor(redColor);
            memoryPercentText.setTextColor(redColor);
        } else if (percent > 40) {
            progressView.setProgressColor(yellowColor);
            progressView.setBgProgressColor(yellowBgColor);
            memoryText.setTextColor(yellowColor);
            memoryPercentText.setTextColor(yellowColor);
        } else {
            progressView.setProgressColor(greenColor);
            progressView.setBgProgressColor(greenBgColor);
            memoryText.setTextColor(greenColor);
            memoryPercentText.setTextColor(greenColor);
        }
        progressView.setCircularProgress(percent);
        memoryText.setText(String.valueOf(percent));
    }

}
