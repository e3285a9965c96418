/*
 * Thin static wrappers over one private SharedPreferences file named LAUNCHER_PREF, fetched again
 * from the application instance on every call. Each put method opens an editor, writes one key and
 * calls apply.
 */
package home.emoji.themes.wallpapers.funny.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import home.LauncherApplication;

public class PrefsHelper {
    protected static boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    protected static int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    /**
     * Unlike the other getters, this one takes no default and always falls back to 0.
     */
    protected static long getLong(String key) {
        return getPreferences().getLong(key, 0);
    }

    public static SharedPreferences getPreferences() {
        // The application instance must already exist, because every get and put in this class
        // goes through this call.
        return LauncherApplication.getInstance().getSharedPreferences("LAUNCHER_PREF", Context.MODE_PRIVATE);
    }

    protected static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    protected static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        // apply updates the in-memory value at once and writes to disk in the background, so no
        // success result is returned. The same holds for every put method below.
        editor.apply();
    }

    protected static void putInt(String key, int value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    protected static void putLong(String key, long value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(key, value);
        editor.apply();
    }

    protected static void putString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }
}
