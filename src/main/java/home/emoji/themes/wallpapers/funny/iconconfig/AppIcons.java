/*
 * Maps launcher components to theme icons and applies theme resources. A theme (ThemeModel) is
 * read from an installed package's resources when isSame is set, or otherwise from PNG files and
 * an app_icon_config.xml unpacked under the app's files directory. A config parsed by
 * IconConfigParser fills the shared static iconNames map, which resolveIcon checks before its own
 * table of known component names. loadIcon then turns a name into a drawable, falling back to a
 * built-in resource layered with the theme's back, mask and border images. Other helpers redraw
 * the app's own shortcut icons, store them through the launcher's model writer, and apply the
 * theme's wallpaper image.
 */
package home.emoji.themes.wallpapers.funny.iconconfig;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.hello.launcher.Launcher;
import com.hello.launcher.ShortcutInfo;
import com.hello.launcher.graphics.LauncherIcons;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.GenericNoOpConsumer;
import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.icons.mask.IconMaskRenderer;
import home.emoji.themes.wallpapers.funny.ui.boost.utils.TaskScheduler;
import home.emoji.themes.wallpapers.funny.ui.diy.download.cache.WallpaperDownloader;
import home.emoji.themes.wallpapers.funny.util.DebugLog;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

/**
 * Every member is static, so state shared between calls lives only in iconNames and in the
 * AppSettings and LauncherPrefs stores.
 */
public final class AppIcons {
    /**
     * Maps a component to the name of its icon resource in the current theme. loadIconConfig and
     * refreshIconConfig replace it from tasks run through TaskScheduler, clearIconNames sets it to
     * null, and getCachedIconName reads it.
     */
    public static HashMap<ComponentName, String> iconNames = new HashMap<>();

    /**
     * Takes one of three paths, in this order. For an installed theme (isSame) with a package
     * name, the drawable named name/type comes straight from that package's resources. For an
     * unpacked theme, it decodes <filesDir>/<packageName>/<name>.png, so theme "t1" and name
     * "ic_clock" read "<filesDir>/t1/ic_clock.png". If that file is missing, or anything throws,
     * it uses the masked built-in fallbackResId. With fallbackResId 0, a failed lookup gives null.
     * themeModel must be non-null, because it is read before the try block.
     */
    public static Drawable loadIcon(Context context, ThemeModel themeModel, int fallbackResId, String name, String type) {
        Drawable drawable = null;
        String packageName = themeModel.packageName;
        try {
            // isSame: the theme comes from an installed package, otherwise from files unpacked into the files dir
            if (themeModel.isSame) {
                // An installed theme with no package name has nothing to look up, so only the
                // built-in fallback can be returned. With fallbackResId 0 the result is null.
                if (TextUtils.isEmpty(packageName)) {
                    if (fallbackResId != 0) {
                        drawable = loadMaskedIcon(context, themeModel, fallbackResId);
                    }
                    return drawable;
                }
                Resources resources = context.createPackageContext(packageName, 2).getResources();
                // getIdentifier returns 0 for an unknown name, including "". getDrawable(0) then
                // throws, and the catch turns that into the masked fallback or null.
                return resources.getDrawable(resources.getIdentifier(name, type, packageName));
            }
            Bitmap bitmap = BitmapFactory.decodeFile(context.getFilesDir() + "/" + themeModel.packageName + "/" + name + ".png");
            if (bitmap != null) {
                return IconMaskRenderer.wrapBitmap(bitmap);
            }
            // When fallbackResId is 0, loadMaskedIcon throws on the missing resource, so this path
            // ends in the catch and returns null.
            return loadMaskedIcon(context, themeModel, fallbackResId);
        } catch (Throwable ignored) {
            if (fallbackResId != 0) {
                drawable = loadMaskedIcon(context, themeModel, fallbackResId);
            }
            return drawable;
        }
    }

