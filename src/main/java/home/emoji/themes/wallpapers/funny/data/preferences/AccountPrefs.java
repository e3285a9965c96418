/*
 * Static helpers that read and write typed values in the private ACCOUNT_PREFERENCE preferences
 * file, reached by subclasses through protected access. Every call fetches the file through the
 * application singleton, so the application instance must exist first. Writes go through apply(),
 * which updates memory at once and saves to disk in the background.
 */
package home.emoji.themes.wallpapers.funny.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import home.LauncherApplication;

public class AccountPrefs {
    /**
     * Looked up on every call rather than cached; the platform hands back the same shared instance
     * for a given file name.
     */
    private static SharedPreferences getPrefs() {
        return LauncherApplication.getInstance().getSharedPreferences("ACCOUNT_PREFERENCE", Context.MODE_PRIVATE);
    }

    protected static void putString(String key, String value) {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.apply();
    }

    /**
     * Returns defaultValue when the key is absent; a key stored under another type makes the
     * platform getter throw ClassCastException, and the same holds for the other getters.
     */
    protected static String getString3(String key, String defaultValue) {
        SharedPreferences prefs = getPrefs();
        return prefs.getString(key, defaultValue);
    }

    protected static boolean getBoolean2(String key, boolean defaultValue) {
        SharedPreferences prefs = getPrefs();
        return prefs.getBoolean(key, defaultValue);
    }

    protected static void putInt(String key, int value) {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, value);
        edit.apply();
    }
    protected static int getInt2(String key, int defaultValue) {
        SharedPreferences prefs = getPrefs();
        return prefs.getInt(key, defaultValue);
    }
    protected static void putLong(String key, long value) {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(key, value);
        edit.apply();
    }
    protected static long getLong2(String key, long defaultValue) {
        SharedPreferences prefs = getPrefs();
        return prefs.getLong(key, defaultValue);
    }
    protected static void putBoolean(String key, boolean value) {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

}
