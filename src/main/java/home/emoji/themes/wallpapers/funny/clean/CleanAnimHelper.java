package home.emoji.themes.wallpapers.funny.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public final class CleanAnimHelper {
    public ObjectAnimator animatorX;
    public ObjectAnimator animatorY;
    public boolean repeating;
    /**
     * Scales both axes of view from their current scale to f together over duration. The listener
     * is on the set, so it fires once for the pair, not once per axis.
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
            // animator, such as those in CleanAnimHelper$1 and $2.
            animator.removeAllListeners();
            animator.end();
            animator.cancel();
        }
    }
}
