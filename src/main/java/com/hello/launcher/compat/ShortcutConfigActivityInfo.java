/*
 * Describes an activity that makes shortcuts by its component, label and icon. The VL subclass
 * reads the label and the icon from an ActivityInfo through the package manager each time they are
 * asked for.
 */
package com.hello.launcher.compat;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * An activity that creates a shortcut when started with ACTION_CREATE_SHORTCUT.
 */
public abstract class ShortcutConfigActivityInfo {
    private final ComponentName mCn;

    protected ShortcutConfigActivityInfo(ComponentName cn) {
        mCn = cn;
    }

    public ComponentName getComponent() {
        return mCn;
    }

    public abstract CharSequence getLabel();

    public abstract Drawable getFullResIcon();

    /** The shortcut activity as the package manager describes it. */
    public static class ShortcutConfigActivityInfoVL extends ShortcutConfigActivityInfo {
        private final ActivityInfo mInfo;
        private final PackageManager mPm;

        public ShortcutConfigActivityInfoVL(ActivityInfo info, PackageManager pm) {
            // The component is built from the activity's package and class name, so it names that
            // exact activity.
            super(new ComponentName(info.packageName, info.name));
            mInfo = info;
            mPm = pm;
        }

        @Override
        public CharSequence getLabel() {
            return mInfo.loadLabel(mPm);
        }

        @Override
        public Drawable getFullResIcon() {
            return mInfo.loadIcon(mPm);
        }
    }
}
