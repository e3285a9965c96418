package com.hello.launcher.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.hello.launcher.LauncherAppState;
import com.hello.launcher.LauncherModel;

/**
 * Makes icon bitmaps at the launcher's icon size.
 */
public class LauncherIcons {

    /** The drawable drawn at the icon size; minSdk is unused (no adaptive icon shadow here). */
    public static Bitmap createScaledBitmapWithoutShadow(Drawable icon, Context context, int minSdk) {
        int size = LauncherAppState.getInstance(context).getInvariantDeviceProfile().getIconSizePx(context);
        return LauncherModel.toBitmap(icon, size);
    }
}
