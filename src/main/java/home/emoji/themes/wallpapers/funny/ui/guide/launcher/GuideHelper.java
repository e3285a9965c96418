/*
 * Static helpers that classify the device by Build manufacturer, model and SDK level, and that
 * read or clear the system's remembered home-screen choice. Both reflective methods build the same
 * ACTION_MAIN/CATEGORY_HOME selector. Each fetches the hidden package-manager object through
 * AppGlobals and calls getLastChosenActivity or setLastChosenActivity on it. Every exception is
 * swallowed. The public flags are shared mutable state with no synchronization; homeLaunched is
 * set by DefaultLauncherChecker once its home intent has started.
 */
package home.emoji.themes.wallpapers.funny.ui.guide.launcher;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.lang.reflect.Method;

public final class GuideHelper {

  /**
   * Nothing in this class resets either flag, so once set they stay set for the life of the
   * process.
   */
  public static boolean defaultChecked = false;
  public static boolean homeLaunched = false;

  public static boolean isSamsung() {
    // Matches only these two exact spellings; any other casing returns false.
    return ("samsung".equals(Build.MANUFACTURER) || "Samsung".equals(Build.MANUFACTURER));
  }

  /**
   * MATCH_DEFAULT_ONLY means only a real default counts. A null result, a null activityInfo or
   * another package all return false.
   */
  public static boolean isDefaultLauncherSet(Context context) {
    PackageManager packageManager = context.getPackageManager();
    Intent intent = new Intent("android.intent.action.MAIN");
    intent.addCategory("android.intent.category.HOME");
    ResolveInfo resolveInfo = packageManager.resolveActivity(intent,
        PackageManager.MATCH_DEFAULT_ONLY);
    return (resolveInfo != null && resolveInfo.activityInfo != null)
        && "home.emoji.themes.wallpapers.funny".equals(resolveInfo.activityInfo.packageName);
  }

  /**
   * The selector has no component and has EXCLUDE_FROM_RECENTS cleared. Null is passed for both
   * the filter and the component, clearing the remembered choice rather than setting a new one. If
   * the hidden method is missing or cannot be called, the exception is swallowed and the caller
   * gets no sign that nothing changed.
   */
  @SuppressLint("WrongConstant")
  public static void resetDefaultLauncher(Context context) {
    try {
      Intent selector = new Intent(Intent.ACTION_MAIN);
      selector.addCategory(Intent.CATEGORY_HOME);
      selector.setComponent(null);
      selector
          .setFlags(selector.getFlags() & ~Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
      // Clears the remembered home choice through the hidden IPackageManager API
      Class appGlobals = Class.forName("android.app.AppGlobals");
      Method getPackageManager = appGlobals.getMethod("getPackageManager");

      // getPackageManager is static, so the receiver passed to invoke is ignored.
      Object packageManager = getPackageManager.invoke(appGlobals);
      Class iPackageManager = Class.forName("android.content.pm.IPackageManager");

      Method setLastChosenActivity = iPackageManager
          .getMethod("setLastChosenActivity", Intent.class, String.class, int.class
              , IntentFilter.class, int.class, ComponentName.class);

      setLastChosenActivity.invoke(packageManager, selector,
          selector.resolveTypeIfNeeded(context.getContentResolver()), 65536, null, 0,
          null);

    } catch (Exception e) {

    }
  }

  /**
   * True where setup goes through the system's home chooser, DefaultLauncherChecker's default
   * route; false on the makers that are sent to a settings screen instead. Picks the animated
   * guide that LauncherGuideDialog shows.
   */
  public static boolean isLauncherType1(Context context) {
    return !isXiaomi() && !isVivoOrBbk() && !isHuawei();
  }

  public static boolean isHuawei() {
    return "HUAWEI".equals(Build.MANUFACTURER);
  }

  /**
   * Returns null both when nothing is remembered and when any reflective step throws, so callers
   * cannot tell these two cases apart.
   */
  @SuppressLint("WrongConstant")
  public static ResolveInfo getLastChosenActivity(Context context) {
    ResolveInfo lastChosenActivity = null;
    try {
      Intent selector = new Intent(Intent.ACTION_MAIN);
      selector.addCategory(Intent.CATEGORY_HOME);
      selector.setComponent(null);
      selector
          .setFlags(selector.getFlags() & ~Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
      // Reads the remembered home choice through the hidden IPackageManager API
      Class appGlobals = Class.forName("android.app.AppGlobals");
      Method getPackageManager = appGlobals.getMethod("getPackageManager");

      Object packageManager = getPackageManager.invoke(appGlobals, null);
      Class iPackageManager = Class.forName("android.content.pm.IPackageManager");

      Method getLastChosenActivity = iPackageManager
          .getMethod("getLastChosenActivity", Intent.class, String.class, int.class);

      lastChosenActivity = (ResolveInfo) getLastChosenActivity
          .invoke(packageManager, selector,
              selector.resolveTypeIfNeeded(context.getContentResolver()), 65536);

    } catch (Exception e) {

    }
    return lastChosenActivity;
  }

  public static boolean isXiaomi() {
    return "Xiaomi".equals(Build.MANUFACTURER);
  }

  public static boolean isMeizuOrSpecialHuawei() {
    // True for one maker string on its own, or for another maker string combined with either of
    // two exact Build.MODEL values.
    boolean isSepcialHuawei =
        (Build.MANUFACTURER.equals("HUAWEI") && Build.MODEL.equals("H60-L01")) || (Build
            .MANUFACTURER.equals("HUAWEI") && Build.MODEL.equals("Y330-U11"));
    return "Meizu".equals(Build.MANUFACTURER) || isSepcialHuawei;
  }

  /**
   * True only when a remembered choice exists and its package equals this app's. A null
   * activityInfo throws inside the try and gives false.
   */
  public static boolean isSelfLastChosen(Context context) {
    try {
      ResolveInfo lastChosenActivity = getLastChosenActivity(context);
      if (lastChosenActivity != null && context
          .getPackageName()
          .equals(lastChosenActivity.activityInfo.packageName)) {
        return true;
      }
    } catch (Exception e) {
    }
    return false;
  }

  public static boolean isVivoOrBbk() {
    // The toLowerCase comparison already matches any casing of that maker, so the exact-case test
    // is covered by it. The KITKAT case sends one further maker down the home-settings branch, but
    // only on API 19. DefaultLauncherChecker tests this check before isHuawei, so those devices
    // never reach the PreferredListSettings route.
    boolean isVivo = "BBK".equals(Build.MANUFACTURER) || "vivo".equals(Build.MANUFACTURER) ||
        "vivo".equals(Build.MANUFACTURER.toLowerCase());
    boolean isHuawei19 = isHuawei() && Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT;
    return isVivo || isHuawei19;
  }
}
