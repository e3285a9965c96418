/*
 * Drives a one-shot cleaning animation over a card and reports when it is done. showResult posts
 * CleaningSequenceStarter, whose run starts the dust in DustView and starts the card's
 * squash-and-release loop. That loop goes start, then scaleAnimator, then cleanAnimator, then
 * start again while cleaning is set. run also queues one flying icon per entry of iconResIds and
 * of packageNames through addIcon, and runs a size counter. addIcon fills the shared animators
 * list and totalDelay, so run must create animators first. When every icon set has ended, the view
 * fades out, calls finishListener, and stop cancels whatever is still running.
 */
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
import home.emoji.themes.wallpapers.funny.ui.clean.lib.junk.SizeFormatter;
import home.emoji.themes.wallpapers.funny.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Runs the cleaning animation. The card squashes and springs back in a loop, icons fly along
 * curves into it, dust falls, and a size counter climbs. CleaningSequenceStarter.run builds and
 * starts all of this, so set packageNames and duration before it runs.
 */
public class CleanningView extends FrameLayout {


    /**
     * Images for the first icons: addIcon uses these for index 0 to 3, and any higher index maps
     * to packageNames at index minus this array's length.
     */
    static final int[] iconResIds = {
            R.drawable.storage_category_big_files,
            R.drawable.storage_category_musics,
            R.drawable.storage_category_pics,
            R.drawable.storage_category_videos,
    };
    /**
     * App icons that fly in after the built-in ones; run adds one icon per entry, so 2 names give
     * 6 icons in all.
     */
    public List<String> packageNames = new ArrayList<>();
    /**
     * End value of the size counter, passed to SizeFormatter as a long; the counter's running time
     * comes from totalDelay, not from this value.
     */
    public long duration;
    /**
     * Called once the fade-out ends, just before stop.
     */
    public CleanFinishListener finishListener;
    /**
     * Lifted upward by the card loop while the background card is squashed.
     */
    View vacuumCleaner;
    /**
     * The squashed card; its width and height also set the icon flight path in addIcon.
     */
    View vacuumCleanerBg;
    DustView dustView;
    /**
     * True from the end of CleaningSequenceStarter.run until stop(). The card loop restarts itself
     * only while this is set.
     */
    boolean cleaning;
    /**
     * Plays every icon set together; its end starts the fade-out.
     */
    AnimatorSet mainAnimatorSet;
    /**
     * Built once in start and restarted on every turn of the loop.
     */
    private ValueAnimator scaleAnimator;
    ValueAnimator cleanAnimator, countAnimator;
    ObjectAnimator fadeAnimator;
    /**
     * Per-icon sets gathered by addIcon before run plays them as one set.
     */
    List<Animator> animators;
    /**
     * Grows by 300 ms per icon and becomes the counter's duration.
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
     * Creates one icon view at a random spot on the top edge and queues its 600 ms flight into the
     * card, to start after a staggered delay.
     */
    final void addIcon(int index) {
        int cardHeight = vacuumCleanerBg.getHeight();
        // Before layout the card width is 0, so the screen width stands in and keeps the bound
        // given to nextInt positive.
        int cardWidth = vacuumCleanerBg.getWidth() == 0 ? DensityUtils.getScreenWidth(getContext()) : vacuumCleanerBg.getWidth();
        Random random = new Random();
        // x falls in the middle 60% of the card: for a cardWidth of 1000, nextInt(600) + 200 gives
        // 200 to 799.
        int x = random.nextInt((int) (cardWidth * 0.6f)) + (int) (cardWidth * 0.2f);
        int y = 0;
        LayoutParams iconParams = new LayoutParams(DensityUtils.dpToPx(LauncherApplication.getInstance(), 40.0f), DensityUtils.dpToPx(LauncherApplication.getInstance(), 40.0f));
        BezierImageView bezierImageView = new BezierImageView(getContext());
        bezierImageView.setRotation(random.nextInt(90));
        bezierImageView.setImageResource(R.mipmap.ic_launcher);
        bezierImageView.setX(x);
        bezierImageView.setY(y);
        // Hidden during its start delay; when the set starts, the alpha animator jumps it to 0.5
        // and fades it to 0.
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
        // End and control points share an x 80 px left of centre, so the curve bends down onto the
        // card; for a 1000 by 600 card the end is (420, 510) and the control is (420, 450).
        Point trashPoint = new Point(cardWidth / 2 - 80, (int) (cardHeight * 0.85f));
        Point controllPoint = new Point(cardWidth / 2 - 80, (int) (cardHeight * 0.75f));
        bezierImageView.setStartPoint(startPoint);
        bezierImageView.setEndPoint(trashPoint);
        bezierImageView.setControllPoint(controllPoint);
        addView(bezierImageView, iconParams);

        // Icons leave about 300 ms apart after a 2 s base, with up to 599 ms of jitter: index 2
        // starts between 2600 and 3199 ms. The 2 s base matches the counter's start delay.
        final long startDelay = random.nextInt(600) + index * 300 + 2000;
        AnimatorSet iconAnimatorSet = null;
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        if (bezierImageView.startPoint != null && bezierImageView.endPoint != null && bezierImageView.controlPoint != null) {
            iconAnimatorSet = new AnimatorSet();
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

            // Evaluates the quadratic curve from the start point through the control point to the
            // end; the view itself receives each evaluated point as an update listener.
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

        // Queued rather than started, so run can play all sets together and take their joint end
        // as the end of the sequence.
        animators.add(iconAnimatorSet);
        // Keeps the counter's length in step with the 300 ms spacing: on a first run with 4
        // built-in icons and 2 packages it reaches 1800 ms.
        totalDelay += 300;
    }

    /**
     * Does nothing unless cleaning is set, so repeat calls and calls made before run finishes are
     * ignored.
     */
    public final void stop() {
        if (cleaning) {
            // Cleared before cancelling because cancel delivers onAnimationEnd, and the loop
            // listeners restart the card only while cleaning is true.
            cleaning = false;
            if (mainAnimatorSet != null && mainAnimatorSet.isRunning()) {
                // Cancelling the icon set still fires its end listener, so the fade and
                // finishListener follow about 300 ms later.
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
            if (dustView != null) {
                DustView dust = dustView;
                // Clearing running makes DustView.onDraw draw no dots on its next pass.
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
     * Runs the squash half of the card loop. The animator is built on the first call and then
     * restarted by cleanAnimator's end listener on each turn.
     */
    public final void start() {
        if (scaleAnimator == null) {
            // Height is captured only once, so later size changes don't reach the translation.
            final float cardHeight = vacuumCleanerBg.getHeight();
            vacuumCleanerBg.setPivotX(getWidth() / 2);
            // Pivot at the top centre of this view, so the card widens to both sides and shrinks
            // from the bottom up.
            vacuumCleanerBg.setPivotY(0);
            // At the peak ratio of 0.05 the card is 1.1 times as wide and 0.95 times as tall, and
            // a 600 px card lifts vacuumCleaner by 30 px.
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
                    // cleaning is set at the end of CleaningSequenceStarter.run, well before this
                    // first end fires 1 s later.
                    if (cleaning) {
                        final CleanningView view = CleanningView.this;

                        // Release half, built once: it takes the same values from 0.05 back to 0
                        // linearly over 1 s, which gives a 2 s cycle.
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
                                        // Starts the next squash; once cleaning is false, the card
                                        // stays at its normal size.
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
        post(new CleaningSequenceStarter(this));
    }

    /**
     * Stores the list reference as given; run reads packageNames and duration only when it
     * executes.
     */
    public final void setFinishListener(CleanFinishListener listener, List<String> packageNames,
            long duration) {
        this.finishListener = listener;
        this.packageNames = packageNames;
        this.duration = duration;
    }

    public interface CleanFinishListener {
        void onFinish();
    }

    /**
     * Posted by showResult so sizes are read after layout; run builds and starts every animator in
     * the sequence.
     */
    public static final class CleaningSequenceStarter implements Runnable {
        final CleanningView cleanningView;

        public CleaningSequenceStarter(CleanningView cleanningView) {
            this.cleanningView = cleanningView;
        }

        public final void run() {
            // Dust lands within 60% of the cleaner's width; see DustView.setEndWidth.
            cleanningView.dustView.setEndWidth(cleanningView.vacuumCleaner.getWidth());
            final DustView dust = cleanningView.dustView;
            // set up and start the dust particles once the dust view is laid out
            dust.post(new Runnable() {
                public final void run() {
                    dust.particleAnimators = new ArrayList<Animator>();
                    dust.animatorSet = new AnimatorSet();
                    // Falls back when the dust view has no size yet: width becomes the screen
                    // width, and height becomes width / 1.35, so 1080 gives 800.
                    dust.width = dust.getWidth() <= 0 ? DensityUtils.getScreenWidth(dust.getContext()) : dust.getWidth();
                    dust.height = dust.getHeight() <= 0 ? (int) (dust.width / 1.35f) : dust.getHeight();

                    for (int index = 0; index < dust.particles.length; ++index) {
                        // Particles start across the middle 80% of the top edge. End and control x
                        // stay in a centred band endWidth wide: with a width of 1080 and an
                        // endWidth of 300, that band runs from 390 to 689.
                        final int startX = (int) (dust.width * 0.1f) + dust.random.nextInt((int) (dust.width * 0.8f));
                        final int endX = (dust.width - dust.endWidth) / 2 + dust.random.nextInt(dust.endWidth);
                        final int controlX = (dust.width - dust.endWidth) / 2 + dust.random.nextInt(dust.endWidth);
                        DustParticle particle = new DustParticle();
                        Point startPoint = new Point(startX, 0);
                        Point endPoint = new Point(endX, (int) (dust.height * 0.95f));
                        particle.controlPoint = new Point(controlX, (int) (dust.height * 0.9f));
                        particle.startPoint = startPoint;
                        particle.endPoint = endPoint;
                        // Staggered by 100 ms per slot plus up to 1999 ms of jitter, so slot 14
                        // begins between 1400 and 3399 ms.
                        long startDelay = dust.random.nextInt(2000) + index * 100;
                        ValueAnimator particleAnimator = null;
                        LinearInterpolator interpolator = new LinearInterpolator();
                        if (particle.startPoint != null && particle.endPoint != null && particle.controlPoint != null) {
                            // Seeded with the start point so onDraw has a position before the
                            // first update.
                            particle.currentPoint = new Point(particle.startPoint.x, particle.startPoint.y);
                            ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(particle.controlPoint), particle.startPoint, particle.endPoint);
                            animator.addUpdateListener(particle);
                            animator.setDuration(1000L);
                            // Each particle falls again every second until stop cancels the set.
                            animator.setRepeatCount(ValueAnimator.INFINITE);
                            animator.setRepeatMode(ValueAnimator.RESTART);
                            animator.setInterpolator(interpolator);
                            animator.setStartDelay(startDelay);
                            particleAnimator = animator;
                        }

                        if (particleAnimator != null) {
                            dust.particleAnimators.add(particleAnimator);
                        }

                        dust.particles[index] = particle;
                    }

                    dust.animatorSet.playTogether(dust.particleAnimators);
                    // The only code here that calls invalidate: it redraws the dust each frame and
                    // repeats every 600 ms without end.
                    dust.dustAnimator = ValueAnimator.ofFloat(0, 1);
                    dust.dustAnimator.setDuration(600);
                    dust.dustAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    dust.dustAnimator.setRepeatMode(ValueAnimator.RESTART);
                    dust.dustAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                            dust.invalidate();
                        }
                    });
                    dust.dustAnimator.start();
                    dust.animatorSet.start();
                    // Set last, so onDraw reads particles only after every slot has been filled.
                    dust.running = true;
                }
            });
            // Starts the card loop; the first squash ends 1 s later, and its listener checks
            // cleaning then.
            cleanningView.start();
            // Fresh set and list are needed before addIcon, which appends to animators.
            cleanningView.mainAnimatorSet = new AnimatorSet();
            cleanningView.animators = new ArrayList<Animator>();

            for (int index = 0; index < CleanningView.iconResIds.length; ++index) {
                cleanningView.addIcon(index);
            }

            // Package icons continue the index after the built-in ones, so index minus
            // iconResIds.length picks the name.
            for (int index = CleanningView.iconResIds.length; index < CleanningView.iconResIds.length + cleanningView.packageNames.size(); ++index) {
                cleanningView.addIcon(index);
            }

            // The set ends when the latest-starting icon finishes.
            cleanningView.mainAnimatorSet.playTogether(cleanningView.animators);
            AnimatorListenerAdapter endListener = new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animator) {
                    // Fades the whole view from opaque to clear in 300 ms; the listener added just
                    // after start still catches the end.
                    cleanningView.fadeAnimator = ObjectAnimator.ofFloat(cleanningView, "alpha", new float[]{1.0F, 0.0F});
                    cleanningView.fadeAnimator.setDuration(300L);
                    cleanningView.fadeAnimator.start();
                    cleanningView.fadeAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public final void onAnimationEnd(Animator animation) {
                            if (cleanningView.finishListener != null) {
                                cleanningView.finishListener.onFinish();
                            }

                            cleanningView.stop();
                        }
                    });
                }
            };
            cleanningView.mainAnimatorSet.addListener(endListener);
            cleanningView.mainAnimatorSet.start();
            // Counts from 0 to duration, after the same 2 s base delay as the icons.
            cleanningView.countAnimator = ValueAnimator.ofFloat(0.0F, (float) cleanningView.duration);
            cleanningView.countAnimator.setDuration(cleanningView.totalDelay);
            cleanningView.countAnimator.setStartDelay(2000L);
            cleanningView.countAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    String formatString = SizeFormatter.format(((Float) valueAnimator.getAnimatedValue()).longValue());
                    String[] splits = formatString.split(" ");
                    // Only a result with exactly one space updates the texts; any other form
                    // leaves the previous values showing.
                    if (splits.length == 2) {
                        String sizeStr = splits[0];
                        String unitStr = splits[1];
                        cleanningView.sizeText.setText(sizeStr);
                        cleanningView.unitText.setText(unitStr);
                    }
                }
            });
            cleanningView.countAnimator.start();
            // Set last, so a stop call made before this point does nothing.
            cleanningView.cleaning = true;
        }
    }
}
