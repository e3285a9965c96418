package home.emoji.themes.wallpapers.funny.ui.clean;

import home.emoji.themes.wallpapers.funny.ui.clean.lib.clean.CleanService;

/**
 * Lets CleanService stop the scan by calling cancelScan on the activity.
 */
final class CleanServiceCallback implements CleanService.Stoppable {
    private final CleanActivity activity;

    CleanServiceCallback(CleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void stop() {
        activity.cancelScan();
    }
}
