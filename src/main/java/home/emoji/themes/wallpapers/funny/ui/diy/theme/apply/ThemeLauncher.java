/*
 * Asks either this app's receivers or an external theme package to apply appearance settings or a
 * theme. Broadcasts use fixed action strings. Service intents target the icon-processing service
 * inside the given package, with an action of packageName plus ".INIT" or ".START".
 */
package home.emoji.themes.wallpapers.funny.ui.diy.theme.apply;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import home.emoji.themes.wallpapers.funny.util.DebugLog;

public final class ThemeLauncher {
    /**
     * A null context does nothing; otherwise the broadcast carries no extras and names no target
     * package.
     */
    public static void broadcastApplySettings(Context context) {
        if (context != null) {
            context.sendBroadcast(new Intent("home.emoji.themes.wallpapers.funny.apply.appearance.settings"));
        }
    }

    public static void initIconService(Context context, String packageName) {
        try {
            Intent intent = new Intent();
            intent.setPackage(packageName);
            intent.setAction(packageName + ".INIT");
            intent.setComponent(new ComponentName(packageName, "com.funny.emoji.themes.forsolo.IconProcessService"));
            // SDK_INT above 25 means API 26 or newer, where a service started from the background
            // must go through startForegroundService. The boolean extra tells the service which
            // way it was started.
            if (Build.VERSION.SDK_INT > 25) {
                intent.putExtra("EXTRA_TAG_VERSION_CODES_N_MR1", true);
                context.startForegroundService(intent);
            } else {
                intent.putExtra("EXTRA_TAG_VERSION_CODES_N_MR1", false);
                context.startService(intent);
            }
        } catch (Exception e) {
            DebugLog.logDebug("ThemePreviewUtils", "--->" + e.getMessage());
        }
    }

    public static void applyTheme(Context context, String packageName, String themeName, boolean applyTheme) {
        if (context != null) {
            // False starts the external service with the ".START" action instead of sending the
            // theme broadcast; themeName is used only in the broadcast branch.
            if (!applyTheme) {
                try {
                    Intent intent = new Intent();
                    intent.setPackage(packageName);
                    intent.setAction(packageName + ".START");
                    intent.setComponent(new ComponentName(packageName, "com.funny.emoji.themes.forsolo.IconProcessService"));
                    if (Build.VERSION.SDK_INT > 25) {
                        intent.putExtra("EXTRA_TAG_VERSION_CODES_N_MR1", true);
                        context.startForegroundService(intent);
                    } else {
                        intent.putExtra("EXTRA_TAG_VERSION_CODES_N_MR1", false);
                        context.startService(intent);
                    }
                } catch (Exception e) {
                    DebugLog.logDebug("ThemePreviewUtils", "--->" + e.getMessage());
                }
            } else {
                Intent intent = new Intent("home.emoji.themes.wallpapers.funny.apply.theme");
                intent.putExtra("EXTRA_PACKAGE_NAME", packageName);
                intent.putExtra("EXTRA_THEME_NAME", themeName);
                context.sendBroadcast(intent);
            }
        }
    }
}
