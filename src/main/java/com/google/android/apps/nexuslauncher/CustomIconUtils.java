package com.google.android.apps.nexuslauncher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.hello.launcher.Launcher;
import com.hello.launcher.LauncherAppState;
import com.hello.launcher.util.ComponentKey;

import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;

/**
 * The icons picked from icon packs for single apps.
 */
public class CustomIconUtils {

    /** The icon picked for an app, or null when none was, or its pack is gone. */
    public static Drawable getCustomIcon(Context context, ComponentKey key) {
        String applied = AppSettings.getAppliedIcon(context, key.toString());
        if (applied == null) {
            return null;
        }
        int slash = applied.lastIndexOf('/');
        try {
            Resources res = context.getPackageManager().getResourcesForApplication(applied.substring(0, slash));
            return res.getDrawable(Integer.parseInt(applied.substring(slash + 1)), null);
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException | NumberFormatException e) {
            return null;
        }
    }

    /** Shows the icon now picked for an app wherever the running home screen shows the app. */
    public static void reloadIconByKey(Context context, ComponentKey key) {
        Launcher launcher = LauncherAppState.getInstance(context).getModel().getLauncher();
        if (launcher != null) {
            launcher.reloadIcon(key);
        }
    }
}
