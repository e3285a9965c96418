package com.hello.launcher;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.hello.launcher.model.ModelWriter;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * The items on the workspace, kept in the launcher database.
 */
public class LauncherModel {
    public static final String TABLE_FAVORITES = "favorites";

    private final Context mContext;
    private final SQLiteOpenHelper mHelper;
    private final ModelWriter mWriter;

    public LauncherModel(Context context) {
        mContext = context;
        mHelper = new SQLiteOpenHelper(context, "launcher.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE_FAVORITES + " (_id INTEGER PRIMARY KEY,"
                        + " itemType INTEGER, title TEXT, intent TEXT, screen INTEGER,"
                        + " cellX INTEGER, cellY INTEGER, spanX INTEGER, spanY INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        mWriter = new ModelWriter(this);
    }

    public SQLiteDatabase getDatabase() {
        return mHelper.getWritableDatabase();
    }

    public ModelWriter getWriter() {
        return mWriter;
    }

    public ContentValues toValues(ItemInfo item) {
        ContentValues values = new ContentValues();
        values.put("itemType", item.itemType);
        values.put("title", item.title == null ? null : item.title.toString());
        Intent intent = item.getIntent();
        values.put("intent", intent == null ? null : intent.toUri(0));
        values.put("screen", item.screenId);
        values.put("cellX", item.cellX);
        values.put("cellY", item.cellY);
        values.put("spanX", item.spanX);
        values.put("spanY", item.spanY);
        return values;
    }

    /** Reads the workspace's items; rows whose intent can't be read are left out. */
    public ArrayList<ItemInfo> loadWorkspace() {
        ArrayList<ItemInfo> items = new ArrayList<>();
        try (Cursor c = getDatabase().query(TABLE_FAVORITES, null, null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                ShortcutInfo info = new ShortcutInfo();
                String uri = c.getString(c.getColumnIndexOrThrow("intent"));
                try {
                    info.intent = uri == null ? null : Intent.parseUri(uri, 0);
                } catch (URISyntaxException e) {
                    continue;
                }
                info.id = c.getLong(c.getColumnIndexOrThrow("_id"));
                info.itemType = c.getInt(c.getColumnIndexOrThrow("itemType"));
                info.title = c.getString(c.getColumnIndexOrThrow("title"));
                info.screenId = c.getLong(c.getColumnIndexOrThrow("screen"));
                info.cellX = c.getInt(c.getColumnIndexOrThrow("cellX"));
                info.cellY = c.getInt(c.getColumnIndexOrThrow("cellY"));
                info.spanX = c.getInt(c.getColumnIndexOrThrow("spanX"));
                info.spanY = c.getInt(c.getColumnIndexOrThrow("spanY"));
                items.add(info);
            }
        }
        return items;
    }

    /** The launchable activities of the installed apps, as the package manager lists them. */
    public List<AppInfo> loadAllApps() {
        PackageManager pm = mContext.getPackageManager();
        int iconSize = LauncherAppState.getInstance(mContext).getInvariantDeviceProfile().getIconSizePx(mContext);
        List<AppInfo> apps = new ArrayList<>();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo ri : pm.queryIntentActivities(main, 0)) {
            apps.add(new AppInfo(ri, pm, toBitmap(ri.loadIcon(pm), iconSize)));
        }
        return apps;
    }

    public static Bitmap toBitmap(Drawable d, int size) {
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, size, size);
        d.draw(new Canvas(b));
        return b;
    }
}
