/*
 * Declares what a cleaning screen needs: summing selected junk sizes, recording clean time and
 * cleaned totals, checking scan freshness and a scanned flag, dropping cached junk types, and
 * loading the app list as an Observable.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.source;

import io.reactivex.Observable;

import home.emoji.themes.wallpapers.funny.ui.boost.model.BoostAppInfo;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.model.BaseJunk;
import home.emoji.themes.wallpapers.funny.ui.clean.source.model.JunkType;

import java.util.List;

public interface CleanDataSource {

    long computeSelectedSize(List<JunkType> junkTypes);

    void saveCleanTime();

    void addCleanedTotal(long totalSize);

    long computeJunkSize(List<BaseJunk> items);

    void saveRecentClean(long totalSize);

    boolean isScanExpired();

    boolean isScanned();

    void markScanned();

    void releaseCache();

    Observable<List<BoostAppInfo>> loadJunk();
}
