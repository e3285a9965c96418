package home.emoji.themes.wallpapers.funny.ui.dialog;


import home.emoji.themes.wallpapers.funny.ui.widget.StarRatingBar;

import java.util.concurrent.TimeUnit;

import home.emoji.themes.wallpapers.funny.util.RxUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

final class GradeRatingListener implements StarRatingBar.OnRatingChangeListener {

    private final LauncherGradeDialog dialog;

    GradeRatingListener(LauncherGradeDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Each rating change disposes and replaces dialogState, so only the newest rating is acted on.
     */
    @Override public void onRatingChanged(float rating) {
        // Act on the selected rating after a short delay.
        RxUtils.dispose(dialog.dialogState);
        dialog.dialogState = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new RatingTimeoutConsumer(dialog, rating));
    }
}
