/*
 * Scans running app processes on an IO thread and reports one BoostAppInfo per package to a
 * callback on the main thread. scan stores the callback and sets scanning. The background task
 * lists the processes and records each pid and package name. prepareAndScan classifies them, can
 * measure memory, and merges them by package. The merged map is then copied and sorted. Delivery
 * clears both the callback and scanning.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.lib.junk;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import android.content.Context;

import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import home.emoji.themes.wallpapers.funny.ui.boost.model.BoostAppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class ProcessScanner extends JunkScanner {

    public ProcessScanner(Context context) {
        super(context);
    }

    @Override
    public final void scan(final ScanCallback push, final List<String> allowedList, final boolean runningApps) {
        callback = push;
        scanning = true;

        // Moves the listing and the blocking memory wait off the calling thread. scan returns
        // before any result exists.
        Flowable
                .just("")
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public final void accept(Object obj) throws Exception {
                        final List<AndroidAppProcess> processes = AndroidProcesses.getRunningAppProcesses();
                        final ArrayList<BoostAppInfo> result = new ArrayList<>();
                        // When no processes are found, measuring and merging are skipped, but an
                        // empty result is still delivered.
                        if (!processes.isEmpty()) {
                            List<BoostAppInfo> apps = new ArrayList<>();

                            for (AndroidAppProcess process : processes) {
                                BoostAppInfo boostAppInfo = new BoostAppInfo();
                                boostAppInfo.level = process.pid;
                                boostAppInfo.label = process.getPackageName();
                                apps.add(boostAppInfo);
                            }

                            final HashMap<String, BoostAppInfo> dest = new HashMap<>();
                            // Blocks this IO thread until every per-pid memory task has finished,
                            // when runningApps is true.
                            prepareAndScan(apps, dest, allowedList, runningApps);
                            mergeMapIntoList(result, dest);
                            Collections.sort(result);
                        }

                        Flowable
                                .just("")
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object obj) throws Exception {
                                        // After one delivery the callback is cleared. If the field
                                        // is already null by the time this runs, the result is
                                        // dropped.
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
