/*
 * Gives each adapter row one entry animator that takes the view's alpha from 0 to 1, fading it in.
 */
package home.emoji.themes.wallpapers.funny.base.recyclerview.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Fades the row in from transparent.
 */
public class DefaultAnimation implements ItemAnimation {

    @Override
    public Animator[] getAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)};
    }
}
