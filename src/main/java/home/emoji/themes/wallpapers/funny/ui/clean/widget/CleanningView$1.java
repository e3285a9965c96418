package home.emoji.themes.wallpapers.funny.ui.clean.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.animation.LinearInterpolator;

import home.emoji.themes.wallpapers.funny.util.DensityUtils;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.junk.SizeFormatter;

import java.util.ArrayList;

/**
 * Wires and starts the whole cleaning sequence. Widths read here become nextInt bounds, so the
 * views should be laid out or fall back to screen width. Each run replaces mainAnimatorSet and
 * animators.
 */
public final class CleanningView$1 implements Runnable {
    final CleanningView cleanningView;

    public CleanningView$1(CleanningView cleanningView) {
        this.cleanningView = cleanningView;
    }

    public final void run() {
        // Must come before the posted block, which uses endWidth as a nextInt bound.
        cleanningView.dustView.setEndWidth(cleanningView.vacuumCleaner.getWidth());
        final DustView dust = cleanningView.dustView;
        // set up and start the dust particles once the dust view is laid out
        dust.post(new Runnable() {
            public final void run() {
                dust.particleAnimators = new ArrayList<Animator>();
                dust.animatorSet = new AnimatorSet();
                dust.width = dust.getWidth() <= 0 ? DensityUtils.getScreenWidth(dust.getContext()) : dust.getWidth();
                // Fallback height keeps a 1.35 width-to-height ratio. Width 1080 gives height 800.
                dust.height = dust.getHeight() <= 0 ? (int) (dust.width / 1.35f) : dust.getHeight();

                for (int index = 0; index < dust.particles.length; ++index) {
                    // Particles start across the middle 80% and end in a centred band endWidth
                    // wide, so they converge on the cleaner. At width 1000 and endWidth 300, endX
                    // is in [350, 649].
                    final int startX = (int) (dust.width * 0.1f) + dust.random.nextInt((int) (dust.width * 0.8f));
                    final int endX = (dust.width - dust.endWidth) / 2 + dust.random.nextInt(dust.endWidth);
                    final int controlX = (dust.width - dust.endWidth) / 2 + dust.random.nextInt(dust.endWidth);
                    DustParticle particle = new DustParticle();
                    Point startPoint = new Point(startX, 0);
                    Point endPoint = new Point(endX, (int) (dust.height * 0.95f));
                    particle.controlPoint = new Point(controlX, (int) (dust.height * 0.9f));
                    particle.startPoint = startPoint;
                    particle.endPoint = endPoint;
                    // Up to 2 s of jitter plus 100 ms per index, so the last of 15 waits 1400 to
                    // 3399 ms. The loops repeat until stop() cancels them.
                    long startDelay = dust.random.nextInt(2000) + index * 100;
                    ValueAnimator particleAnimator = null;
                    LinearInterpolator interpolator = new LinearInterpolator();
                    if (particle.startPoint != null && particle.endPoint != null && particle.controlPoint != null) {
                        // Set before starting so onDraw has a position during the start delay.
                        particle.currentPoint = new Point(particle.startPoint.x, particle.startPoint.y);
                        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(particle.controlPoint), particle.startPoint, particle.endPoint);
                        animator.addUpdateListener(particle);
                        animator.setDuration(1000L);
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
                // Its value is unused. It only triggers a redraw every frame while the particles
                // move themselves.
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
                // Set last. particles slots are null until this loop fills them, and onDraw reads
                // them only while running.
                dust.running = true;
            }
        });
        // The card loop starts before cleaning is set. Its first end check comes 1 s later.
        cleanningView.start();
        cleanningView.mainAnimatorSet = new AnimatorSet();
        cleanningView.animators = new ArrayList<Animator>();

        for (int index = 0; index < CleanningView.iconResIds.length; ++index) {
            cleanningView.addIcon(index);
        }

        for (int index = CleanningView.iconResIds.length; index < CleanningView.iconResIds.length + cleanningView.packageNames.size(); ++index) {
            cleanningView.addIcon(index);
        }

        cleanningView.mainAnimatorSet.playTogether(cleanningView.animators);
        // Runs when every icon flight ends or the set is cancelled. It fades the view out over 300
        // ms, then notifies the listener and stops the loops.
        AnimatorListenerAdapter endListener = new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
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
        // Counts from 0 to duration over totalDelay ms, after the same 2 s base delay as the
        // icons. Six icons count for 1800 ms.
        cleanningView.countAnimator = ValueAnimator.ofFloat(0.0F, (float) cleanningView.duration);
        cleanningView.countAnimator.setDuration(cleanningView.totalDelay);
        cleanningView.countAnimator.setStartDelay(2000L);
        cleanningView.countAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                String formatString = SizeFormatter.format(((Float) valueAnimator.getAnimatedValue()).longValue());
                String[] splits = formatString.split(" ");
                // Expects SizeFormatter to return "value unit". Any other shape leaves the texts
                // unchanged.
                if (splits.length == 2) {
                    String sizeStr = splits[0];
                    String unitStr = splits[1];
                    cleanningView.sizeText.setText(sizeStr);
                    cleanningView.unitText.setText(unitStr);
                }
            }
        });
        cleanningView.countAnimator.start();
        // Set last, so stop() called before this point does nothing.
        cleanningView.cleaning = true;
    }
}
