package home.emoji.themes.wallpapers.funny.ui.clean.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.junk.AppInfoUtils;
import home.emoji.themes.wallpapers.funny.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Runs the cleaning animation. The card squashes and springs back in a loop, icons fly along
 * curves into it, dust falls, and a size counter climbs. CleanningView$1.run builds and starts all
 * of this, so set packageNames and duration before it runs.
 */
public class CleanningView extends FrameLayout {


    /**
     * Icon indices below iconResIds.length use these drawables. Higher indices map into
     * packageNames at index - iconResIds.length, so index 5 uses packageNames.get(1).
     */
    static final int[] iconResIds = {
            R.drawable.storage_category_big_files,
            R.drawable.storage_category_musics,
            R.drawable.storage_category_pics,
            R.drawable.storage_category_videos,
    };
    public List<String> packageNames = new ArrayList<>();
    /**
     * Final value of the size counter, formatted by SizeFormatter.
     */
    public long duration;
    public CleanFinishListener finishListener;
    View vacuumCleaner;
    View vacuumCleanerBg;
    DustView dustView;
    /**
     * True from the end of CleanningView$1.run until stop(). The card loop restarts itself only
     * while this is set.
     */
    boolean cleaning;
    AnimatorSet mainAnimatorSet;
    private ValueAnimator scaleAnimator;
    ValueAnimator cleanAnimator, countAnimator;
    ObjectAnimator fadeAnimator;
    List<Animator> animators;
    /**
     * Grows by 300 for each icon and becomes the counter's duration. With 4 drawables and 2
     * packages it is 1800 ms.
     */
    long totalDelay;
    private PackageManager packageManager;
    public TextView sizeText;
    public TextView unitText;
    public TextView descText;


    public CleanningView(@NonNull Context context) {
        this(context, null);
    }

