/*
 * Reports whether a package is installed by requesting its package info. A successful lookup
 * returns true. An empty or null name, or NameNotFoundException, returns false.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.lib.junk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public final class PackageChecker {

    public static boolean isInstalled(Context context, String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            try {
                context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                return true;
            } catch (PackageManager.NameNotFoundException ignore) {
            }

        }
        return false;
    }
}
