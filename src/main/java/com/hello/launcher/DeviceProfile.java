package com.hello.launcher;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * The launcher's sizes in pixels for the current screen.
 */
public class DeviceProfile {
    public final InvariantDeviceProfile inv;
    public final int iconSizePx;
    public final int iconDrawablePaddingPx;
    private final boolean mIsLandscape;

    public DeviceProfile(Context context, InvariantDeviceProfile inv) {
        this.inv = inv;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        iconSizePx = inv.getIconSizePx(context);
        iconDrawablePaddingPx = (int) (8 * dm.density);
        mIsLandscape = context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** In landscape on a phone the system bars run down the side of the screen. */
    public boolean isVerticalBarLayout() {
        return mIsLandscape;
    }
}
