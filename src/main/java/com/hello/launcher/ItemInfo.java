package com.hello.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Process;
import android.os.UserHandle;

/**
 * An item the launcher shows: an app, a shortcut or a widget, with its place on the workspace.
 */
public class ItemInfo {
    public static final int NO_ID = -1;

    /** The item's holder: the desktop, or the id of the folder it is in. */
    public static final long CONTAINER_DESKTOP = -100;
    /** The dock below the pages. */
    public static final long CONTAINER_HOTSEAT = -101;

    public long id = NO_ID;
    public long container = CONTAINER_DESKTOP;
    /** 0 application, 1 shortcut, 2 folder, 4 app widget, 5 custom widget. */
    public int itemType;
    public long screenId = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
    public CharSequence title;
    public UserHandle user = Process.myUserHandle();

    public Intent getIntent() {
        return null;
    }

    public ComponentName getTargetComponent() {
        Intent intent = getIntent();
        return intent == null ? null : intent.getComponent();
    }
}
