package home.emoji.themes.wallpapers.funny.ui.dialog;

import android.view.View;
import android.view.animation.Animation;

/**
 * Makes the finger visible at the start and hides it at the first repeat, so it is gone for the
 * later cycles.
 */
final class LauncherGradeDialog$2 implements Animation.AnimationListener {
    final LauncherGradeDialog dialog;

    LauncherGradeDialog$2(LauncherGradeDialog launcherGradeDialog) {
        this.dialog = launcherGradeDialog;
    }

    public final void onAnimationStart(Animation animation) {
        this.dialog.fingerIv.setVisibility(View.VISIBLE);
    }

    /**
     * Nothing to do: the finger is already hidden after the first repeat.
     */
    public final void onAnimationEnd(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {
        this.dialog.fingerIv.setVisibility(View.GONE);
    }
}
