/*
 * Restores a view's alpha, scale, translation, rotation and pivot to neutral values, and clears
 * the interpolator and start delay on its ViewCompat animator.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.animation;

import android.support.v4.view.ViewCompat;
import android.view.View;

public final class ViewResetter {
    public static void reset(View view) {
        ViewCompat.setAlpha(view, 1.0f);
        ViewCompat.setScaleY(view, 1.0f);
        ViewCompat.setScaleX(view, 1.0f);
        ViewCompat.setTranslationY(view, 0.0f);
        ViewCompat.setTranslationX(view, 0.0f);
        ViewCompat.setRotation(view, 0.0f);
        ViewCompat.setRotationY(view, 0.0f);
        ViewCompat.setRotationX(view, 0.0f);
        // The pivot is the centre of the measured size, using integer division: a width of 101
        // gives pivot 50. An unmeasured view gets pivot 0.
        ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
        ViewCompat.animate(view)
                .setInterpolator(null)
                .setStartDelay(0);
    }
}
