package com.hello.launcher;

import android.content.Context;

/**
 * The launcher's grid and icon size, the same for every orientation.
 */
public class InvariantDeviceProfile {
    public int numRows = 5;
    public int numColumns = 4;
    /** Icon size in dp. */
    public float iconSize = 56;

    public InvariantDeviceProfile(Context context) {
    }

    public int getIconSizePx(Context context) {
        return (int) (iconSize * context.getResources().getDisplayMetrics().density);
    }
}
