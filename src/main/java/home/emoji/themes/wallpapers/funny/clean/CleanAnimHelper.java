/*
 * Holds a pair of looping animators and a shared repeating flag, plus static helpers that scale a
 * view on both axes and stop an animator. Each Repeat listener restarts its animator or set from
 * onAnimationEnd only while repeating is true, so clearing the flag lets the current cycle finish
 * and ends the loop. CleanFlashView stores its black hole spins in animatorX and animatorY, sets
 * repeating before spinning, and clears it in scheduleFinish before it calls stopAnimator on both.
 */
package home.emoji.themes.wallpapers.funny.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public final class CleanAnimHelper {
    public ObjectAnimator animatorX;
    public ObjectAnimator animatorY;
    /**
     * Every Repeat listener reads this at the end of each cycle; a cycle that is already running
     * still completes after it turns false.
     */
    public boolean repeating;
    /**
     * Scales X and Y from their current values to f in one AnimatorSet, so the listener gets a
     * single start and a single end for both axes; an f of 0 shrinks the view to nothing.
     */
    public static void animateScale(final View view, float f, long duration, AnimatorListenerAdapter animatorListener) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", view.getScaleX(), f);
        animatorX.setDuration(duration);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", view.getScaleY(), f);
        animatorY.setDuration(duration);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.addListener(animatorListener);
        animatorSet.start();
    }
    public static void stopAnimator(Animator animator) {
        if (animator != null) {
            // Listeners are dropped before end() so the end callback cannot restart a looping
            // animator, such as RepeatXListener and RepeatYListener.
            animator.removeAllListeners();
            animator.end();
            animator.cancel();
        }
    }

    public static final class RepeatXListener extends AnimatorListenerAdapter {
        final CleanAnimHelper helper;
        public RepeatXListener(CleanAnimHelper cleanAnimHelper) {
            this.helper = cleanAnimHelper;
        }

        @Override
        public final void onAnimationEnd(Animator animator) {
            if (this.helper.repeating) {
                this.helper.animatorX.start();
            }
        }
    }

    public static final class RepeatYListener extends AnimatorListenerAdapter {
        final CleanAnimHelper helper;
        public RepeatYListener(CleanAnimHelper cleanAnimHelper) {
            this.helper = cleanAnimHelper;
        }

        @Override
        public final void onAnimationEnd(Animator animator) {
            if (this.helper.repeating) {
                this.helper.animatorY.start();
            }
        }
    }

    /**
     * While repeating holds, replays both animators and the set on each end; each start() begins
     * again from that animator's own start values. It also makes targetView visible whenever an
     * animation it listens to starts.
     */
    public static final class RepeatSetListener extends AnimatorListenerAdapter {
        final CleanAnimHelper helper;
        final ObjectAnimator firstAnimator;
        final ObjectAnimator secondAnimator;
        final AnimatorSet animatorSet;
        final View targetView;

        public RepeatSetListener(CleanAnimHelper cleanAnimHelper, View view, ObjectAnimator objectAnimator, ObjectAnimator objectAnimator2, AnimatorSet animatorSet) {
            this.helper = cleanAnimHelper;
            this.targetView = view;
            this.firstAnimator = objectAnimator;
            this.secondAnimator = objectAnimator2;
            this.animatorSet = animatorSet;
        }

        @Override
        public final void onAnimationEnd(Animator animator) {
            if (this.helper.repeating) {
                this.firstAnimator.start();
                this.secondAnimator.start();
                this.animatorSet.start();
            }
        }

        @Override
        public final void onAnimationStart(Animator animator) {
            super.onAnimationStart(animator);
            this.targetView.setVisibility(View.VISIBLE);
        }
    }
}
