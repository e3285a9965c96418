/*
 * Runnable that shows the clean result with the flag false, the opposite of the cleaning-finished
 * listener.
 */
package home.emoji.themes.wallpapers.funny.ui.clean;

final class DelayedScanRunnable implements Runnable {
    private final CleanActivity activity;



    DelayedScanRunnable(CleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showCleanResult(false);
    }
}
