package home.emoji.themes.wallpapers.funny.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import home.LauncherApplication;

public final class MarketUtils {

    private static Uri buildStoreUri(final String url, final String packageName, final boolean needWeb) {
        // A non-empty url always wins, whatever needWeb or packageName are.
        if (!TextUtils.isEmpty(url)) {
            return Uri.parse(url);
        } else if (needWeb) {
            return Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
        } else {
            return Uri.parse("market://details?id=" + packageName);
        }
    }
    /**
     * Opens the store page of a package in Google Play, or in a browser if Google Play is not available
     *
     * @param url           page to open, if not empty
     * @param packageName   package name to open
     */
    public static void openAppStore(final String url,final String packageName) {
        try {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is required because the activity is started from the application context,
            // not from an activity.
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // check if we should try Google Play
            if (PackageUtils.isPackageInstalled("com.android.vending")) {
                installIntent.setData(buildStoreUri(url, packageName, false));
                installIntent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                LauncherApplication.getInstance().startActivity(installIntent);
            } else {
                openWebStore(url, packageName);
            }
        } catch (ActivityNotFoundException e) {
            openWebStore(url, packageName);
        }
    }

    private static void openWebStore(final String url, final String packageName) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setData(buildStoreUri(url, packageName, true));

        // check if we should send user to a browser
        if (installIntent.resolveActivity(LauncherApplication.getInstance().getPackageManager()) != null) {
            LauncherApplication.getInstance().startActivity(installIntent);
        }
    }
}
