/*
 * Looks up an application's icon through the PackageManager. It returns null instead of throwing
 * when the manager is null, the package name is null or empty, or the package is not found.
 */
package home.emoji.themes.wallpapers.funny.ui.boost.utils;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.Hashtable;

public final class AppIconUtils {
    static final Hashtable<String, String> iconCache = new Hashtable();

    public static Drawable getAppIcon(PackageManager pm, final String packageName) {

        try {

            if (pm == null || TextUtils.isEmpty(packageName)){
                return  null;
            }

            return pm.getApplicationIcon(packageName);

        } catch (PackageManager.NameNotFoundException e) {
            // After printing the trace, control falls through to the null return below.
            e.printStackTrace();
        }

        return null;
    }
}
