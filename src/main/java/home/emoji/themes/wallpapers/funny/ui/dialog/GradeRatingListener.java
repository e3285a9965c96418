package home.emoji.themes.wallpapers.funny.ui.dialog;

import a.b.i_2;

import home.emoji.themes.wallpapers.funny.ui.widget.StarRatingBar;

import java.util.concurrent.TimeUnit;

final class GradeRatingListener implements StarRatingBar.OnRatingChangeListener {

    private final LauncherGradeDialog dialog;

    GradeRatingListener(LauncherGradeDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Each rating change overwrites dialogState, so the dialog holds only the newest subscription.
     */
    @Override public void onRatingChanged(float rating) {
        // Act on the selected rating after a short delay.
        dialog.dialogState = i_2.a(TimeUnit.SECONDS).a(a.b.a.b.a_2.a()).b(new RatingTimeoutConsumer(dialog, rating));
    }
}
