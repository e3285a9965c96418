package home.emoji.themes.wallpapers.funny.ui.clean.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

final class BezierImageView$1 extends AnimatorListenerAdapter {
    final /* synthetic */ BezierImageView view;

    BezierImageView$1(BezierImageView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Detaches the view once the animation ends. The parent must be a non-null ViewGroup, or
        // this line throws.
        super.onAnimationEnd(animation);
        ((ViewGroup) view.getParent()).removeView(view);
    }
}
