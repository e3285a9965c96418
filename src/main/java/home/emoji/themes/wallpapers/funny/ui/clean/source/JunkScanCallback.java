/*
 * Takes the default-app list and picks a scanner by Android version, then forwards its result to
 * the Observable emitter. On API level N and above a ServiceScanner is used, below it a
 * ProcessScanner, each built with the repository's context. When the scan finishes, the list is
 * emitted and the stream completed; then, if recordMemory is set, the sizes of the apps kept by
 * JunkFilter.filterByStatus are summed and stored under KEY_LAST_MEMORY_SIZE.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.source;

import io.reactivex.ObservableEmitter;

import android.os.Build;

import home.emoji.themes.wallpapers.funny.ui.clean.lib.junk.DefaultAppsCallbacks;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.junk.JunkFilter;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.junk.JunkScanner;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.junk.ProcessScanner;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.junk.ServiceScanner;

import home.emoji.themes.wallpapers.funny.ui.boost.model.BoostAppInfo;

import java.util.List;

final class JunkScanCallback implements DefaultAppsCallbacks.Callback {

    private final CleanRepository repository;
    private final ObservableEmitter subscriber;
    private final boolean recordMemory;

    JunkScanCallback(CleanRepository repository, ObservableEmitter subscriber, boolean recordMemory) {
        this.repository = repository;
        this.subscriber = subscriber;
        this.recordMemory = recordMemory;
    }

    @Override
    public final void onResult(List defaultApps) {
        final CleanRepository repository = this.repository;
        final ObservableEmitter subscriber = this.subscriber;
        final boolean recordMemory = this.recordMemory;

        JunkScanner junkScanner;
        boolean shouldUseService = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        if (shouldUseService) {
            junkScanner = new ServiceScanner(repository.context);
        } else {
            junkScanner = new ProcessScanner(repository.context);
        }
        junkScanner.scan(new JunkScanner.ScanCallback() {
            @Override
            public final void onScanFinished(List<BoostAppInfo> apps) {
                // onNext then onComplete emits exactly one list; the memory total is written after
                // completion, so a subscriber may see the stream end before the preference
                // changes.
                subscriber.onNext(apps);
                subscriber.onComplete();
                if (recordMemory) {
                    long totalMemoryUsed = 0;
                    // Only apps kept by the filter count; with sizes 100 and 50 where only the
                    // first is kept, 100 is stored.
                    for (BoostAppInfo boostAppInfo : JunkFilter.filterByStatus(apps)) {
                        totalMemoryUsed += boostAppInfo.size;
                    }
                    repository.preferences.put("KEY_LAST_MEMORY_SIZE", totalMemoryUsed);
                }
            }
        }, defaultApps, recordMemory);
    }
}
