package net.grandcentrix.tray;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.grandcentrix.tray.core.ItemNotFoundException;

/**
 * A small working replacement for Tray's AppPreferences (net.grandcentrix.tray, not served here):
 * the app's key-value settings, shared by all of its processes. Values are kept as text in one
 * SQLite table; each call opens the database file and closes it again, so a value written in one
 * process (the app, a wallpaper service) is read by the next call in any other.
 */
public class AppPreferences {
    private static final String DATABASE = "tray.db";
    private static final String TABLE = "TrayPreferences";

    private final Context context;

    public AppPreferences(Context context) {
        this.context = context;
    }

    public int getInt(String key) throws ItemNotFoundException {
        return Integer.parseInt(getString(key));
    }

    public long getLong(String key, long defaultValue) {
        try {
            return Long.parseLong(getString(key));
        } catch (ItemNotFoundException e) {
            return defaultValue;
        }
    }

    public String getString(String key, String defaultValue) {
        try {
            return getString(key);
        } catch (ItemNotFoundException e) {
            return defaultValue;
        }
    }

    public String getString(String key) throws ItemNotFoundException {
        Store store = new Store(context);
        try {
            Cursor cursor = store.getReadableDatabase().query(TABLE, new String[]{"value"},
                    "key = ?", new String[]{key}, null, null, null);
            try {
                if (!cursor.moveToFirst()) {
                    throw new ItemNotFoundException("Value for Key <" + key + "> not found");
                }
                return cursor.getString(0);
            } finally {
                cursor.close();
            }
        } finally {
            store.close();
        }
    }

    public boolean put(String key, String value) {
        Store store = new Store(context);
        try {
            ContentValues values = new ContentValues();
            values.put("key", key);
            values.put("value", value);
            return store.getWritableDatabase().insertWithOnConflict(TABLE, null, values,
                    SQLiteDatabase.CONFLICT_REPLACE) != -1;
        } finally {
            store.close();
        }
    }

    public boolean put(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean put(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public boolean put(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    private static final class Store extends SQLiteOpenHelper {
        Store(Context context) {
            super(context, DATABASE, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (key TEXT PRIMARY KEY, value TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
