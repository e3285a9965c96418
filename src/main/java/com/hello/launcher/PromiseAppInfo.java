/*
 * Represents an app whose package is still installing: the constructor takes the component from
 * the install info and builds a new-task launcher intent for it, and makeShortcut turns it into a
 * shortcut that carries the install progress held in level.
 */
package com.hello.launcher;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.hello.launcher.compat.PackageInstallerCompat;
import com.hello.launcher.util.PackageManagerHelper;

public class PromiseAppInfo extends AppInfo {

    public int level = 0;
    public PromiseAppInfo(@NonNull PackageInstallerCompat.PackageInstallInfo packageInfo) {
        componentName = packageInfo.componentName;
        intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(componentName)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    public Intent getMarketIntent() {
        return PackageManagerHelper.getMarketIntent(componentName.getPackageName());
    }

    @Override
    public ShortcutInfo makeShortcut() {
        ShortcutInfo shortcutinfo = new ShortcutInfo(this);
        shortcutinfo.setInstallProgress(level);
        // Both flag bits are ORed in, so any status bits that the ShortcutInfo constructor already
        // set are kept.
        shortcutinfo.status |= 2;
        shortcutinfo.status |= 8;
        return shortcutinfo;
    }
}
