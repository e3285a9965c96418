/*
 * Keeps one process-wide instance that holds the application context together with the grid
 * profile, the item model and the widget preview loader, all built once in the constructor.
 * getInstance hands back that instance and builds a new one only when the caller's application
 * context differs from the stored one.
 */
package com.hello.launcher;

import android.content.Context;

/**
 * The launcher's state that outlives the activity: the model and the grid.
 */
public class LauncherAppState {
    private static LauncherAppState sInstance;

    private final Context mContext;
    private final InvariantDeviceProfile mInvariantDeviceProfile;
    private final LauncherModel mModel;
    private final WidgetPreviewLoader mWidgetCache;

    public static LauncherAppState getInstance(Context context) {
        // The check compares by reference, so a call from a context with another application
        // context throws away the old model, grid and cache and builds new ones.
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new LauncherAppState(context.getApplicationContext());
        }
        return sInstance;
    }

    private LauncherAppState(Context context) {
        mContext = context;
        mInvariantDeviceProfile = new InvariantDeviceProfile(context);
        mModel = new LauncherModel(context);
        mWidgetCache = new WidgetPreviewLoader(context);
    }

    public Context getContext() {
        return mContext;
    }

    public InvariantDeviceProfile getInvariantDeviceProfile() {
        return mInvariantDeviceProfile;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public WidgetPreviewLoader getWidgetCache() {
        return mWidgetCache;
    }
}
