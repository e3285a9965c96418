/*
 * Scans running services on an IO thread and reports one BoostAppInfo per package to a callback on
 * the main thread. It follows the same sequence as ProcessScanner: store the callback, classify
 * and merge with prepareAndScan, sort, then deliver and clear the callback and scanning.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.lib.junk;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import android.content.Context;

import home.emoji.themes.wallpapers.funny.ui.boost.model.BoostAppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class ServiceScanner extends JunkScanner {

    public ServiceScanner(Context context) {
        super(context);
    }

    @Override
    public final void scan(final ScanCallback push, final List<String> allowedList, final boolean runningApps) {
        callback = push;
        scanning = true;

        Flowable
                .just("")
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public final void accept(Object obj) throws Exception {
                        // Lists every running service, with the limit set to Integer.MAX_VALUE.
                        // Each entry holds the service's pid and package name, so one package can
                        // appear several times before merging.
                        final List<BoostAppInfo> appNameList = AppInfoUtils.listRunningApps(activityManager);
                        final ArrayList<BoostAppInfo> result = new ArrayList<>();
                        if (!appNameList.isEmpty()) {
                            final HashMap<String, BoostAppInfo> dest = new HashMap<>();

                            // Entries that share a package are merged here, and their sizes are
                            // summed.
                            prepareAndScan(appNameList, dest, allowedList, runningApps);
                            mergeMapIntoList(result, dest);
                            Collections.sort(result);
                        }

                        Flowable
                                .just("")
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object obj) throws Exception {
                                        // Runs on the main thread. A callback that was cleared
                                        // before this point receives nothing.
                                        if (callback != null) {
                                            callback.onScanFinished(result);
                                            scanning = false;
                                            callback = null;
                                        }
                                    }
                                });
                    }
                });

    }


}
