package home.emoji.themes.wallpapers.funny.livewallpaper.util;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.os.Handler;

import net.grandcentrix.tray.AppPreferences;

/**
 * Provides utility methods for interacting with Wallpaper resources.
 */
public final class WallpaperUtils {

  /**
   * Gets a wallpaper package name or path without extension.
   *
   * @param value wallpaper package name or path
   * @return a wallpaper package name or path without extension
   */
  public static String stripExtension(String value) {
    // The value must contain a dot. If it does not, lastIndexOf returns -1 and substring throws.
    // For example, "a.b.mp4" becomes "a.b".
    return value.substring(0, value.lastIndexOf("."));
  }

  /**
   * Handles the result of the live wallpaper preview request
   *
   * @param activity the {@code Activity} that received the result
   * @param requestCode the request code received by the {@code Activity}
   * @param resultCode the result code received by the {@code Activity}
   */
  public static void handleActivityResult(Activity activity, int requestCode, int resultCode) {
    // Results with any other request code are ignored.
    if (requestCode == 1001) {
      // The preview flag is cleared whether the result is accepted or cancelled.
      WallpaperPreferences.setPreview(activity, false);

      if (resultCode == Activity.RESULT_OK) {
        // finish the setup after a short delay
        Handler h = new Handler();
        // The Handler posts to the calling thread's Looper. SetupCompleteTask runs 150 ms later
        // and finishes the activity.
        h.postDelayed(new SetupCompleteTask(activity), 150);
      } else {
        // On any result other than RESULT_OK, the type and path are restored from the last values.
        // SetupCompleteTask saved those after the last successful setup.
        WallpaperPreferences.setWallpaperType(activity,
            WallpaperPreferences.getLastWallpaperType(activity));
        AppPreferences preferences = new AppPreferences(activity);
        String lastPath = preferences.getString("PREF_KEY_LIVE_WALLPAPER_LAST_PATH", "");
        WallpaperPreferences.setWallpaperPath(activity, lastPath);
      }
    }
  }

  /**
   * Identifies whether the service associated with {@code serviceName} is currently active
   *
   * @param context the {@code Context}
   * @param serviceName the service name of the service being evaluated
   * @return whether the specified service is active
   */
  public static boolean isServiceRunning(Context context, String serviceName) {
    // wallpaper info is null when no live wallpaper is set
    WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(context).getWallpaperInfo();
    // The live wallpaper must come from this package and must also match serviceName.
    return wallpaperInfo != null && wallpaperInfo.getPackageName().equals(context.getPackageName()) &&
        wallpaperInfo.getServiceName().equals(serviceName);
  }
}
