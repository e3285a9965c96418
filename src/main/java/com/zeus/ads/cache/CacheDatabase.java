package com.zeus.ads.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.zeus.ads.runtime.PermissionChecker;
import com.zeus.ads.runtime.TaskRunner;

import java.io.File;

/**
 * Singleton SQLite store with one key/value table per caller. Tables are created on demand, so
 * onCreate and onUpgrade have no work to do.
 */
public class CacheDatabase extends SQLiteOpenHelper implements CacheStore {

    private static CacheDatabase instance = null;

    /**
     * The context from the first call decides the database path for the life of the process.
     */
    public static CacheDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheDatabase.class) {
                if (instance == null) {
                    instance = new CacheDatabase(context);
                }
            }
        }
        return instance;
    }

    private CacheDatabase(Context context) {
        super(context, getDatabasePath(context), null, 1);
    }

    /**
     * An absolute path under the files directory is used only when write-external permission is
     * held, external storage is mounted and has more than 50 MB free. Otherwise, or on any
     * exception, the bare name is used.
     */
    private static String getDatabasePath(Context context) {
        String path = "nbt_zeus.db";
        try {
            String state = Environment.getExternalStorageState();
            if (PermissionChecker.hasPermission(context,
                    "android.permission.WRITE_EXTERNAL_STORAGE")
                    && state.equals(Environment.MEDIA_MOUNTED)) {
                File fs = context.getFilesDir();
                if (fs != null) {
                    if (hasEnoughSpace()) {
                        return fs + File.separator + path;
                    }
                }
            }
        } catch (Exception ignored) {

        }
        return path;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    @Override
    public synchronized void createTable(String tableName) {
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // tableName is concatenated into the SQL, so it must be a valid identifier. The key
            // column is not unique.
            db.execSQL("CREATE TABLE IF NOT EXISTS  "
                    + tableName + " ( "
                    + "key VARCHAR(30)" + "," + "value VARCHAR"
                    + ")");
        } catch (Exception e) {
            e.getMessage();
        } finally {
            if (db != null)
                db.close();
        }
    }

    @Override
    public synchronized void insert(String tableName, String k, String v) {
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Inserts never replace, so writing the same key twice leaves two rows.
            values.put("key", k);
            values.put("value", v);
            if (db != null)
                db.insert(tableName, null, values);
        } catch (Exception e) {
            e.getMessage();
        } finally {
            if (db != null)
                db.close();
        }
    }

    @Override
    public synchronized String query(String tableName, String key) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        // Returns "" when no row matches or the query fails.
        String value = "";
        try {
            db = this.getWritableDatabase();
            cursor = db.query(tableName, new String[]{"value"},
                    "key = ?", new String[]{key}, null, null, null);
            // When several rows share a key, the last one in cursor order is returned.
            if (cursor.moveToLast()) {
                int index = cursor.getColumnIndex("value");
                value = cursor.getString(index);
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            if (db != null)
                db.close();
            if (cursor != null)
                cursor.close();
        }
        return value;
    }

    @Override
    public synchronized int delete(String tableName, String key) {
        SQLiteDatabase db = null;
        int num = 0;
        try {
            db = this.getWritableDatabase();
            // Removes every row with this key. Returns the number of rows removed, or -1 on error.
            num = db.delete(tableName, "key = ?", new String[]{key});
        } catch (Exception e) {
            e.getMessage();
            num = -1;
        } finally {
            if (db != null)
                db.close();
        }
        return num;
    }

    @Override
    public synchronized void insertAsync(final String tableName, final String k, final String v) {
        TaskRunner.execute(new TaskRunner.Task() {
            @Override
            public Object call() throws Throwable {
                synchronized (CacheDatabase.this) {
                SQLiteDatabase db = null;
                try {
                    db = CacheDatabase.this.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("key", k);
                    values.put("value", v);
                    if (db != null)
                        db.insert(tableName, null, values);
                } catch (Exception e) {
                    e.getMessage();
                } finally {
                    if (db != null)
                        db.close();
                }
                }
                return null;
            }
        });

    }

    /**
     * True only when free space on external storage is more than 50 MB. For example, 20,000 free
     * blocks of 4096 bytes give 81,920,000 bytes, which is 78 MB, so the result is true.
     */
    private static boolean hasEnoughSpace() {
        try {
            File rootDir = Environment.getExternalStorageDirectory();
            StatFs fs = new StatFs(rootDir.getPath());
            long u;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                u = fs.getBlockSizeLong();
            } else {
                u = fs.getBlockSize();
            }
            long totalSize = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                totalSize = fs.getAvailableBlocksLong();
            } else {
                totalSize = fs.getAvailableBlocks();
            }
            // Integer division rounds down, so 50.9 MB counts as 50 and fails the check.
            long mb = totalSize * u / 1024L / 1024L;
            if (mb > 50L) {
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }
}
