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

    /** The drawable drawn at the launcher's icon size, with no shadow added (the icons have none). */
    public static Bitmap createScaledBitmapWithoutShadow(Drawable icon, Context context, int flags) {
        int size = LauncherAppState.getInstance(context).getInvariantDeviceProfile().getIconSizePx(context);
        return LauncherModel.toBitmap(icon, size);
    }
}
