/*
 * Forwards a click to the owning BoostLauncherGradeView's clickListener, read at click time, so a
 * listener set later is used and a null one skips forwarding.
 */
package home.emoji.themes.wallpapers.funny.ui.guide;

import android.view.View;

final class BoostGradeClickListener implements View.OnClickListener {
    private final BoostLauncherGradeView view;

    BoostGradeClickListener(BoostLauncherGradeView view) {
        this.view = view;
    }

    @Override public final void onClick(View v) {
        if (view.clickListener != null) {
            view.clickListener.onClick(v);
        }
    }
}
