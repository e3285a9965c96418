package com.hello.launcher;

import android.content.Context;

import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;

/**
 * The launcher's grid and icon size, the same for every orientation.
 */
public class InvariantDeviceProfile {
    public int numRows = 5;
    public int numColumns = 4;
    /** Icon size in dp. */
    public float iconSize = 56;
    /** The settings' recreate counter when the grid was last read from them. */
    int settingsCount;

    public InvariantDeviceProfile(Context context) {
        readSettings();
    }

    /** The grid chosen in the appearance settings; while none is chosen, the default grid stays. */
    void readSettings() {
        settingsCount = LauncherPrefs.getRecreateLauncher();
        if (!LauncherPrefs.getDesktopLayoutType().isEmpty()) {
            numColumns = LauncherPrefs.getDesktopLayoutWidth();
            numRows = LauncherPrefs.getDesktopLayoutHeight();
        }
    }

    public int getIconSizePx(Context context) {
        return (int) (iconSize * context.getResources().getDisplayMetrics().density);
    }
}
