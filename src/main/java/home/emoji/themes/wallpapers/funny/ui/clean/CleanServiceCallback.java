package home.emoji.themes.wallpapers.funny.ui.clean;

import home.emoji.themes.wallpapers.funny.ui.clean.lib.clean.CleanService;

/**
 * Lets CleanService stop the scan by calling cancelScan on activity.cleanActivity.
 */
final class CleanServiceCallback implements CleanService.Stoppable {
    private final CleanActivity$3 activity;

    CleanServiceCallback(CleanActivity$3 activity) {
        this.activity = activity;
    }

    @Override
    public void stop() {
        activity.cleanActivity.cancelScan();
    }
}
