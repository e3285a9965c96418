package com.hello.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Parcel;

/**
 * A widget provider with the cells its widget spans on the workspace.
 */
public class LauncherAppWidgetProviderInfo extends AppWidgetProviderInfo {
    public boolean isCustomWidget;
    public int spanX;
    public int spanY;
    public int minSpanX;
    public int minSpanY;

    public LauncherAppWidgetProviderInfo() {
    }

    /**
     * Reads a provider written in the layout that the launcher's widget beans write: provider,
     * min width and height, min resize width and height, update period, initial layout, initial
     * keyguard layout, configure, label, icon, preview image, auto advance view, resize mode,
     * category and the provider's activity info.
     */
    public LauncherAppWidgetProviderInfo(Parcel in) {
        if (in.readInt() != 0) {
            provider = new ComponentName(in);
        }
        minWidth = in.readInt();
        minHeight = in.readInt();
        minResizeWidth = in.readInt();
        minResizeHeight = in.readInt();
        updatePeriodMillis = in.readInt();
        initialLayout = in.readInt();
        initialKeyguardLayout = in.readInt();
        if (in.readInt() != 0) {
            configure = new ComponentName(in);
        }
        label = in.readString();
        icon = in.readInt();
        previewImage = in.readInt();
        autoAdvanceViewId = in.readInt();
        resizeMode = in.readInt();
        widgetCategory = in.readInt();
        providerInfo = in.readParcelable(ActivityInfo.class.getClassLoader());
    }

    /** The provider as the launcher keeps it, with spans from its minimum size for others. */
    public static LauncherAppWidgetProviderInfo fromProviderInfo(Context context, AppWidgetProviderInfo info) {
        LauncherAppWidgetProviderInfo launcherInfo;
        if (info instanceof LauncherAppWidgetProviderInfo) {
            launcherInfo = (LauncherAppWidgetProviderInfo) info;
        } else {
            launcherInfo = new LauncherAppWidgetProviderInfo();
            launcherInfo.provider = info.provider;
            launcherInfo.minWidth = info.minWidth;
            launcherInfo.minHeight = info.minHeight;
            launcherInfo.previewImage = info.previewImage;
            launcherInfo.icon = info.icon;
            launcherInfo.label = info.label;
            launcherInfo.resizeMode = info.resizeMode;
            launcherInfo.initialLayout = info.initialLayout;
            launcherInfo.configure = info.configure;
            launcherInfo.providerInfo = info.providerInfo;
        }
        InvariantDeviceProfile inv = LauncherAppState.getInstance(context).getInvariantDeviceProfile();
        int cell = (int) (inv.iconSize * 1.5f * context.getResources().getDisplayMetrics().density);
        launcherInfo.spanX = launcherInfo.minSpanX = Math.max(1, Math.min(inv.numColumns, (launcherInfo.minWidth + cell - 1) / cell));
        launcherInfo.spanY = launcherInfo.minSpanY = Math.max(1, Math.min(inv.numRows, (launcherInfo.minHeight + cell - 1) / cell));
        return launcherInfo;
    }

    public String getLabel() {
        return label;
    }
}
