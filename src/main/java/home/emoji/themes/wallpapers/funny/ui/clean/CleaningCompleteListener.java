/*
 * Shows the clean result when the cleaning animation view reports it has finished, passing true
 * where DelayedScanRunnable passes false.
 */
package home.emoji.themes.wallpapers.funny.ui.clean;

import home.emoji.themes.wallpapers.funny.ui.clean.widget.CleanningView;

final class CleaningCompleteListener implements CleanningView.CleanFinishListener {
    private final CleanActivity activity;

    CleaningCompleteListener(CleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.showCleanResult(true);
    }
}
