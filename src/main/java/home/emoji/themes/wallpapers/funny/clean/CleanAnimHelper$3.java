package home.emoji.themes.wallpapers.funny.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public final class CleanAnimHelper$3 extends AnimatorListenerAdapter {
    final CleanAnimHelper helper;
    final ObjectAnimator firstAnimator;
    final ObjectAnimator secondAnimator;
    final AnimatorSet animatorSet;
    final View targetView;

    public CleanAnimHelper$3(CleanAnimHelper cleanAnimHelper, View view, ObjectAnimator objectAnimator, ObjectAnimator objectAnimator2, AnimatorSet animatorSet) {
        this.helper = cleanAnimHelper;
        this.targetView = view;
        this.firstAnimator = objectAnimator;
        this.secondAnimator = objectAnimator2;
        this.animatorSet = animatorSet;
    }

    /**
     * While repeating is set, each end of the set restarts both animators and the set itself,
     * giving an endless loop until repeating is cleared.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        if (this.helper.repeating) {
            this.firstAnimator.start();
            this.secondAnimator.start();
            this.animatorSet.start();
        }
    }

    /**
     * The target view is shown only when the set actually starts, so it can stay hidden through
     * any start delay.
     */
    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.targetView.setVisibility(View.VISIBLE);
    }
}
