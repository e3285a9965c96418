/*
 * Stores the workspace items in one SQLite table and turns its rows back into shortcut, folder and
 * widget objects, filling each folder by matching item containers against folder ids. It also
 * lists the launchable apps from the package manager, each with the icon from getAppIcon drawn
 * onto a square bitmap, and adds a promise entry for each active install session. The static
 * helpers reach the process-wide model through LauncherAppState and reload the workspace from the
 * database on every call to find a widget by its provider. The launcher is held weakly, so the
 * model does not keep a finished home screen alive.
 */
package com.hello.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Process;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.google.android.apps.nexuslauncher.CustomIconUtils;
import com.hello.launcher.compat.PackageInstallerCompat;
import com.hello.launcher.util.ComponentKey;
import com.hello.launcher.model.ModelWriter;
import com.hello.launcher.model.WidgetItem;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.iconconfig.AppIcons;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * The items on the workspace, kept in the launcher database.
 */
public class LauncherModel {
    public static final String TABLE_FAVORITES = "favorites";
    /**
     * This is only a class name; getCleanScreenId pairs it with the application's own package to
     * form the provider.
     */
    static final String CLEAN_WIDGET_PROVIDER = "home.emoji.themes.wallpapers.funny.clean.CleanWidgetProvider";

    private final Context mContext;
    private final SQLiteOpenHelper mHelper;
    private final ModelWriter mWriter;
    /**
     * Starts empty, so getLauncher returns null until setLauncher is called, and again once the
     * launcher has been collected.
     */
    private WeakReference<Launcher> mLauncher = new WeakReference<>(null);

