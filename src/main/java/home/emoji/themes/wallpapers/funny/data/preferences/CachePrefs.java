/*
 * String-only access to the private CACHE_PREF preferences file, kept apart from the account file
 * so the two key spaces never collide; subclasses store serialized data through putString and read
 * it back with getString2.
 */
package home.emoji.themes.wallpapers.funny.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import home.LauncherApplication;

public class CachePrefs {
    private static SharedPreferences getPrefs() {
        return LauncherApplication.getInstance().getSharedPreferences("CACHE_PREF", Context.MODE_PRIVATE);
    }

    protected static void putString(String key, String value) {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.apply();
    }

    protected static String getString2(String key, String defaultValue) {
        SharedPreferences prefs = getPrefs();
        return prefs.getString(key, defaultValue);
    }
}
