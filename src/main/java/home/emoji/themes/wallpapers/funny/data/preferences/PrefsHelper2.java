/*
 * Opens the "STATISTICS_PREF" shared-preferences file in mode 0 (private) and offers boolean read
 * and write helpers for subclasses.
 */
package home.emoji.themes.wallpapers.funny.data.preferences;

import android.content.SharedPreferences;

import home.LauncherApplication;

public class PrefsHelper2 {
    public static SharedPreferences getPrefs() {
        return LauncherApplication.getInstance().getSharedPreferences(
                "STATISTICS_PREF", 0);
    }

    protected static boolean getBoolean(final String key, final boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    protected static void putBoolean(final String key, final boolean value) {
        final SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(key, value);

        // apply updates the in-memory values at once and writes to disk in the background, without
        // reporting failure.
        editor.apply();
    }
}
