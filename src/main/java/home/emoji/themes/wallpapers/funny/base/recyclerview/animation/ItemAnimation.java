package home.emoji.themes.wallpapers.funny.base.recyclerview.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Entry animation for an adapter row; BaseRecyclerAdapter plays the first animator.
 */
public interface ItemAnimation {
    Animator[] getAnimators(View view);
}
