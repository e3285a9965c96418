/*
 * Completes wallpaper setup. It copies the current type and path into the last-type and last-path
 * keys, which a later cancelled preview restores from, then shows a success toast and closes the
 * activity.
 */
package home.emoji.themes.wallpapers.funny.livewallpaper.util;

import android.app.Activity;
import android.widget.Toast;

import net.grandcentrix.tray.AppPreferences;

import home.emoji.themes.wallpapers.funny.R;

/**
 * Finalizes the setup process by saving the wallpaper type and path as the last ones and
 * reporting success.
 */

final class SetupCompleteTask implements Runnable {

  private final Activity activity;

  SetupCompleteTask(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    final Activity activity = this.activity;

    int wallpaperType = WallpaperPreferences.getWallpaperType(activity);
    new AppPreferences(activity).
        put("PREF_KEY_LIVE_WALLPAPER_LAST_TYPE", wallpaperType);

    String wallpaperPath = WallpaperPreferences.getWallpaperPath(activity);
    new AppPreferences(activity).
        put("PREF_KEY_LIVE_WALLPAPER_LAST_PATH", wallpaperPath);

    Toast.makeText(activity, R.string.common_setup_success, Toast.LENGTH_SHORT).show();

    // Finishing comes last, after both saves and the toast have used the activity.
    activity.finish();
  }
}
