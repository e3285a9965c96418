/*
 * Runs on each tick while scanning. It shows a shortened form of the current scan path and counts
 * ticks, stopping the scan subscription once the count passes its limit.
 */
package home.emoji.themes.wallpapers.funny.ui.clean;

import io.reactivex.functions.Consumer;

final class ScanPathConsumer implements Consumer {
    private final CleanActivity activity;

    ScanPathConsumer(CleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object i) {
        if (activity.scanPath != null) {
            // Paths longer than 20 characters drop their first 20: a 25-character path shows its
            // last 5 characters.
            String path = activity.scanPath.length() > 20
                    ? activity.scanPath.substring(20) : activity.scanPath;
            activity.mScanPathView.setText(path);
        }
        activity.groupCount++;
        // After 1500 calls, scanSubscription is disposed if it is still running.
        if (activity.groupCount > 1500) {
            if (activity.scanSubscription != null && !activity.scanSubscription.isDisposed()) {
                activity.scanSubscription.dispose();
            }
        }
    }
}
