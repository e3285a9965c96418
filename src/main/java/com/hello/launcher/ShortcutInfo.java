package com.hello.launcher;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * An icon on the workspace that starts an intent.
 */
public class ShortcutInfo extends ItemInfo {
    /** The app is being installed; the icon shows the install progress. */
    public static final int FLAG_INSTALL_SESSION_ACTIVE = 4;

    public Intent intent;
    public Bitmap iconBitmap;
    public Intent.ShortcutIconResource iconResource;
    public boolean usingLowResIcon;
    public int status;
    private int mInstallProgress;

    public ShortcutInfo() {
        itemType = 1;
    }

    public ShortcutInfo(AppInfo info) {
        itemType = 0;
        title = info.title;
        intent = new Intent(info.intent);
        iconBitmap = info.iconBitmap;
        user = info.user;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    public int getInstallProgress() {
        return mInstallProgress;
    }

    public void setInstallProgress(int progress) {
        mInstallProgress = progress;
        status |= FLAG_INSTALL_SESSION_ACTIVE;
    }
}
