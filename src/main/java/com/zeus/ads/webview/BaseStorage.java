package com.zeus.ads.webview;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.ads.cache.CacheDatabase;
import com.zeus.ads.cache.CacheStore;
import com.zeus.ads.log.ErrorLogger;

/**
 * Key-value storage backed by one table per subclass in the shared cache database. init must run
 * before any read or write, or checkInit throws.
 */
public abstract class BaseStorage {
    private String tableName;
    private CacheStore store;

    public abstract String getTableName();

    /**
     * Can be called more than once: the store is fetched only the first time, and the table is
     * created with IF NOT EXISTS.
     */
    public final void init(Context context) {
        if (store == null) {
            store = CacheDatabase.getInstance(context);
        }
        tableName = getTableName();
        store.createTable(tableName);
    }

    private void checkInit() {
        if (store == null) {
            throw new IllegalArgumentException(
                    "you should init the info bean first");
        }
    }

    public final void remove(String key) {
        checkInit();
        store.delete(tableName, key);
    }

    /**
     * Saves String.valueOf(v), so a null value is stored as the text "null". The write runs
     * asynchronously.
     */
    public final void putObject(String k, Object v) {
        writeString(k, String.valueOf(v));
    }

    public final void putString(String k, String v) {
        checkInit();
        store.insert(tableName, k, v);
    }

    /**
     * A missing or empty value gives def. Any other text except "true" (in any case) gives false.
     */
    public final boolean getBoolean(String key, boolean def) {
        String v = getString(key);
        if (!TextUtils.isEmpty(v)) {
            def = Boolean.parseBoolean(v);
        }
        return def;
    }

    /**
     * Text that does not parse is logged, and def is returned.
     */
    public final int getInt(String key, int def) {
        String v = getString(key);
        if (!TextUtils.isEmpty(v)) {
            try {
                def = Integer.parseInt(v);
            } catch (NumberFormatException e) {
                ErrorLogger.getInstance().log(e);
                e.printStackTrace();
            }
        }
        return def;
    }

    public final long getLong(String key, long def) {
        String v = getString(key);
        if (!TextUtils.isEmpty(v)) {
            try {
                def = Long.parseLong(v);
            } catch (NumberFormatException e) {
                ErrorLogger.getInstance().log(e);
            }
        }
        return def;
    }

    public final String getString(String key) {
        checkInit();
        return store.query(tableName, key);
    }

    public final void writeString(String k, String v) {
        checkInit();
        store.insertAsync(tableName, k, v);
    }

}
