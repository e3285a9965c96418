package home.emoji.themes.wallpapers.funny.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.ui.boost.whitelist.ProtectedPackages;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility functions that deal with packages on a device.
 */
public final class PackageUtils {

    /**
     * Returns a list of installed packages that aren't system apps and aren't inside of the ProtectedPackages list.
     *
     * @return a list of package names
     * @see ProtectedPackages#getPackages()
     */
    public static List<String> getNonSystemPackages() {
        final List<String> packageNames = new ArrayList<>();

        // Flags 0 ask for no extra package detail. Only packageName and applicationInfo are read
        // below.
        final List<PackageInfo> packInfoList = LauncherApplication.getInstance().getPackageManager()
                .getInstalledPackages(0);

        for (int i = 0; i < packInfoList.size(); i++) {
            final PackageInfo packInfo = packInfoList.get(i);

            // Only keep packages that aren't system level apps
            if ((packInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 &&
                    !ProtectedPackages.getPackages().contains(packInfo.packageName)) {
                packageNames.add(packInfo.packageName);
            }
        }

        return packageNames;
    }

    /**
     * True when at least one activity accepts the speech recognition intent with the default
     * category.
     */
    public static boolean hasSpeechRecognizer(final Context context) {
        return !context.getPackageManager()
                .queryIntentActivities(new Intent(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH),
                        PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /**
     * Builds an explicit component intent. resolveActivity returns null when that class is not an
     * activity of that package.
     */
    public static boolean canResolveActivity(final Context context,
                                             final String packageName,
                                             final String className) {
        final Intent intent = new Intent();
        intent.setClassName(packageName, className);

        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }

    /**
     * Based on a package name, can check if it is installed or not.
     *
     * @param packageName the name of the package
     * @return true if installed, false if not
     */
    public static boolean isPackageInstalled(final String packageName) {
        boolean found = false;

        try {
            // Any exception, including an unknown package, leaves found false.
            if (LauncherApplication.getInstance().getPackageManager().getPackageInfo(packageName, 256) != null) {
                found = true;
            }
        } catch (Exception e) {
        }

        return found;
    }

    /**
     * Takes package name and gets the name of the application that is installed.
     *
     * @param packageName package name of the app (com.android.settings)
     * @return the name (Settings)
     */
    public static String getAppLabel(final String packageName) {
        // Stays null when the package is not found, so callers must handle a null label.
        String name = null;

        try {
            final ApplicationInfo info = LauncherApplication.getInstance().getPackageManager().getApplicationInfo(packageName, 0);

            name = (String) LauncherApplication.getInstance().getPackageManager().getApplicationLabel(info);
        } catch (PackageManager.NameNotFoundException e) {

        }

        return name;
    }
}
