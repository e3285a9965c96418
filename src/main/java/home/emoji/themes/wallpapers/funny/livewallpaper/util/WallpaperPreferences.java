package home.emoji.themes.wallpapers.funny.livewallpaper.util;

import android.content.Context;

import net.grandcentrix.tray.a.d_2;
import net.grandcentrix.tray.a.f;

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
    net.grandcentrix.tray.a_2 preferences = new net.grandcentrix.tray.a_2(context);
    try {
      type = preferences.a("PREF_KEY_LIVE_WALLPAPER_TYPE");
    } catch (net.grandcentrix.tray.a.b_2 e) {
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
    net.grandcentrix.tray.a_2 preferences = new net.grandcentrix.tray.a_2(context);
    try {
      type = preferences.a("PREF_KEY_LIVE_WALLPAPER_LAST_TYPE");
    } catch (net.grandcentrix.tray.a.b_2 e) {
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
    net.grandcentrix.tray.a_2 preferences = new net.grandcentrix.tray.a_2(context);
    // An empty default is returned when no path is stored.
    return preferences.a("PREF_KEY_LIVE_WALLPAPER_PATH", "");
  }

  /**
   * Saves the user's desired wallpaper type.
   *
   * @param context a context for retrieving resources
   * @param type an integer corresponding to the type of wallpaper chosen
   */
  public static void setWallpaperType(Context context, int type) {
    net.grandcentrix.tray.a_2 preferences = new net.grandcentrix.tray.a_2(context);
    // The value read back by getWallpaperType.
    preferences.a("PREF_KEY_LIVE_WALLPAPER_TYPE", type);
  }

  /**
   * Saves the user's desired wallpaper path.
   *
   * @param context a context for retrieving resources
   * @param path path of the chosen wallpaper
   */
  public static void setWallpaperPath(Context context, String path) {
    net.grandcentrix.tray.a_2 preferences = new net.grandcentrix.tray.a_2(context);
    // The value read back by getWallpaperPath, and later copied to the last path by
    // SetupCompleteTask.
    preferences.b("PREF_KEY_LIVE_WALLPAPER_PATH", path);
  }

  /**
   * Saves whether the system live wallpaper picker is opened
   *
   * @param context a context for retrieving resources
   * @param isPreview whether the preview is visible
   */
  public static void setPreview(Context context, boolean isPreview) {
    d_2<f, net.grandcentrix.tray.provider.a_2> preferences = new net.grandcentrix.tray.a_2(context);
    // The flag is written only when preferences.a() returns true. Otherwise this call does
    // nothing.
    if (preferences.a()) {
      new StringBuilder().append("put '")
                         .append("PREF_KEY_LIVE_WALLPAPER_IS_PREVIEW")
                         .append("=")
                         .append(isPreview)
                         .append("' into ").append(preferences);
      // The flag is stored as a Boolean. isPreview reads it back as a string and parses it.
      preferences.a("PREF_KEY_LIVE_WALLPAPER_IS_PREVIEW", Boolean.valueOf(isPreview));
    }
  }

  /**
   * Returns whether the user viewed the wallpaper preview
   *
   * @param context a context for retrieving resources
   * @return whether the preview is and was visible
   */
  public static boolean isPreview(Context context) {
    net.grandcentrix.tray.a.a_2<net.grandcentrix.tray.provider.a_2> preferences =
        new net.grandcentrix.tray.a_2(context);
    // false is returned when reading the flag throws.
    boolean isPreview = false;
    try {
      // parseBoolean gives true only for "true" in any case. Anything else, including null, gives
      // false.
      isPreview = Boolean.parseBoolean(preferences.c(
          "PREF_KEY_LIVE_WALLPAPER_IS_PREVIEW"));
    } catch (net.grandcentrix.tray.a.b_2 e) {
      // do nothing
    }

    return isPreview;
  }
}
