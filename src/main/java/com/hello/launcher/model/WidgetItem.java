/*
 * Describes one entry of the widget list, built either from an app widget provider or from a
 * shortcut config activity. Exactly one of widgetInfo and activityInfo is non-null.
 */
package com.hello.launcher.model;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.hello.launcher.InvariantDeviceProfile;
import com.hello.launcher.LauncherAppWidgetProviderInfo;
import com.hello.launcher.compat.ShortcutConfigActivityInfo;

/**
 * A row of the widget list: a widget provider or a shortcut activity.
 */
public class WidgetItem {
    public final ComponentName componentName;
    public final String label;
    public final LauncherAppWidgetProviderInfo widgetInfo;
    public final ShortcutConfigActivityInfo activityInfo;
    public final int spanX;
    public final int spanY;
    /**
     * False until setAddItem is called.
     */
    private boolean mIsAddItem;

    public WidgetItem(LauncherAppWidgetProviderInfo info, PackageManager pm, InvariantDeviceProfile idp) {
        componentName = info.provider;
        // Falls back to the package manager only when the provider info carries no label.
        label = info.label != null ? info.label : info.loadLabel(pm);
        widgetInfo = info;
        activityInfo = null;
        // Clamps the span to the grid: a 5x2 widget on a grid of 4 columns and 5 rows becomes 4x2.
        spanX = Math.min(info.spanX, idp.numColumns);
        spanY = Math.min(info.spanY, idp.numRows);
    }

    public WidgetItem(ShortcutConfigActivityInfo info) {
        componentName = info.getComponent();
        label = info.getLabel().toString();
        widgetInfo = null;
        activityInfo = info;
        // A shortcut always takes a single cell.
        spanX = spanY = 1;
    }

    /** Whether the item is on the home screen already. */
    public boolean isAddItem() {
        return mIsAddItem;
    }

    public void setAddItem(boolean isAddItem) {
        mIsAddItem = isAddItem;
    }
}
