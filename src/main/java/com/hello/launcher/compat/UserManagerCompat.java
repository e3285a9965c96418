/*
 * Wraps the system UserManager. getInstance makes a new wrapper on each call, and each serial
 * number comes from the system service for the given user.
 */
package com.hello.launcher.compat;

import android.content.Context;
import android.os.UserHandle;
import android.os.UserManager;

/** The device's users (profiles), as the launcher orders them. */
public class UserManagerCompat {
    private final UserManager mUserManager;

    private UserManagerCompat(Context context) {
        mUserManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
    }

    public static UserManagerCompat getInstance(Context context) {
        return new UserManagerCompat(context);
    }

    public long getSerialNumberForUser(UserHandle user) {
        return mUserManager.getSerialNumberForUser(user);
    }
}