    /**
     * Loads one theme layer by name, as loadIcon does but without a fallback. Any failure is
     * swallowed and gives null, so callers must accept null for each layer.
     */
    private static Drawable loadThemeDrawable(Context context, ThemeModel themeModel, String name, String type) {
        Drawable drawable = null;
        String packageName = themeModel.packageName;
        try {
            if (themeModel.isSame) {
                if (!TextUtils.isEmpty(packageName)) {
                    Resources resources = context.createPackageContext(packageName, 2).getResources();
                    drawable = resources.getDrawable(resources.getIdentifier(name, type, packageName));
                }
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(context.getFilesDir() + "/" + themeModel.packageName + "/" + name + ".png");
                if (bitmap != null) {
                    drawable = IconMaskRenderer.wrapBitmap(bitmap);
                } else {
                    drawable = context.getDrawable(0);
                }
            }
        } catch (Throwable ignored) {
        }
        return drawable;
    }

    /**
     * Returns a context for the named package so its resources can be read. If the name is empty
     * or the package cannot be opened, the caller's own context comes back unchanged instead of
     * null.
     */
    public static Context contextForPackage(Context context, String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            try {
                context = context.createPackageContext(packageName, 2);
            } catch (Exception ignored) {
            }
        }
        return context;
    }

    /**
     * Picks a built-in mipmap for well-known components, ignoring any theme. Tests run top to
     * bottom and the first match wins, so a package matched by the browser or camera checks never
     * reaches the class-name checks below. It returns null when nothing matches.
     */
    public static Drawable getDefaultIcon(ComponentName component) {
        String packageName = component.getPackageName();
        String className = component.getClassName();
        int iconResId = 0;
        if (packageName.equals(KnownApps.BROWSER_PACKAGE_1) || packageName.equals(KnownApps.BROWSER_PACKAGE_2)) {
            iconResId = R.mipmap.ic_browser;
        } else if (isCameraApp(packageName, className)) {
            iconResId = R.mipmap.ic_camera;
        } else if (packageName.equals("com.android.settings")) {
            iconResId = R.mipmap.ic_set;
        } else if (className.equals(KnownApps.DIALER_CLASS_1) || className.equals(KnownApps.DIALER_CLASS_2)
                || className.equals(KnownApps.DIALER_CLASS_3) || className.equals(KnownApps.DIALER_CLASS_4)) {
            iconResId = R.mipmap.ic_phone;
        } else if (className.equals(KnownApps.CONTACTS_CLASS_1) || className.equals(KnownApps.CONTACTS_CLASS_2)) {
            iconResId = R.mipmap.ic_maillist;
        } else if (className.equals(KnownApps.MESSAGING_CLASS_1) || packageName.equals(KnownApps.MESSAGING_PACKAGE_1)
                || packageName.equals(KnownApps.MESSAGING_PACKAGE_2) || packageName.equals(KnownApps.MESSAGING_PACKAGE_3)
                || className.equals(KnownApps.MESSAGING_CLASS_2) || className.equals(KnownApps.MESSAGING_CLASS_3)) {
            iconResId = R.mipmap.ic_messengenative;
        } else if (className.equals("home.emoji.themes.wallpapers.funny.ui.diy.DIYThemeActivity")) {
            iconResId = R.mipmap.ic_themes;
        } else if (className.equals("home.emoji.themes.wallpapers.funny.ui.diy.DIYWallpaperActivity")) {
            iconResId = R.mipmap.ic_wallpaper;
        } else if (className.equals("home.emoji.themes.wallpapers.funny.ui.emoji.EmojiActivity")) {
            iconResId = R.mipmap.ic_emoji;
        } else if (packageName.equals(KnownApps.MAIL_PACKAGE)) {
            iconResId = R.mipmap.ic_mail;
        } else if (className.equals(KnownApps.GALLERY_CLASS_1) || className.equals(KnownApps.GALLERY_CLASS_2)
                || className.equals(KnownApps.GALLERY_CLASS_3) || className.equals(KnownApps.GALLERY_CLASS_4)
                || className.equals(KnownApps.GALLERY_CLASS_5) || className.equals(KnownApps.GALLERY_CLASS_6)
                || className.equals(KnownApps.GALLERY_CLASS_7)) {
            iconResId = R.mipmap.ic_ablum;
        }
        // Resources come from the application instance, not from a theme package, so the icon is
        // always the app's own artwork.
        return iconResId == 0 ? null : LauncherApplication.getInstance().getResources().getDrawable(iconResId);
    }

    /**
     * Draws the app's own iconResId drawable over the theme's ic_back, ic_mask and ic_border
     * layers. Any of these layers may be null when the theme lacks it, and IconMaskRenderer
     * receives them in that order.
     */
    private static Drawable loadMaskedIcon(Context context, ThemeModel iconPackage, int iconResId) {
        Drawable backIcon = loadThemeDrawable(context, iconPackage, "ic_back", "drawable");
        Drawable mask = loadThemeDrawable(context, iconPackage, "ic_mask", "drawable");
        Drawable border = loadThemeDrawable(context, iconPackage, "ic_border", "drawable");
        return IconMaskRenderer.createDrawable(context.getResources(),
                IconMaskRenderer.composeLayers(
                        LauncherApplication.getInstance().getResources().getDrawable(iconResId),
                        context, new Drawable[]{backIcon, mask, border}));
    }

    /**
     * Finds the theme icon name for a component, then loads it with no built-in fallback. A name
     * from the parsed config in iconNames takes precedence. Only when it is null or empty does the
     * table below run, and the first match wins. These names must match the theme's resource or
     * PNG names exactly. Some differ from getDefaultIcon's mipmap names, for example "ic_album"
     * here against ic_ablum there. The chosen name is stored in the entry's packageName field, and
     * icon is null when the theme has nothing by that name.
     */
    public static IconEntry resolveIcon(Context context, ThemeModel iconPackage, ComponentName component) {
        IconEntry iconEntryVar = new IconEntry();
        String packageName = component.getPackageName();
        String className = component.getClassName();
        String iconName = getCachedIconName(component);
        if (TextUtils.isEmpty(iconName)) {
            // Starts from an empty name, not null, so an unmatched component still reaches
            // loadIcon. There the lookup of "" fails and the entry gets a null icon.
            iconName = "";
            if (packageName.equals(KnownApps.BROWSER_PACKAGE_1) || packageName.equals(KnownApps.BROWSER_PACKAGE_2)) {
                iconName = "ic_browser";
            } else if (packageName.equals(KnownApps.CHROME_PACKAGE) || className.equals(KnownApps.CHROME_CLASS)) {
                iconName = "ic_chrome";
            } else if (isCameraApp(packageName, className)) {
                iconName = "ic_camera";
            } else if (packageName.equals("com.android.settings")) {
                iconName = "ic_set";
            } else if (className.equals(KnownApps.DIALER_CLASS_1) || className.equals(KnownApps.DIALER_CLASS_2)
                    || className.equals(KnownApps.DIALER_CLASS_3) || className.equals(KnownApps.DIALER_CLASS_4)) {
                iconName = "ic_phone";
            } else if (className.equals(KnownApps.CONTACTS_CLASS_1) || className.equals(KnownApps.CONTACTS_CLASS_2)) {
                iconName = "ic_maillist";
            } else if (className.equals(KnownApps.MESSAGING_CLASS_1) || packageName.equals(KnownApps.MESSAGING_PACKAGE_1)
                    || packageName.equals(KnownApps.MESSAGING_PACKAGE_2) || packageName.equals(KnownApps.MESSAGING_PACKAGE_3)
                    || className.equals(KnownApps.MESSAGING_CLASS_3)) {
                iconName = "ic_messengenative";
            } else if (packageName.equals(KnownApps.STORE_PACKAGE_1) || packageName.equals(KnownApps.STORE_PACKAGE_2)
                    || packageName.equals(KnownApps.STORE_PACKAGE_3)) {
                iconName = "ic_googleplay";
            } else if (packageName.equals(KnownApps.MAIL_PACKAGE)) {
                iconName = "ic_email";
            } else if (packageName.equals(KnownApps.CALENDAR_PACKAGE_1) || packageName.equals(KnownApps.CALENDAR_PACKAGE_2)) {
                iconName = "ic_calender";
            } else if (packageName.equals(KnownApps.CLOCK_PACKAGE_1) || packageName.equals(KnownApps.CLOCK_PACKAGE_2)
                    || packageName.equals(KnownApps.CLOCK_PACKAGE_3)) {
                iconName = "ic_clock";
            } else if (className.equals(KnownApps.GALLERY_CLASS_1) || className.equals(KnownApps.GALLERY_CLASS_2)
                    || className.equals(KnownApps.GALLERY_CLASS_3) || className.equals(KnownApps.GALLERY_CLASS_4)) {
                iconName = "ic_album";
            } else if (className.equals(KnownApps.CALCULATOR_CLASS_1) || className.equals(KnownApps.CALCULATOR_CLASS_2)) {
                iconName = "ic_calculator";
            } else if (className.equals(KnownApps.DOWNLOADS_CLASS)) {
                iconName = "ic_download";
            } else if (className.equals(KnownApps.MUSIC_CLASS_1) || className.equals(KnownApps.MUSIC_CLASS_2)) {
                iconName = "ic_music";
            } else if (className.equals(KnownApps.FACEBOOK_CLASS)) {
                iconName = "ic_facebook";
            } else if (className.equals(KnownApps.TWITTER_CLASS)) {
                iconName = "ic_twitter";
            } else if (className.equals(KnownApps.MAPS_CLASS_1) || className.equals(KnownApps.MAPS_CLASS_2)) {
                iconName = "ic_map";
            } else if (packageName.equals(KnownApps.YOUTUBE_PACKAGE)) {
                iconName = "ic_youtube";
            } else if (packageName.equals(KnownApps.WHATSAPP_PACKAGE)) {
                iconName = "ic_whatsapp";
            } else if (packageName.equals(KnownApps.RECORDER_PACKAGE)) {
                iconName = "ic_voice";
            } else if (className.equals(KnownApps.FILE_BROWSER_CLASS)) {
                iconName = "ic_file";
            } else if (className.equals(KnownApps.MESSENGER_CLASS)) {
                iconName = "ic_messenger";
            } else if (className.equals("home.emoji.themes.wallpapers.funny.ui.diy.DIYThemeActivity")) {
                iconName = "ic_themes";
            } else if (className.equals("home.emoji.themes.wallpapers.funny.ui.diy.DIYWallpaperActivity")) {
                iconName = "ic_wallpapers";
            } else if (className.equals("home.emoji.themes.wallpapers.funny.ui.emoji.EmojiActivity")) {
                iconName = "ic_emoji";
            } else if (className.equals("home.emoji.themes.wallpapers.funny.ui.widget.EffectActivity")) {
                iconName = "ic_widget_effects";
            } else if (className.equals("home.emoji.themes.wallpapers.funny.ui.widget.FlashLightActivity")) {
                iconName = "ic_widget_flashlight";
            } else if (className.equals("home.emoji.themes.wallpapers.funny.ui.settings.AppearanceActivity")) {
                iconName = "ic_desktopsetting";
            }
        }
        // Fallback 0 means a missing theme icon gives null rather than a built-in image.
        iconEntryVar.icon = loadIcon(context, iconPackage, 0, iconName, "drawable");
        iconEntryVar.packageName = iconName;
        return iconEntryVar;
    }

    /**
     * Returns "" when iconNames has been cleared to null. It returns null when the map has no
     * entry for the component, and resolveIcon treats both alike through TextUtils.isEmpty.
     */
    private static String getCachedIconName(ComponentName component) {
        try {
            if (iconNames != null) {
                return iconNames.get(component);
            }
        } catch (Exception e) {
            new StringBuilder("addInstallViewInWorkspace: ").append(e.toString()).append("\n").append(component.toString());
        }
        return "";
    }

    /**
     * After this call, resolveIcon uses only its built-in table until loadIconConfig or
     * refreshIconConfig fills the map again.
     */
    public static void clearIconNames() {
        iconNames = null;
    }

    /**
     * Rebuilds iconNames for the saved theme. An installed theme is parsed from its package with
     * an empty path. An unpacked theme reuses the ComponentIconMap that refreshIconConfig stored
     * in AppSettings. Any exception, such as a missing saved theme or stored map, leaves iconNames
     * as it was.
     */
    public static void loadIconConfig(final Context context) {
        TaskScheduler.executeOnMainThread(new GenericNoOpConsumer<String>() {
            @Override
            public final void accept(String value) {
                super.accept(value);
                ThemeModel themePackage = AppSettings.getThemePackage();
                IconConfigParser parser = new IconConfigParser();
                try {
                    iconNames = (themePackage.isSame ? parser.parse(AppIcons.contextForPackage(context, themePackage.packageName), "") : AppSettings.getThemeIconPackage()).toComponentMap();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Parses the icon config of iconPack. An installed theme is read from its package context. An
     * unpacked theme is read from <filesDir>/<packageName>/app_icon_config.xml. The result
     * replaces iconNames and is saved so loadIconConfig can restore it later.
     */
    public static void refreshIconConfig(final Context context, final ThemeModel iconPack, final GenericNoOpConsumer<String> completionCallback) {
        TaskScheduler.executeOnMainThread(new GenericNoOpConsumer<String>() {
            @Override
            public final void accept(String value) {
                super.accept(value);
                IconConfigParser parser = new IconConfigParser();
                try {
                    ComponentIconMap parsed = iconPack.isSame ? parser.parse(AppIcons.contextForPackage(context, iconPack.packageName), "") : parser.parse(context, context.getFilesDir() + "/" + iconPack.packageName + "/app_icon_config.xml");
                    // The map is saved only after toComponentMap succeeds. A parse failure
                    // therefore keeps both the old iconNames and the old stored map.
                    iconNames = parsed.toComponentMap();
                    AppSettings.setThemeIconPackage(parsed);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The completion callback is scheduled even when parsing failed, so callers are
                // always notified, and it receives the same value this task received.
                TaskScheduler.executeInBackground(new GenericNoOpConsumer<String>() {
                    @Override
                    public final void accept(String value) {
                        super.accept(value);
                        if (completionCallback != null) {
                            completionCallback.accept(value);
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads the theme's "img_wallpaper" drawable, falling back to the bundled
     * R.drawable.img_wallpaper. If both give null, nothing is scheduled and completionCallback is
     * never called.
     */
    public static void saveWallpaper(final Context context, final ThemeModel iconPackage, final GenericNoOpConsumer<String> completionCallback) {
        final Drawable loadIcon = loadIcon(context, iconPackage, R.drawable.img_wallpaper, "img_wallpaper", "drawable");
        if (loadIcon != null) {
            TaskScheduler.executeOnMainThread(new GenericNoOpConsumer<String>() {
                @Override
                public final void accept(String value) {
                    super.accept(value);
                    try {
                        // A drawable that is not a BitmapDrawable throws here. The catch logs it,
                        // and the callback below still runs.
                        Bitmap bitmap = ((BitmapDrawable) loadIcon).getBitmap();
                        String wallpaperDir = WallpaperDownloader.getWallpaperDir();
                        String wallpaperPath = WallpaperDownloader.getWallpaperPath(iconPackage.packageName);
                        File file = new File(wallpaperDir);
                        // The PNG is written at quality 100 only when the wallpaper directory
                        // exists or can be created. The system wallpaper is set and the path is
                        // recorded in either case.
                        if (file.exists()) {
                            FileOutputStream fileOutputStream = new FileOutputStream(wallpaperPath);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                            fileOutputStream.close();
                        } else if (file.mkdirs()) {
                            FileOutputStream fileOutputStream2 = new FileOutputStream(wallpaperPath);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream2);
                            fileOutputStream2.close();
                        }
                        WallpaperManager.getInstance(context).setBitmap(bitmap);
                        AppSettings.setCurrentWallpaper(wallpaperPath);
                    } catch (Throwable e) {
                        DebugLog.logInfo(e);
                    }
                    // Runs after both success and failure, so a caller waiting on it is released
                    // either way.
                    if (completionCallback != null) {
                        completionCallback.accept(value);
                    }
                }
            });
        }
    }

    /**
     * Only saves the theme choice. Icons and iconNames are not refreshed here.
     */
    public static void saveThemeSettings(ThemeModel iconPack) {
        AppSettings.setThemePackage(iconPack);
    }

    /**
     * Redraws the icons of shortcuts that point to the app's own activities. Other shortcuts and
     * those without a target component are left alone. With a custom icon pack the theme icon is
     * used, falling back to the masked built-in one. Otherwise the built-in drawable is shaped
     * when an icon shape is set, or used as is. Each changed item is written to the database at
     * once.
     */
    public static void applyThemeIcons(Launcher launcher, List<ShortcutInfo> items) {
        ThemeModel themePackage = AppSettings.getThemePackage();
        for (ShortcutInfo shortcutInfo : items) {
            if (shortcutInfo.getTargetComponent() != null) {
                int iconResId = 0;
                String drawableName = "";
                if (shortcutInfo.getTargetComponent().getClassName().equals("home.emoji.themes.wallpapers.funny.ui.emoji.EmojiActivity")) {
                    iconResId = R.mipmap.ic_emoji;
                    drawableName = "ic_emoji";
                } else if (shortcutInfo.getTargetComponent().getClassName().equals("home.emoji.themes.wallpapers.funny.ui.diy.DIYWallpaperActivity")) {
                    iconResId = R.mipmap.ic_wallpaper;
                    drawableName = "ic_wallpapers";
                } else if (shortcutInfo.getTargetComponent().getClassName().equals("home.emoji.themes.wallpapers.funny.ui.diy.DIYThemeActivity")) {
                    iconResId = R.mipmap.ic_themes;
                    drawableName = "ic_themes";
                } else if (shortcutInfo.getTargetComponent().getClassName().equals("home.emoji.themes.wallpapers.funny.ui.settings.AppearanceActivity")) {
                    iconResId = R.mipmap.ic_desktopsetting;
                    drawableName = "ic_desktopsetting";
                } else if (shortcutInfo.getTargetComponent().getClassName().equals("home.emoji.themes.wallpapers.funny.ui.widget.AllAppsActivity")) {
                    iconResId = R.mipmap.ic_allapps;
                    drawableName = "ic_allapps";
                } else if (shortcutInfo.getTargetComponent().getClassName().equals("home.emoji.themes.wallpapers.funny.ui.widget.EffectActivity")) {
                    // The effects and flashlight entries keep drawableName "", so in custom-pack
                    // mode the theme lookup fails. They then get the masked built-in drawable.
                    iconResId = R.drawable.ic_widget_effects;
                } else if (shortcutInfo.getTargetComponent().getClassName().equals("home.emoji.themes.wallpapers.funny.ui.widget.FlashLightActivity")) {
                    iconResId = R.drawable.ic_widget_flashlight;
                }
                if (iconResId != 0) {
                    Drawable dr = LauncherPrefs.isCustomIconPack() ? loadIcon(launcher, themePackage, iconResId, drawableName, "drawable") :
                            (LauncherPrefs.isIconShapeTypeSet() ?
                                    IconMaskRenderer.wrapBitmap(IconMaskRenderer.composeIcon(launcher, LauncherApplication.getInstance().getResources().getDrawable(iconResId))) :
                                    LauncherApplication.getInstance().getResources().getDrawable(iconResId));
                    if (dr != null) {
                        // Clearing iconResource makes the launcher keep the bitmap set below
                        // rather than reload from a resource. usingLowResIcon is set to false so
                        // this bitmap counts as the full-size icon.
                        shortcutInfo.iconResource = null;
                        shortcutInfo.usingLowResIcon = false;
                        shortcutInfo.iconBitmap = LauncherIcons.createScaledBitmapWithoutShadow(dr, launcher, 0);
                        launcher.getModelWriter().updateItemInDatabase(shortcutInfo);
                    }
                }
            }
        }
    }

    /**
     * This is a plain substring test, so any package name containing that text counts. A null name
     * throws.
     */
    public static boolean isThemePackage(String packageName) {
        return packageName.contains("com.funny.emoji.themes");
    }

    public static boolean isEmpty(String packageName) {
        return TextUtils.isEmpty(packageName);
    }

    /**
     * Returns "" instead of null when no theme is saved or its package name is empty.
     */
    public static String currentThemePackage() {
        ThemeModel themePackage = AppSettings.getThemePackage();
        if (themePackage != null && ValueChecks.isNotEmpty(themePackage.packageName)) {
            return themePackage.packageName;
        }
        return "";
    }

    /**
     * Restores the app's own shortcut icons to the built-in artwork, ignoring any theme, and
     * applies the icon shape if one is set. Unlike applyThemeIcons, it records the resource in
     * iconResource and empties the caller's list afterward.
     */
    public static void resetShortcutIcons(Launcher launcher, List<ShortcutInfo> items) {
        for (ShortcutInfo shortcutInfo : items) {
            if (shortcutInfo.getTargetComponent() != null) {
                int iconResId = 0;
                if (shortcutInfo.getTargetComponent().getClassName().equals("home.emoji.themes.wallpapers.funny.ui.emoji.EmojiActivity")) {
                    iconResId = R.mipmap.ic_emoji;
                } else if (shortcutInfo.getTargetComponent().getClassName().equals("home.emoji.themes.wallpapers.funny.ui.diy.DIYWallpaperActivity")) {
                    iconResId = R.mipmap.ic_wallpaper;
                } else if (shortcutInfo.getTargetComponent().getClassName().equals("home.emoji.themes.wallpapers.funny.ui.diy.DIYThemeActivity")) {
                    iconResId = R.mipmap.ic_themes;
                } else if (shortcutInfo.getTargetComponent().getClassName().equals("home.emoji.themes.wallpapers.funny.ui.settings.AppearanceActivity")) {
                    iconResId = R.mipmap.ic_desktopsetting;
                } else if (shortcutInfo.getTargetComponent().getClassName().equals("home.emoji.themes.wallpapers.funny.ui.widget.AllAppsActivity")) {
                    iconResId = R.mipmap.ic_allapps;
                } else if (shortcutInfo.getTargetComponent().getClassName().equals("home.emoji.themes.wallpapers.funny.ui.widget.EffectActivity")) {
                    iconResId = R.drawable.ic_widget_effects;
                } else if (shortcutInfo.getTargetComponent().getClassName().equals("home.emoji.themes.wallpapers.funny.ui.widget.FlashLightActivity")) {
                    iconResId = R.drawable.ic_widget_flashlight;
                }
                if (iconResId != 0) {
                    Drawable dr = LauncherPrefs.isIconShapeTypeSet() ?
                            IconMaskRenderer.wrapBitmap(IconMaskRenderer.composeIcon(launcher,
                                    LauncherApplication.getInstance().getResources().getDrawable(iconResId))) :
                            LauncherApplication.getInstance().getResources().getDrawable(iconResId);
                    if (dr != null) {
                        // The resource reference is created from the launcher context, so it names
                        // an id in the launcher's own package.
                        Intent.ShortcutIconResource fromContext = Intent.ShortcutIconResource.fromContext(launcher, iconResId);
                        shortcutInfo.usingLowResIcon = false;
                        shortcutInfo.iconBitmap = LauncherIcons.createScaledBitmapWithoutShadow(dr, launcher, 0);
                        shortcutInfo.iconResource = fromContext;
                        launcher.getModelWriter().updateItemInDatabase(shortcutInfo);
                    }
                }
            }
        }
        // The list passed in is emptied in place, so callers must not rely on it after this call.
        items.clear();
    }

    /**
     * Shared by getDefaultIcon and resolveIcon. It is true when either the package name or the
     * class name matches one of the listed camera entries.
     */
    private static boolean isCameraApp(String packageName, String className) {
        return packageName.equals("com.android.camera") || packageName.equals("com.huawei.camera") ||
                className.equals("com.android.jrdcamera.CameraLauncher") || packageName.equals("com.sec.android.app.camera") ||
                className.equals("com.android.camera.Camera") || className.equals("com.android.camera.CameraLauncher") ||
                packageName.equals("com.sonyericsson.android.camera") || packageName.equals("com.motorola.camera") ||
                className.equals(KnownApps.CAMERA_CLASS);
    }

    /**
     * Builds the path from the parent of the files directory plus "/files/", then reports only
     * whether the file exists.
     */
    public static boolean hasFile(Context context, String filename) {
        return new File(context.getFilesDir().getParent() + "/files/" + filename).exists();
    }
}
