/*
 * Orders app entries for the all-apps list by label, then by component name, then by user. The
 * label comparison is delegated to LabelComparator, and the user manager is consulted only when
 * two entries share both label and component.
 */
package com.hello.launcher.allapps;

import android.content.Context;
import android.os.UserHandle;

import com.hello.launcher.AppInfo;
import com.hello.launcher.compat.UserManagerCompat;
import com.hello.launcher.util.LabelComparator;

import java.util.Comparator;

/**
 * Comparison function for the list of all apps.
 */
public class AppInfoComparator implements Comparator<AppInfo> {

    private final LabelComparator mLabelComparator;
    private final UserHandle mMyUser;
    private final UserManagerCompat mUserManager;

    public AppInfoComparator(Context context) {
        mUserManager = UserManagerCompat.getInstance(context);
        // The process's own user, captured once, so that the final tiebreak can put that user's
        // copy of an app first.
        mMyUser = android.os.Process.myUserHandle();
        mLabelComparator = new LabelComparator();
    }

    @Override
    public int compare(AppInfo a, AppInfo b) {
        // Titles are converted to plain strings, so any styling on the label does not affect the
        // order.
        int result = mLabelComparator.compare(a.title.toString(), b.title.toString());
        if (result == 0) {
            result = a.componentName.compareTo(b.componentName);
            if (result == 0) {
                // The current user comes first; otherwise order by the user's serial number.
                result = mMyUser.equals(a.user) ? -1 :
                        Long.valueOf(mUserManager.getSerialNumberForUser(a.user)).compareTo(
                                mUserManager.getSerialNumberForUser(b.user));
            }
        }
        return result;
    }
}
