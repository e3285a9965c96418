package home.emoji.themes.wallpapers.funny.ui.clean.lib.junk;

import android.content.Context;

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
        // A later scan overwrites the callback of one still running.
        callback = push;
        scanning = true;

        a.b.d_2
                .a("")
                .a(a.b.g.a_2.b())
                .a(new a.b.d.d_2() {
                    @Override
                    public final void accept(Object obj) throws Exception {
                        final List<AndroidAppProcess> processes = com.jaredrummler.android.processes.a_2.a();
                        final ArrayList<BoostAppInfo> result = new ArrayList<>();
                        // With no processes, an empty result is still delivered.
                        if (!processes.isEmpty()) {
                            List<BoostAppInfo> apps = new ArrayList<>();

                            for (AndroidAppProcess process : processes) {
                                BoostAppInfo boostAppInfo = new BoostAppInfo();
                                boostAppInfo.level = process.d;
                                boostAppInfo.label = process.a();
                                apps.add(boostAppInfo);
                            }

                            final HashMap<String, BoostAppInfo> dest = new HashMap<>();
                            prepareAndScan(apps, dest, allowedList, runningApps);
                            mergeMapIntoList(result, dest);
                            // Uses BoostAppInfo's natural ordering.
                            Collections.sort(result);
                        }

                        a.b.d_2
                                .a("")
                                .a(a.b.a.b.a_2.a())
                                .a(new a.b.d.d_2() {
                                    @Override
                                    public void accept(Object obj) throws Exception {
                                        // The callback is cleared after delivery, so each scan
                                        // delivers at most once. If it was already null, the
                                        // result is dropped and scanning stays true.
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
