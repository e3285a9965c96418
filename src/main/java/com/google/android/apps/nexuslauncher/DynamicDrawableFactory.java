/*
 * Builds launcher icon drawables. It hands one kind of shortcut to a DynamicClock drawer and
 * leaves every other item to the parent DrawableFactory.
 */
package com.google.android.apps.nexuslauncher;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.apps.nexuslauncher.clock.DynamicClock;
import com.hello.launcher.FastBitmapDrawable;
import com.hello.launcher.ItemInfo;
import com.hello.launcher.Utilities;
import com.hello.launcher.graphics.DrawableFactory;

public class DynamicDrawableFactory extends DrawableFactory {
    /**
     * Created once per factory and reused for every icon that matches the clock test in newIcon.
     */
    private final DynamicClock mDynamicClockDrawer;

    public DynamicDrawableFactory(Context context) {
        mDynamicClockDrawer = new DynamicClock(context);
    }

    public FastBitmapDrawable newIcon(Bitmap bitmap, ItemInfo info) {
        // DynamicClock draws the icon only when all five checks pass: info is non-null, the
        // platform is Oreo or later, itemType is 0, the target component equals
        // DynamicClock.DESK_CLOCK, and the item belongs to this process's user. Otherwise
        // super.newIcon handles it.
        return info != null && Utilities.ATLEAST_OREO && info.itemType == 0
                && DynamicClock.DESK_CLOCK.equals(info.getTargetComponent())
                && info.user.equals(android.os.Process.myUserHandle())
                ? this.mDynamicClockDrawer.drawIcon(bitmap)
                : super.newIcon(bitmap, info);
    }
}
