package com.zeus.ads.runtime;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * A small working replacement for the zeus ads runtime's permission check (not served here):
 * whether this app, or the process calling into it, holds a permission.
 */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return context != null
                && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
