/*
 * Click handler for the grade view in CleanResultDialog: it logs an analytics event, calls
 * Navigator.openTransparent with the dialog's context and 10, then dismisses the dialog, which
 * also releases any ad manager.
 */
package home.emoji.themes.wallpapers.funny.clean;

import android.view.View;

import home.emoji.themes.wallpapers.funny.base.navigation.Navigator;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

final class RatingClickListener implements View.OnClickListener {

    private final CleanResultDialog dialog;

    RatingClickListener(CleanResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        FirebaseTracker.getInstance().logEventWithDeviceId("dialog_boostrating_click");
        Navigator.openTransparent(dialog.getContext(), 10);
        dialog.dismiss();
    }
}
