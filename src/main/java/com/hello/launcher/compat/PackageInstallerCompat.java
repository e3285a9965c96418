package com.hello.launcher.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps being installed on the device, from the package installer's sessions.
 */
public class PackageInstallerCompat {
    private final PackageInstaller mInstaller;

    private PackageInstallerCompat(Context context) {
        mInstaller = context.getPackageManager().getPackageInstaller();
    }

    public static PackageInstallerCompat getInstance(Context context) {
        return new PackageInstallerCompat(context);
    }

    /** One entry per running install session that names its app. */
    public List<PackageInstallInfo> getActiveSessions() {
        List<PackageInstallInfo> infos = new ArrayList<>();
        for (PackageInstaller.SessionInfo session : mInstaller.getAllSessions()) {
            if (session.getAppPackageName() != null) {
                infos.add(new PackageInstallInfo(session));
            }
        }
        return infos;
    }

    public static final class PackageInstallInfo {
        /** The app's package; no activity of it is known before it is installed. */
        public final ComponentName componentName;
        public final String packageName;
        public final CharSequence label;
        public final Bitmap icon;
        /** Install progress in percent. */
        public final int progress;

        PackageInstallInfo(PackageInstaller.SessionInfo session) {
            packageName = session.getAppPackageName();
            componentName = new ComponentName(packageName, "");
            label = session.getAppLabel();
            icon = session.getAppIcon();
            progress = (int) (session.getProgress() * 100);
        }
    }
}
