/*
 * Sends the user to a screen where they can pick this app as the home app, using GuideHelper for
 * device-maker checks and for reading and clearing the remembered home choice.
 * openDefaultLauncherSettings first clears any stale remembered choice. It then opens a
 * maker-specific settings screen or calls enableLauncherAndGoHome. That helper logs analytics,
 * enables the ClearDefaultLauncher component, starts a home intent and disables the component
 * again. On makers without a settings route it then shows LauncherGuideFloatWindow from a
 * background task. Any throwable on the settings routes falls back to the same helper.
 */
package home.emoji.themes.wallpapers.funny.ui.guide.launcher;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.GenericNoOpConsumer;
import home.emoji.themes.wallpapers.funny.ui.boost.utils.TaskScheduler;
import home.emoji.themes.wallpapers.funny.ui.guide.LauncherGuideFloatWindow;
import home.emoji.themes.wallpapers.funny.ui.splash.ClearDefaultLauncher;
import home.emoji.themes.wallpapers.funny.util.DebugLog;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

public final class DefaultLauncherChecker {

  /**
   * from selects the analytics event that enableLauncherAndGoHome logs: 0 and 1 each log their own
   * success event, and any other value logs none. The outer catch sends any failure, whether from
   * the reflective reads or from starting a settings intent, to the default route.
   */
  public static void openDefaultLauncherSettings(final Context context, int from) {
    try {
      // A remembered choice that belongs to another package is cleared. When nothing is
      // remembered, the choice is cleared only if this app is not the resolved default. A
      // remembered choice that is already this app is left alone.
      ResolveInfo defaultHome = GuideHelper.getLastChosenActivity(context);
      if (defaultHome != null) {
        if (!TextUtils
            .equals(defaultHome.activityInfo.packageName, "home.emoji.themes.wallpapers.funny")) {
          GuideHelper.resetDefaultLauncher(context);
        }
      } else if (!GuideHelper.isDefaultLauncherSet(context)) {
        GuideHelper.resetDefaultLauncher(context);
      }

      // Three maker checks each open a settings screen. Only the first one catches a missing
      // screen and shows a toast; for the other two, an exception reaches the outer catch and
      // falls back to enableLauncherAndGoHome. On a device matching several checks, the first
      // match in this order wins.
      if (GuideHelper.isXiaomi()) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.android.settings",
            "com.android.settings.applications.PreferredListSettings"));
        try {
          context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
          Toast.makeText(context, R.string.unable_set_default_launcher, Toast.LENGTH_SHORT)
              .show();
        }
      } else if (GuideHelper.isVivoOrBbk()) {
        Intent intent = new Intent(Settings.ACTION_HOME_SETTINGS);
        context.startActivity(intent);
      } else if (GuideHelper.isHuawei()) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName("com.android.settings",
            "com.android.settings.Settings$PreferredListSettingsActivity");
        context.startActivity(intent);
      } else if (GuideHelper.isSamsung()) {
        enableLauncherAndGoHome(context, from);
      } else if (GuideHelper.isMeizuOrSpecialHuawei()) {
        enableLauncherAndGoHome(context, from);
      } else {
        enableLauncherAndGoHome(context, from);
      }
    } catch (Throwable throwable) {
      DebugLog.logInfo(throwable);
      enableLauncherAndGoHome(context, from);
    }
  }

  /**
   * @return true if this app is the current default home app
   */
  public static boolean isDefaultLauncherSelf(Context context) {
    // A null package from getDefaultLauncherPackage makes equals return false, so a failed lookup
    // reads as "not default".
    return context.getPackageName().equals(getDefaultLauncherPackage(context));
  }

  /**
   * Resolves ACTION_MAIN with CATEGORY_HOME and no flags, then returns the package of the matched
   * activity. The platform package "android" is replaced with the fixed string "allkinds". A null
   * ResolveInfo throws inside the try, so that case and any other exception return null.
   */
  public static String getDefaultLauncherPackage(Context context) {
    String packageName = null;
    try {
      final Intent intent = new Intent(Intent.ACTION_MAIN);
      intent.addCategory(Intent.CATEGORY_HOME);
      ResolveInfo resolveInfo = context.getPackageManager()
          .resolveActivity(intent, 0);
      if (resolveInfo.activityInfo != null) {
        packageName = resolveInfo.activityInfo.packageName.equals("android")
            ? "allkinds" : resolveInfo.activityInfo.packageName;
      }
    } catch (Exception ignored) {

    }

    return packageName;
  }

  /**
   * Returns null when the lookup throws, for example when the component cannot be found.
   */
  private static ActivityInfo getActivityInfoOf(Context context, ComponentName componentName) {
    final PackageManager packageManager = context.getPackageManager();
    ActivityInfo cn = null;

    try {
      cn = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA);
    } catch (Exception ignored) {

    }
    return cn;
  }

  /**
   * Start and finish are ordered: the component is enabled before the home intent is started and
   * disabled after it. homeLaunched becomes true only if startActivity returns. An
   * ActivityNotFoundException is swallowed, but other exceptions propagate to the caller.
   */
  private static void enableLauncherAndGoHome(Context context, int from) {
    switch (from) {
      case 0:
        FirebaseTracker.getInstance().logEvent("guide_dialog_tuneup_success");
        break;
      case 1:
        FirebaseTracker.getInstance().logEvent("tryagain_dialog_tuneup_success");
        break;
    }
    final PackageManager packageManager = context.getPackageManager();
    final ComponentName componentName = new ComponentName(context.getApplicationContext(),
        ClearDefaultLauncher.class);
    packageManager.setComponentEnabledSetting(componentName,
        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

    Intent intent = new Intent(Intent.ACTION_MAIN);
    intent.addCategory(Intent.CATEGORY_HOME);
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    try {
      context.startActivity(intent);
      GuideHelper.homeLaunched = true;
    } catch (ActivityNotFoundException nf) {
    }

    // The component is disabled only if it can still be looked up; when getActivityInfoOf returns
    // null it stays enabled.
    final ActivityInfo activityInfo = getActivityInfoOf(context, componentName);
    if (activityInfo != null) {
      packageManager.setComponentEnabledSetting(componentName,
          PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    // The float window is shown only on makers outside the four checks listed here. Huawei devices
    // on KitKat count as isVivoOrBbk, so they also get no window.
    TaskScheduler.executeInBackground(new GenericNoOpConsumer<String>() {
      @Override
      public void accept(String str) {
        super.accept(str);
        if (!GuideHelper.isXiaomi() && !GuideHelper.isHuawei() && !GuideHelper.isVivoOrBbk()
            && !GuideHelper.isSamsung()) {
          LauncherGuideFloatWindow.getInstance().show();
        }
      }
    });

  }
}
