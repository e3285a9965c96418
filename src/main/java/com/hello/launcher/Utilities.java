package com.hello.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/**
 * Helpers shared by the launcher's parts.
 */
public final class Utilities {
    public static final boolean ATLEAST_OREO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

    /** Extra of a shortcut's intent that names the shortcut. */
    public static final String EXTRA_SHORTCUT_ID = "shortcut_id";

    /**
     * When the activity was started to create a shortcut (ACTION_CREATE_SHORTCUT, as the launcher
     * does when one is added from the widget list), answers with a shortcut that opens this
     * activity, with the given label and icon, and finishes. Any other start is left alone.
     */
    public static void createShortCut(Activity activity, int labelRes, int iconRes, String id) {
        if (!Intent.ACTION_CREATE_SHORTCUT.equals(activity.getIntent().getAction())) {
            return;
        }
        Intent launch = new Intent(activity, activity.getClass())
                .setAction(Intent.ACTION_MAIN)
                .putExtra(EXTRA_SHORTCUT_ID, id);
        Intent result = new Intent()
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch)
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(labelRes))
                .putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                        Intent.ShortcutIconResource.fromContext(activity, iconRes));
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
