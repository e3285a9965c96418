/*
 * Every instance shares one worker thread, which the first instance starts. doSearch posts the
 * scan of all apps to that thread and posts the result back to the main thread. A generation
 * counter, raised by each doSearch and cancel, lets only the latest search deliver its result.
 */
package com.google.android.apps.nexuslauncher.search;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.hello.launcher.AppInfo;
import com.hello.launcher.LauncherAppState;
import com.hello.launcher.allapps.search.AllAppsSearchBarController;
import com.hello.launcher.util.ComponentKey;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Searches the installed apps on a worker thread: an app matches when its label contains the
 * query, case aside. Results come back on the main thread, unless a newer search started.
 */
public class SearchThread implements AllAppsSearchBarController.SearchAlgorithm {
    /**
     * Created by the first instance and reused by every later one.
     */
    private static HandlerThread sWorker;

    private final Context mContext;
    private final Handler mWorkerHandler;
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private int mGeneration;

    public SearchThread(Context context) {
        // The application context keeps this object from holding on to an activity.
        mContext = context.getApplicationContext();
        if (sWorker == null) {
            sWorker = new HandlerThread("search-thread");
            sWorker.start();
        }
        mWorkerHandler = new Handler(sWorker.getLooper());
    }

    @Override
    public void doSearch(String query, AllAppsSearchBarController.Callbacks callback) {
        // Typing "ca" then "cat" gives generations 1 and 2; when the "ca" result arrives, 1 no
        // longer equals 2, so it is dropped.
        final int generation = ++mGeneration;
        mWorkerHandler.post(() -> {
            // The query and the labels are lowercased with the same locale, so "Cam" matches
            // "Camera". An empty query is contained in every label, so every app with a title
            // matches.
            String q = query.toLowerCase(Locale.getDefault());
            ArrayList<ComponentKey> result = new ArrayList<>();
            for (AppInfo app : LauncherAppState.getInstance(mContext).getModel().loadAllApps()) {
                if (app.title != null && app.title.toString().toLowerCase(Locale.getDefault()).contains(q)) {
                    result.add(new ComponentKey(app.componentName, app.user));
                }
            }
            mUiHandler.post(() -> {
                // The check runs on the main thread, after any newer doSearch or cancel posted
                // there.
                if (generation == mGeneration) {
                    callback.onSearchResult(query, result);
                }
            });
        });
    }

    @Override
    public void cancel(boolean interruptActiveRequests) {
        // The scan keeps running to its end; only the delivery of its result is skipped.
        mGeneration++;
    }
}