    public LauncherModel(Context context) {
        mContext = context;
        // The schema is at version 1 and onUpgrade does nothing, so raising the version leaves the
        // existing table as it is.
        mHelper = new SQLiteOpenHelper(context, "launcher.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // These columns are the keys that toValues writes and that loadWorkspace reads
                // back.
                db.execSQL("CREATE TABLE " + TABLE_FAVORITES + " (_id INTEGER PRIMARY KEY,"
                        + " itemType INTEGER, container INTEGER, title TEXT, intent TEXT, screen INTEGER,"
                        + " cellX INTEGER, cellY INTEGER, spanX INTEGER, spanY INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // The writer is built with this model, so it shares this model's database and launcher
        // reference.
        mWriter = new ModelWriter(this);
    }

    /** The home screen that shows this model, while it runs. */
    public Launcher getLauncher() {
        return mLauncher.get();
    }

    public void setLauncher(Launcher launcher) {
        mLauncher = new WeakReference<>(launcher);
    }

    public SQLiteDatabase getDatabase() {
        // SQLiteOpenHelper opens or creates the database on first use and keeps the connection, so
        // later calls return the same database.
        return mHelper.getWritableDatabase();
    }

    public ModelWriter getWriter() {
        return mWriter;
    }

    /**
     * _id is left out, so an insert gets a new id from SQLite through the INTEGER PRIMARY KEY. The
     * intent is stored in URI form, which loadWorkspace parses back with Intent.parseUri. For a
     * widget, that URI carries the provider and the widget id extra.
     */
    public ContentValues toValues(ItemInfo item) {
        ContentValues values = new ContentValues();
        values.put("itemType", item.itemType);
        values.put("container", item.container);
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

    /**
     * Reads the workspace's items, with each folder's shortcuts in the folder; rows whose intent
     * can't be read are left out.
     */
    public ArrayList<ItemInfo> loadWorkspace() {
        ArrayList<ItemInfo> all = new ArrayList<>();
        // Rows come back in ascending _id order, so the items, and each folder's contents, keep
        // the order in which they were inserted.
        try (Cursor c = getDatabase().query(TABLE_FAVORITES, null, null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                int itemType = c.getInt(c.getColumnIndexOrThrow("itemType"));
                ItemInfo info;
                // Folder rows skip intent parsing, so a folder is kept even when its intent column
                // is empty.
                if (itemType == FolderInfo.ITEM_TYPE_FOLDER) {
                    info = new FolderInfo();
                } else {
                    Intent intent;
                    try {
                        intent = Intent.parseUri(c.getString(c.getColumnIndexOrThrow("intent")), 0);
                    } catch (URISyntaxException | NullPointerException e) {
                        continue;
                    }
                    if (itemType == LauncherAppWidgetInfo.ITEM_TYPE_APPWIDGET
                            || itemType == LauncherAppWidgetInfo.ITEM_TYPE_CUSTOM_APPWIDGET) {
                        // A missing id extra gives -1 and so a custom widget. The itemType column
                        // is applied again just below, so the stored type overrides the one the
                        // constructor picks.
                        info = new LauncherAppWidgetInfo(
                                intent.getIntExtra(LauncherAppWidgetInfo.EXTRA_APPWIDGET_ID, -1), intent.getComponent());
                    } else {
                        // Every other type becomes a plain shortcut; the stored itemType then
                        // replaces the constructor's default of 1.
                        ShortcutInfo shortcut = new ShortcutInfo();
                        shortcut.intent = intent;
                        info = shortcut;
                    }
                }
                info.id = c.getLong(c.getColumnIndexOrThrow("_id"));
                info.itemType = itemType;
                info.container = c.getLong(c.getColumnIndexOrThrow("container"));
                info.title = c.getString(c.getColumnIndexOrThrow("title"));
                info.screenId = c.getLong(c.getColumnIndexOrThrow("screen"));
                info.cellX = c.getInt(c.getColumnIndexOrThrow("cellX"));
                info.cellY = c.getInt(c.getColumnIndexOrThrow("cellY"));
                info.spanX = c.getInt(c.getColumnIndexOrThrow("spanX"));
                info.spanY = c.getInt(c.getColumnIndexOrThrow("spanY"));
                all.add(info);
            }
        }
        // the shortcuts in folders go into their folder, the rest are the pages' and the dock's
        ArrayList<ItemInfo> items = new ArrayList<>();
        // An item in neither the desktop nor the hotseat is kept only as a shortcut inside the
        // folder whose id equals its container. For example, a shortcut with container 7 goes into
        // the FolderInfo with id 7. Any other such item, or one whose folder row is gone, is
        // dropped. The inner scan covers every row, so the cost grows with the square of the row
        // count.
        for (ItemInfo info : all) {
            if (info.container == ItemInfo.CONTAINER_DESKTOP || info.container == ItemInfo.CONTAINER_HOTSEAT) {
                items.add(info);
                continue;
            }
            for (ItemInfo folder : all) {
                // Ids are primary keys, so at most one folder matches each item.
                if (folder instanceof FolderInfo && folder.id == info.container && info instanceof ShortcutInfo) {
                    ((FolderInfo) folder).contents.add((ShortcutInfo) info);
                }
            }
        }
        return items;
    }

    private List<ResolveInfo> queryLaunchableActivities() {
        // The query returns one entry per launcher activity, so an app that has two such
        // activities is listed twice.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return mContext.getPackageManager().queryIntentActivities(main, 0);
    }

    /** The launchable activities of the installed apps without icons, which load where an app shows. */
    public List<AppInfo> loadLaunchableApps() {
        List<AppInfo> apps = new ArrayList<>();
        for (ResolveInfo ri : queryLaunchableActivities()) {
            // The icon is null here, so callers that show these apps must load the icons
            // themselves.
            apps.add(new AppInfo(ri, mContext.getPackageManager(), null));
        }
        return apps;
    }

    /**
     * The launchable activities of the installed apps, as the package manager lists them, and the
     * apps being installed.
     */
    public List<AppInfo> loadAllApps() {
        PackageManager pm = mContext.getPackageManager();
        // A single pixel size is used for both the installed apps' icons and the promise icons, so
        // all of them come out as squares of the same size.
        int iconSize = LauncherAppState.getInstance(mContext).getInvariantDeviceProfile().getIconSizePx(mContext);
        List<AppInfo> apps = new ArrayList<>();
        for (ResolveInfo ri : queryLaunchableActivities()) {
            ComponentName cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
            // The key always uses the current process's user handle.
            Drawable custom = getAppIcon(mContext, new ComponentKey(cn, Process.myUserHandle()));
            // When no replacement icon is found, the activity's own icon from the package manager
            // is used.
            apps.add(new AppInfo(ri, pm, toBitmap(custom != null ? custom : ri.loadIcon(pm), iconSize)));
        }
        // apps being installed show as promises until they are
        for (PackageInstallerCompat.PackageInstallInfo install
                : PackageInstallerCompat.getInstance(mContext).getActiveSessions()) {
            PromiseAppInfo promise = new PromiseAppInfo(install);
            promise.title = install.label != null ? install.label : install.packageName;
            // The installer's icon is scaled to the square icon size; without one, the system
            // default activity icon is drawn at that size.
            promise.iconBitmap = install.icon != null ? Bitmap.createScaledBitmap(install.icon, iconSize, iconSize, true)
                    : toBitmap(pm.getDefaultActivityIcon(), iconSize);
            // The session's progress is copied unchanged into the promise's level.
            promise.level = install.progress;
            apps.add(promise);
        }
        return apps;
    }

    /**
     * The icon that an app shows instead of its own, or null: the one picked for it, else while a
     * theme is applied the theme's (its config map, then the built-in names), else the built-in one.
     */
    public static Drawable getAppIcon(Context context, ComponentKey key) {
        Drawable icon = CustomIconUtils.getCustomIcon(context, key);
        if (icon == null) {
            // A custom icon picked by the user wins; this fallback is reached only when there is
            // none.
            icon = LauncherPrefs.isCustomIconPack()
                    ? AppIcons.resolveIcon(context, AppSettings.getThemePackage(), key.componentName).icon
                    : AppIcons.getDefaultIcon(key.componentName);
        }
        return icon;
    }

    public static Bitmap toBitmap(Drawable d, int size) {
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The drawable keeps these bounds after the call returns.
        d.setBounds(0, 0, size, size);
        d.draw(new Canvas(b));
        return b;
    }

    private static LauncherModel getAppModel() {
        // The model is reached through the application instance rather than a passed context, so
        // these static helpers can be called without one.
        return LauncherAppState.getInstance(LauncherApplication.getInstance()).getModel();
    }

    /** Whether one of the launcher's own widgets of this provider is on the workspace. */
    public static boolean isAddItemOnWorkspace(WidgetItem item) {
        // Each call reloads the whole workspace from the database.
        return findWidget(item.componentName) != null;
    }

    /** The page that holds the boost widget, else the first page. */
    public static int getCleanScreenId() {
        LauncherAppWidgetInfo info = findWidget(new ComponentName(LauncherApplication.getInstance(),
                CLEAN_WIDGET_PROVIDER));
        // A missing widget gives page 0; otherwise the long screen id is narrowed to an int.
        return info == null ? 0 : (int) info.screenId;
    }

    private static LauncherAppWidgetInfo findWidget(ComponentName provider) {
        // Only top-level items are searched, and the first match in _id order is returned. Widgets
        // never sit inside folders here, because only shortcuts are placed into folders.
        for (ItemInfo info : getAppModel().loadWorkspace()) {
            if (info instanceof LauncherAppWidgetInfo && provider.equals(((LauncherAppWidgetInfo) info).providerName)) {
                return (LauncherAppWidgetInfo) info;
            }
        }
        return null;
    }
}
