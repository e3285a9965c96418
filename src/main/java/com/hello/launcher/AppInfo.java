/*
 * Holds one launchable activity's component, label, icon bitmap and launch intent. The ResolveInfo
 * constructor fills all four, and makeShortcut turns the app into a ShortcutInfo for the
 * workspace.
 */
package com.hello.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

/**
 * An app in all apps: a launchable activity of an installed package.
 */
public class AppInfo extends ItemInfo {
    public ComponentName componentName;
    public Intent intent;
    public Bitmap iconBitmap;

    public AppInfo() {
        // Item type 0 marks an app; folders use 2.
        itemType = 0;
    }

    public AppInfo(ResolveInfo info, PackageManager pm, Bitmap icon) {
        this();
        componentName = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        title = info.loadLabel(pm);
        iconBitmap = icon;
        // NEW_TASK starts the app in a task of its own rather than in the launcher's.
        intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(componentName)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    public ShortcutInfo makeShortcut() {
        return new ShortcutInfo(this);
    }
}
