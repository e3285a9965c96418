/*
 * Fills the activity's installedApps list with the launchable apps other than this one, as an
 * RxJava Func1 whose input must be a PackageManager. It queries activities that handle MAIN with
 * the LAUNCHER category. For each match outside this app it adds a ScreenApp with icon, label and
 * package name. It returns null, so the caller must read installedApps after this step has run
 * rather than use the result.
 */
package home.emoji.themes.wallpapers.funny.search;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import rx.functions.Func1;
import home.emoji.themes.wallpapers.funny.search.model.ScreenApp;

final class InstalledAppsLoader implements Func1<Object, Object> {
  private final DesktopSearchActivity activity;

  InstalledAppsLoader(DesktopSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object call(Object obj) {
      DesktopSearchActivity activity = this.activity;
      PackageManager packageManager = (PackageManager) obj;
      Intent mainIntent = new Intent("android.intent.action.MAIN", null);
      mainIntent.addCategory("android.intent.category.LAUNCHER");
      // Flags 0 applies no extra match filter; an app with two launcher activities yields two
      // entries, so a package can appear more than once.
      for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(mainIntent, 0)) {
          String packageName = resolveInfo.activityInfo.packageName;
          // Comparing against this app's own package keeps the launcher from listing itself.
          if (!packageName.equals(activity.getApplicationContext().getPackageName())) {
              ScreenApp appInfo = new ScreenApp();
              appInfo.icon = resolveInfo.activityInfo.applicationInfo.loadIcon(packageManager);
              appInfo.name = resolveInfo.activityInfo.applicationInfo.loadLabel(packageManager).toString();
              appInfo.packageName = packageName;
              activity.installedApps.add(appInfo);
          }
      }
      return null;
  }
}