    public CleanningView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CleanningView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.clean_cleaning_view, this);
        vacuumCleaner = findViewById(R.id.clean_vacuum_cleaner);
        vacuumCleanerBg = findViewById(R.id.clean_vacuum_cleaner_bg);
        dustView = (DustView) findViewById(R.id.clean_dust_view);
        packageManager = context.getPackageManager();
        sizeText = findViewById(R.id.clean_cleanning_size_txt);
        unitText = findViewById(R.id.clean_cleanning_unit_txt);
        descText = findViewById(R.id.clean_cleanning_desc_txt);
    }

    /**
     * Needs animators already created and index below iconResIds.length + packageNames.size(), or
     * packageNames.get throws.
     */
    final void addIcon(int index) {
        int cardHeight = vacuumCleanerBg.getHeight();
        // Before layout the card width is 0, so screen width is used to keep the nextInt bound
        // positive. Height has no fallback: at 0 the trash and control points sit at y 0.
        int cardWidth = vacuumCleanerBg.getWidth() == 0 ? DensityUtils.getScreenWidth(getContext()) : vacuumCleanerBg.getWidth();
        Random random = new Random();
        // x falls in the middle 60% of the card. At width 1000, x is in [200, 799].
        int x = random.nextInt((int) (cardWidth * 0.6f)) + (int) (cardWidth * 0.2f);
        int y = 0;
        LayoutParams iconParams = new LayoutParams(DensityUtils.dpToPx(LauncherApplication.getInstance(), 40.0f), DensityUtils.dpToPx(LauncherApplication.getInstance(), 40.0f));
        BezierImageView bezierImageView = new BezierImageView(getContext());
        bezierImageView.setRotation(random.nextInt(90));
        // Placeholder image, replaced just below.
        bezierImageView.setImageResource(R.mipmap.ic_launcher);
        bezierImageView.setX(x);
        bezierImageView.setY(y);
        bezierImageView.setAlpha(0f);

        if (index < iconResIds.length) {
            bezierImageView.setImageResource(iconResIds[index]);
        } else {
            // app icon looked up by package name
            String packageName = packageNames.get(index - iconResIds.length);
            Drawable icon = AppInfoUtils.getAppIcon(packageManager, packageName);
            bezierImageView.setImageDrawable(icon);
        }

        Point startPoint = new Point(x, y);
        // The 80 px left shift is in raw pixels, not dp. The curve bends at 75% of card height and
        // ends at 85%.
        Point trashPoint = new Point(cardWidth / 2 - 80, (int) (cardHeight * 0.85f));
        Point controllPoint = new Point(cardWidth / 2 - 80, (int) (cardHeight * 0.75f));
        bezierImageView.setStartPoint(startPoint);
        bezierImageView.setEndPoint(trashPoint);
        bezierImageView.setControllPoint(controllPoint);
        addView(bezierImageView, iconParams);

        // About 2 s after start, icons leave 300 ms apart with up to 600 ms of jitter. Index 2
        // waits 2600 to 3199 ms.
        final long startDelay = random.nextInt(600) + index * 300 + 2000;
        AnimatorSet iconAnimatorSet = null;
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        if (bezierImageView.startPoint != null && bezierImageView.endPoint != null && bezierImageView.controlPoint != null) {
            iconAnimatorSet = new AnimatorSet();
            // Alpha stays 0 from setAlpha above until the delay ends, so the icon is hidden while
            // waiting.
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(bezierImageView, "alpha", 0.5f, 0);
            alphaAnimator.setDuration(600);
            alphaAnimator.setInterpolator(linearInterpolator);

            ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(bezierImageView,
                    "rotation", bezierImageView.getRotation(), bezierImageView.getRotation() + 180);
            rotateAnimator.setDuration(600);
            rotateAnimator.setInterpolator(linearInterpolator);

            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(bezierImageView,
                    "scaleX", 1f, 0.3f);
            scaleXAnimator.setDuration(600);
            scaleXAnimator.setInterpolator(linearInterpolator);

            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(bezierImageView,
                    "scaleY", 1f, 0.3f);
            scaleYAnimator.setDuration(600);
            scaleYAnimator.setInterpolator(linearInterpolator);

            ValueAnimator bezierAnimator = ValueAnimator.ofObject(new BezierEvaluator(bezierImageView.controlPoint),
                    bezierImageView.startPoint,
                    bezierImageView.endPoint);
            bezierAnimator.addUpdateListener(bezierImageView);
            bezierAnimator.setDuration(600);
            bezierAnimator.addListener(new BezierImageView.DetachOnEndListener(bezierImageView));
            bezierAnimator.setInterpolator(new LinearInterpolator());

            iconAnimatorSet.setStartDelay(startDelay);
            iconAnimatorSet.playTogether(alphaAnimator, bezierAnimator, rotateAnimator, scaleXAnimator, scaleYAnimator);
        }

        animators.add(iconAnimatorSet);
        // Only the fixed 300 ms step counts here, not the random jitter.
        totalDelay += 300;
    }

    /**
     * Does nothing unless cleaning. Clearing the flag first stops the card loop's end listeners
     * from restarting it when cancel fires their onAnimationEnd. Cancelling mainAnimatorSet also
     * fires its end listener, so the fade and finishListener still run after an early stop.
     */
    public final void stop() {
        if (cleaning) {
            cleaning = false;
            if (mainAnimatorSet != null && mainAnimatorSet.isRunning()) {
                mainAnimatorSet.cancel();
            }
            if (scaleAnimator != null && scaleAnimator.isRunning()) {
                scaleAnimator.cancel();
            }
            if (cleanAnimator != null && cleanAnimator.isRunning()) {
                cleanAnimator.cancel();
            }
            if (countAnimator != null && countAnimator.isRunning()) {
                countAnimator.cancel();
            }
            // running = false also makes DustView.onDraw skip the particles.
            if (dustView != null) {
                DustView dust = dustView;
                if (dust.running) {
                    dust.running = false;
                    if (dust.animatorSet != null && dust.animatorSet.isRunning()) {
                        dust.animatorSet.cancel();
                    }
                    if (dust.dustAnimator != null && dust.dustAnimator.isRunning()) {
                        dust.dustAnimator.cancel();
                    }
                }
            }
        }
    }

    /**
     * scaleAnimator is built once and reused. Over 1 s, ratio 0 to 0.05 widens the card to 1.1x,
     * flattens it to 0.95x and lifts the cleaner by 5% of card height. cleanAnimator then reverses
     * it and calls start() again, so the cycle repeats every 2 s while cleaning.
     */
    public final void start() {
        if (scaleAnimator == null) {
            // Card height is captured once, so later size changes are not picked up.
            final float cardHeight = vacuumCleanerBg.getHeight();
            // Pivot at top centre, so the card squashes toward its top edge.
            vacuumCleanerBg.setPivotX(getWidth() / 2);
            vacuumCleanerBg.setPivotY(0);
            scaleAnimator = ValueAnimator.ofFloat(0, 0.05f);
            scaleAnimator.setDuration(1000);
            scaleAnimator.setInterpolator(new DecelerateInterpolator());
            scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    final float ratio = (Float) valueAnimator.getAnimatedValue();
                    final float translation = ratio * cardHeight;
                    vacuumCleanerBg.setScaleX(1 + ratio * 2);
                    vacuumCleanerBg.setScaleY(1 - ratio);
                    vacuumCleaner.setTranslationY(-translation);
                }
            });
            scaleAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animator) {
                    // cleaning is set at the end of CleanningView$1.run, well before this first
                    // end fires 1 s later.
                    if (cleaning) {
                        final CleanningView view = CleanningView.this;

                        if (view.cleanAnimator == null) {
                            final float height = view.vacuumCleanerBg.getHeight();
                            view.vacuumCleanerBg.setPivotX(view.getWidth() / 2);
                            view.vacuumCleanerBg.setPivotY(0);
                            view.cleanAnimator = ValueAnimator.ofFloat(0.05f, 0);
                            view.cleanAnimator.setDuration(1000);
                            view.cleanAnimator.setInterpolator(new LinearInterpolator());
                            view.cleanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    final float ratio = (Float) valueAnimator.getAnimatedValue();
                                    final float translation = ratio * height;
                                    view.vacuumCleanerBg.setScaleX(1 + ratio * 2);
                                    view.vacuumCleanerBg.setScaleY(1 - ratio);
                                    view.vacuumCleaner.setTranslationY(-translation);
                                }
                            });
                            view.cleanAnimator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public final void onAnimationEnd(Animator animation) {
                                    if (view.cleaning) {
                                        view.start();
                                    }
                                }
                            });
                        }

                        view.cleanAnimator.start();
                    }
                }
            });
        }
        scaleAnimator.start();
    }

    /**
     * Plays the cleaning sequence once the view is laid out.
     */
    public final void showResult() {
        post(new CleanningView$1(this));
    }

    public final void setFinishListener(CleanFinishListener listener, List<String> packageNames,
            long duration) {
        this.finishListener = listener;
        this.packageNames = packageNames;
        this.duration = duration;
    }

    public interface CleanFinishListener {
        void onFinish();
    }
}
