package home.emoji.themes.wallpapers.funny.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CleanAnimHelper$1 extends AnimatorListenerAdapter {
    final CleanAnimHelper helper;
    public CleanAnimHelper$1(CleanAnimHelper cleanAnimHelper) {
        this.helper = cleanAnimHelper;
    }

    /**
     * Loops animatorX by restarting it on every end until the helper's repeating flag is cleared.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        if (this.helper.repeating) {
            this.helper.animatorX.start();
        }
    }
}
