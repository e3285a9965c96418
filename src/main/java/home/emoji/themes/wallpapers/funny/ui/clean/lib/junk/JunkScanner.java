/*
 * Base class for scanners that turn running processes or services into one BoostAppInfo per
 * package. A subclass builds entries that hold a pid in level and a package name in label, then
 * calls prepareAndScan. That method gives each entry a state and can measure each pid's memory on
 * IO threads, waiting until every measurement is done. It then merges the entries by package into
 * a map. Subclasses copy the map into a list, sort it and send it through the shared callback
 * field.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.lib.junk;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Debug;

import home.emoji.themes.wallpapers.funny.ui.boost.model.BoostAppInfo;
import home.emoji.themes.wallpapers.funny.ui.boost.whitelist.ExcludedPackages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * All junk scanners should extend this abstract scanner.
 */
public abstract class JunkScanner {
    protected ActivityManager activityManager;
    /**
     * Written by scan and cleared on the main thread after delivery, together with scanning. The
     * callback is read from this field at delivery time.
     */
    protected ScanCallback callback;
    protected boolean scanning;
    protected Context context;
    protected PackageManager packageManager;

    public JunkScanner(final Context context) {
        this.context = context;
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        packageManager = context.getPackageManager();
    }

    /**
     * Appends the map's values in HashMap iteration order, which is not defined, so callers sort
     * afterwards.
     */
    protected static void mergeMapIntoList(final List<BoostAppInfo> dest,
                                           final HashMap<String, BoostAppInfo> src) {
        for (Map.Entry<String, BoostAppInfo> entry : src.entrySet()) {
            dest.add(entry.getValue());
        }
    }

    /**
     * Optionally measures the private dirty memory of each app, waiting for all measurements,
     * then merges the apps by package into {@code dest}.
     */
    private void measureAndMerge(final List<BoostAppInfo> apps,
                                 final HashMap<String, BoostAppInfo> dest, boolean runningApps) {
        if (runningApps) {
            // The latch counts one per app. await blocks the calling thread until every IO task
            // has stored its size. An empty list gives a zero count, and await returns at once.
            final CountDownLatch countDownLatch = new CountDownLatch(apps.size());
            for (final BoostAppInfo app : apps) {
                Flowable
                        .just("")
                        .observeOn(Schedulers.io())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(final Object obj) throws Exception {
                                Debug.MemoryInfo memInfo[] = activityManager.getProcessMemoryInfo(new int[]{
                                        app.level});
                                long size = 0;
                                if (memInfo != null && memInfo.length > 0) {
                                    // getTotalPrivateDirty reports kilobytes, so multiplying by
                                    // 1024L gives bytes in a long.
                                    size = memInfo[0].getTotalPrivateDirty() * 1024L;
                                }
                                app.size = size;

                                countDownLatch.countDown();
                            }
                        });

            }

            try {
                // If the wait is interrupted, the trace is printed and merging goes on with
                // whatever sizes are set by then. When runningApps is false, sizes stay as they
                // were constructed.
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        mergeByPackage(apps, dest);
    }

    /**
     * Merges apps sharing a package name, summing their sizes.
     */
    private static void mergeByPackage(final List<BoostAppInfo> src,
                                       final HashMap<String, BoostAppInfo> dest) {
        for (BoostAppInfo boostAppInfo : src) {
            String pkg = boostAppInfo.label;

            // The first entry for a package is kept along with its pid and state, and later
            // entries only add their size. For example, two entries of 10 MB and 5 MB become one
            // entry of 15 MB.
            if (dest.containsKey(pkg)) {
                dest.get(pkg).size += boostAppInfo.size;
            } else {
                dest.put(pkg, boostAppInfo);
            }
        }
    }

    public abstract void scan(final ScanCallback callback, final List<String> allowedList, boolean runningApps);

    /**
     * Builds a fresh BoostAppInfo for each input entry. It copies level and label, and sets
     * packageName to the display label from getAppLabel.
     */
    protected final void prepareAndScan(final List<BoostAppInfo> apps,
                                        final HashMap<String, BoostAppInfo> dest, final List<String> allowedList, boolean runningApps) {
        List<BoostAppInfo> tempBoostAppInfoList = new ArrayList<>();
        for (int i = 0; i < apps.size(); i++) {
            BoostAppInfo appInfo = apps.get(i);
            String pkg = appInfo.label;
            BoostAppInfo boostAppInfo = new BoostAppInfo();
            boostAppInfo.level = appInfo.level;
            boostAppInfo.label = pkg;
            boostAppInfo.packageName = AppInfoUtils.getAppLabel(context, boostAppInfo);

            // The checks run in order, and the first match wins. An allowed package gets 3 even if
            // it is also excluded. Excluded packages get 1. Packages with no launch intent get 0.
            // All others get 2.
            if (allowedList.contains(pkg)) {
                boostAppInfo.setState(3);
            } else if (ExcludedPackages.getPackages().contains(pkg)) { // White list
                boostAppInfo.setState(1);
            } else if (!AppInfoUtils.hasLaunchIntent(packageManager, pkg)) { // No launch intent
                boostAppInfo.setState(0);
            } else { // OK
                boostAppInfo.setState(2);
            }

            tempBoostAppInfoList.add(boostAppInfo);
        }

        measureAndMerge(tempBoostAppInfoList, dest, runningApps);
    }

    /**
     * A callback is needed because the whole filtering process is done asynchronously.
     */
    public interface ScanCallback {
        public void onScanFinished(List<BoostAppInfo> result);
    }
}
