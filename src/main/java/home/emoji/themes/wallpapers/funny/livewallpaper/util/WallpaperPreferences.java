package home.emoji.themes.wallpapers.funny.livewallpaper.util;

import android.content.Context;

import net.grandcentrix.tray.AppPreferences;
import net.grandcentrix.tray.core.ItemNotFoundException;

/**
 * Provides methods for retrieving and updating wallpaper settings.
 */
public final class WallpaperPreferences {

  /**
   * Returns the user's desired wallpaper type based on settings.
   *
   * @param context a context for retrieving resources
   * @return an integer corresponding to the desired wallpaper type
   */
  public static int getWallpaperType(Context context) {
    // 0 is returned when reading the stored type throws.
    int type = 0;
    AppPreferences preferences = new AppPreferences(context);
    try {
      type = preferences.getInt("PREF_KEY_LIVE_WALLPAPER_TYPE");
    } catch (ItemNotFoundException e) {
      // do nothing
    }

    return type;
  }

  /**
   * Returns the user's last wallpaper type based on settings.
   *
   * @param context a context for retrieving resources
   * @return an integer corresponding to the last wallpaper type
   */
  public static int getLastWallpaperType(Context context) {
    // 0 is returned when reading the stored type throws. It is also 0 before SetupCompleteTask has
    // saved a last type.
    int type = 0;
    AppPreferences preferences = new AppPreferences(context);
    try {
      type = preferences.getInt("PREF_KEY_LIVE_WALLPAPER_LAST_TYPE");
    } catch (ItemNotFoundException e) {
      // do nothing
    }

    return type;
  }

  /**
   * Returns the user's desired wallpaper's path based on settings.
   *
   * @param context a context for retrieving resources
   * @return the path of the user's desired wallpaper
   */
  public static String getWallpaperPath(Context context) {
    AppPreferences preferences = new AppPreferences(context);
    // An empty default is returned when no path is stored.
    return preferences.getString("PREF_KEY_LIVE_WALLPAPER_PATH", "");
  }

  /**
   * Saves the user's desired wallpaper type.
   *
   * @param context a context for retrieving resources
   * @param type an integer corresponding to the type of wallpaper chosen
   */
  public static void setWallpaperType(Context context, int type) {
    AppPreferences preferences = new AppPreferences(context);
    // The value read back by getWallpaperType.
    preferences.put("PREF_KEY_LIVE_WALLPAPER_TYPE", type);
  }

  /**
   * Saves the user's desired wallpaper path.
   *
   * @param context a context for retrieving resources
   * @param path path of the chosen wallpaper
   */
  public static void setWallpaperPath(Context context, String path) {
    AppPreferences preferences = new AppPreferences(context);
    // The value read back by getWallpaperPath, and later copied to the last path by
    // SetupCompleteTask.
    preferences.put("PREF_KEY_LIVE_WALLPAPER_PATH", path);
  }

  /**
   * Saves whether the system live wallpaper picker is opened
   *
   * @param context a context for retrieving resources
   * @param isPreview whether the preview is visible
   */
  public static void setPreview(Context context, boolean isPreview) {
    AppPreferences preferences = new AppPreferences(context);
    // The flag is stored as text. isPreview reads it back as a string and parses it.
    preferences.put("PREF_KEY_LIVE_WALLPAPER_IS_PREVIEW", isPreview);
  }

  /**
   * Returns whether the user viewed the wallpaper preview
   *
   * @param context a context for retrieving resources
   * @return whether the preview is and was visible
   */
  public static boolean isPreview(Context context) {
    AppPreferences preferences = new AppPreferences(context);
    // false is returned when reading the flag throws.
    boolean isPreview = false;
    try {
      // parseBoolean gives true only for "true" in any case. Anything else, including null, gives
      // false.
      isPreview = Boolean.parseBoolean(preferences.getString(
          "PREF_KEY_LIVE_WALLPAPER_IS_PREVIEW"));
    } catch (ItemNotFoundException e) {
      // do nothing
    }

    return isPreview;
  }
}
