/*
 * Implements the cleaning data source on top of tray AppPreferences, the last deep-clean time kept
 * by AppSettings, and the static JunkSizeCalculator for size sums. The constructor needs a
 * Context, from which it gets the activity service and the preferences store. loadJunk hands this
 * repository to a JunkScanAction, which later reads its context and preferences field while the
 * scan runs.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.source;

import io.reactivex.Observable;
import net.grandcentrix.tray.AppPreferences;

import android.app.ActivityManager;
import android.content.Context;

import home.emoji.themes.wallpapers.funny.ui.boost.model.BoostAppInfo;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.junk.JunkSizeCalculator;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.junk.JunkTypeRegistry;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.model.BaseJunk;
import home.emoji.themes.wallpapers.funny.ui.clean.source.model.JunkType;

import java.util.List;

public final class CleanRepository implements CleanDataSource {

    Context context;

    private ActivityManager activityManager;

    AppPreferences preferences;

    /**
     * Held only in this instance and never written to preferences, so a new repository starts as
     * not scanned.
     */
    private boolean scanned;


    public CleanRepository(Context context){
        this.context = context;
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        preferences = new AppPreferences(context);
    }
    @Override
    public final long computeSelectedSize(List<JunkType> junkTypes) {
        // Adds each type's selected total; an empty list returns 0.
        long totalSelectedSize = 0;
        for (JunkType junkType : junkTypes) {
            totalSelectedSize += JunkSizeCalculator.sumSelectedSize(junkType.getItems());
        }
        return totalSelectedSize;
    }

    @Override
    public final void saveCleanTime() {
        home.emoji.themes.wallpapers.funny.data.preferences.AppSettings.setLastDeepCleanTime(System.currentTimeMillis());
    }

    @Override
    public final void addCleanedTotal(long totalSize) {
        // Reads the stored running total, 0 when unset, and writes back the sum, so repeated calls
        // accumulate in preferences.
        final long totalCleanedJunk = preferences.getLong("CLEAN_JUNK_TOTAL", 0L);
        preferences.put("CLEAN_JUNK_TOTAL", totalCleanedJunk + totalSize);
    }

    @Override
    public final long computeJunkSize(List<BaseJunk> items) {
        return JunkSizeCalculator.sumSelectedSize(items);
    }

    @Override
    public final void saveRecentClean(long totalSize) {
        // Overwrites the value rather than adding to it, unlike addCleanedTotal.
        preferences.put("CLEAN_JUNK_RECENT", totalSize);
    }

    @Override
    public final boolean isScanExpired() {
        final long lastScanTime = home.emoji.themes.wallpapers.funny.data.preferences.AppSettings.getLastDeepCleanTime();
        final long timeSinceLastScan = System.currentTimeMillis() - lastScanTime;
        // The threshold is 300000 ms, five minutes; a clean saved 200000 ms ago is not expired,
        // one saved 400000 ms ago is.
        boolean isExpired = timeSinceLastScan > 300000;
        return isExpired;
    }

    @Override
    public final boolean isScanned() {
        return scanned;
    }

    @Override
    public final void markScanned() {
        scanned = true;
    }


    @Override
    public final void releaseCache() {
        JunkTypeRegistry junkTypeRegistry = JunkTypeRegistry.getInstance();
        // The null check lets this run more than once; clearing before nulling also empties the
        // list for anyone still holding it.
        if (junkTypeRegistry.junkTypes != null) {
            junkTypeRegistry.junkTypes.clear();
            junkTypeRegistry.junkTypes = null;
        }
    }

    @Override
    public final Observable<List<BoostAppInfo>> loadJunk() {
        // Nothing runs until subscription, and each subscription gets a new JunkScanAction and so
        // a new scan.
        return Observable.create(new JunkScanAction(this));
    }

}
