/*
 * Offers static helpers for the draw-over-other-apps permission and for starting an intent only
 * when some activity can handle it. hasPermission picks its check by API level. On 23–25 and 27+
 * it uses Settings.canDrawOverlays. On 26 a negative answer is probed with a real overlay view,
 * and on 18–22 it uses a reflective AppOps query. Below 18 it returns true.
 */
package home.emoji.themes.wallpapers.funny.ui.tools.overlay;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;

public final class OverlayPermission {
  public static boolean hasPermission(Context context) {
    boolean result = true;
    if (Build.VERSION.SDK_INT >= 27) {
      result = Settings.canDrawOverlays(context);
    } else if (Build.VERSION.SDK_INT >= 26) {
      // A false answer on 26 is double-checked by adding, then at once removing, a 0×0
      // non-focusable, non-touchable overlay. If addView or removeView throws, result becomes
      // false; otherwise it stays true.
      if (Settings.canDrawOverlays(context)) return true;

      try {
        final WindowManager mgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (mgr == null) return false; //getSystemService might return null

        final View viewToAdd = new View(context);
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
            0,
            0,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            PixelFormat.TRANSPARENT);
        viewToAdd.setLayoutParams(params);
        mgr.addView(viewToAdd, params);
        mgr.removeView(viewToAdd);
      } catch (Exception e) {
        e.printStackTrace();
        result = false;
      }
    } else {
      if (Build.VERSION.SDK_INT >= 23) {
        result = Settings.canDrawOverlays(context);
      } else if (Build.VERSION.SDK_INT >= 18) {
        result = isOverlayAllowedByAppOps(context);
      }
    }
    return result;
  }

  /**
   * Returns true only after at least one default-category activity resolves and the start
   * succeeds. Any exception, including from startActivity, yields false.
   */
  public static boolean tryStartActivity(Context context, Intent intent) {
    try {
      final PackageManager packageManager = context.getPackageManager();
      if (packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
              .size() > 0) {
        // setFlags replaces any flags the intent already had with NEW_TASK, which also allows
        // starting from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        return true;
      } else {
        StringBuilder sb = new StringBuilder("Intent is not available! ").append(intent);
      }

      return false;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Calls the hidden AppOpsManager.checkOp by reflection with the calling uid and this package.
   * Any failure, such as a missing method or a denial, yields false.
   */
  private static boolean isOverlayAllowedByAppOps(Context context) {
    final AppOpsManager mgr = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
    boolean result;
    try {
      final Method checkOpMethod =
          AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
      // 24 is the app op code of the system alert window
      result =
          (Integer) checkOpMethod.invoke(mgr, 24, Binder.getCallingUid(),
              context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    } catch (Exception e) {
      Log.getStackTraceString(e);
      result = false;
    }
    return result;
  }
}
