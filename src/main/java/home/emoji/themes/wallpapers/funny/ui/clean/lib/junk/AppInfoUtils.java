package home.emoji.themes.wallpapers.funny.ui.clean.lib.junk;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ui.boost.model.BoostAppInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Static helpers for app labels, icons, launch intents and running services.
 */
public final class AppInfoUtils {

    // Caches application labels by package name
    static final Hashtable<String, String> labelCache = new Hashtable<String, String>();

    /**
     * Return the application name
     * @param context App context
     * @param appInfo BoostAppInfo
     * @return return the application name, or an empty string if the package is not found
     */
    public static String getAppLabel(final Context context, final BoostAppInfo appInfo) {
        String label = "";
        try {
            final PackageManager packageManager = context.getPackageManager();
            // appInfo.label is passed here as the package name.
            PackageInfo packageInfo = packageManager.getPackageInfo(appInfo.label, 0);
            if (labelCache.containsKey(packageInfo.packageName)) {
                label = labelCache.get(packageInfo.packageName);
            } else {
                // Runs only on a cache miss, so a label that changes later keeps its first cached
                // value.
                label = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                labelCache.put(packageInfo.packageName, label);
            }
        } catch (final PackageManager.NameNotFoundException e) {
            // Ignore
        }
        return label;
    }

    /**
     * Returns a list of apps that are currently running services.
     *
     * @param activityManager to retrieve the running apps
     */
    public static List<BoostAppInfo> listRunningApps(final ActivityManager activityManager) {
        // Integer.MAX_VALUE asks for every running service without a cap.
        List<ActivityManager.RunningServiceInfo> runningServiceInfoList =
                activityManager.getRunningServices(Integer.MAX_VALUE);
        List<BoostAppInfo> appNameList = new ArrayList<>();
        // Each entry is one service, so a package with several services appears several times. The
        // pid goes into level.
        for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServiceInfoList) {
            BoostAppInfo boostAppInfo = new BoostAppInfo();
            boostAppInfo.level = runningServiceInfo.pid;
            boostAppInfo.label = runningServiceInfo.service.getPackageName();
            appNameList.add(boostAppInfo);
        }
        return appNameList;
    }

    /**
     * Check if a given package name has a launch intent.
     *
     * @param pm a PackageManager to interrogate
     * @param pkg a package name to interrogate
     * @return true if the PackageManager returns a launch intent for the given package name
     */
    public static boolean hasLaunchIntent(final PackageManager pm, final String pkg) {
        // A null or empty package returns false without querying the PackageManager.
        return !TextUtils.isEmpty(pkg) && pm.getLaunchIntentForPackage(pkg) != null;
    }

    /**
     * Gets the application icon
     * @param packageManager PackageManager
     * @param packageName package name
     * @return application icon, or the launcher icon if it cannot be loaded
     */
    public static Drawable getAppIcon(PackageManager packageManager, String packageName) {
        try {
            // A null manager or an empty name skips the lookup and falls through to the launcher
            // icon.
            if (packageManager != null && !TextUtils.isEmpty(packageName)) {
                return packageManager.getApplicationIcon(packageName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Used both for bad arguments and for packages that are not found.
        return LauncherApplication.getInstance().getResources().getDrawable(R.mipmap.ic_launcher);
    }
}
