package home.emoji.themes.wallpapers.funny.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CleanAnimHelper$2 extends AnimatorListenerAdapter {
    final CleanAnimHelper helper;
    public CleanAnimHelper$2(CleanAnimHelper cleanAnimHelper) {
        this.helper = cleanAnimHelper;
    }

    /**
     * Loops animatorY by restarting it on every end until the helper's repeating flag is cleared.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        if (this.helper.repeating) {
            this.helper.animatorY.start();
        }
    }
}
