/*
 * Relays the app's theme-related broadcasts to in-process observers, and offers static helpers
 * that send some of those same broadcasts. A single instance on the application context registers
 * one exported receiver when the first observer arrives and unregisters it when the last one
 * leaves. Most actions are passed on as the action string itself. The apply-theme action instead
 * fills a shared ThemeModel and notifies with it; both apply-theme and its init variant may apply
 * the icon mask and copy the content behind the given URIs into a folder named after the package
 * under the app's files directory.
 */
package home.emoji.themes.wallpapers.funny.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.theme.mask.MaskUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 主题相关广播的被观察者，收到广播后通知观察者
 */
public final class ThemeNotifier extends Observable {

    private static ThemeNotifier instance;
    private static final Object lock = new Object();

    /**
     * Sends the success action, which the receiver forwards to observers as a plain string, then
     * logs a theme_set event through FirebaseTracker.
     */
    public static void notifyThemeApplied(Context context) {
        context.sendBroadcast(new Intent("home.emoji.themes.wallpapers.funny.apply.theme.success"));
        FirebaseTracker.getInstance().logEventWithDeviceId("theme_set");
    }

    /**
     * Same pattern as notifyThemeApplied, without the analytics event.
     */
    public static void notifyWallpaperApplied(Context context) {
        context.sendBroadcast(new Intent("home.emoji.themes.wallpapers.funny.apply.wallpaper.success"));
    }

    public static void notifyLauncherGuide(Context context) {
        Intent intent = new Intent("home.emoji.themes.wallpapers.funny.show.def.launcher.guide");
        context.sendBroadcast(intent);
    }

    /**
     * Like the other helpers, the action sent here is one the receiver's filter lists, so
     * observers of this class hear it back as its action string.
     */
    public static void notifyWidgetRefresh(Context context) {
        context.sendBroadcast(new Intent("home.emoji.themes.wallpapers.funny.refresh.widget.data"));
    }

    private ThemeNotifier(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved first; appending
     * the separator keeps a sibling such as files2 from passing as inside files. Example: base
     * /x/files and target /x/files/pkg/../../other resolve to /x/files and /x/other, so the result
     * is false.
     */
    private static boolean isWithin(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }

    /**
     * The first caller's context decides the stored application context; later contexts are
     * ignored.
     */
    public static ThemeNotifier getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new ThemeNotifier(context);
            }
            return instance;
        }
    }

    private ThemeReceiver receiver = new ThemeReceiver();

    /**
     * One ThemeModel reused for every apply-theme broadcast, so observers always receive the same
     * object, overwritten by the next such broadcast.
     */
    private ThemeModel themeInfo = new ThemeModel();

    private Context context;

    final class ThemeReceiver extends BroadcastReceiver {

        // 是否已注册
        boolean registered = false;

        @Override
        public final void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if ("home.emoji.themes.wallpapers.funny.apply.theme".equals(action)) {
                String themeName = intent.getStringExtra("EXTRA_THEME_NAME");
                String packageName = intent.getStringExtra("EXTRA_PACKAGE_NAME");
                // May be null or empty, in which case no files are copied and isSame becomes true.
                List<String> uriNames = intent.getStringArrayListExtra("EXTRA_URI_NAME");

                themeInfo.title = themeName;
                themeInfo.packageName = packageName;
                ThemeModel themeModel = AppSettings.getThemePackage();
                // The icon mask is applied only when a valid theme package is stored in
                // AppSettings and it names the package this broadcast is for.
                if (ValueChecks.isValid(themeModel) && TextUtils.equals(themeModel.packageName, packageName)) {
                    MaskUtils.applyIconMask(context, packageName);
                }

                /**
                 * 提供了uri列表时，逐个保存图片
                 */
                if (uriNames != null && !uriNames.isEmpty()) {
                    // isSame is false when images came with the broadcast and true when none did.
                    themeInfo.isSame = false;
                    for (int i = 0; i < uriNames.size(); i++) {
                        try {
                            Uri uri = Uri.parse(uriNames.get(i));
                            // The leading slash still lands the folder inside the files directory,
                            // because File joins the child onto the parent.
                            File dir = new File(context.getFilesDir(), "/" + packageName);
                            // getLastPathSegment returns null for a URI with no path, which makes
                            // this constructor throw and the catch skip the entry.
                            File file = new File(dir, uri.getLastPathSegment());
                            // An entry whose folder or file would resolve outside the files
                            // directory, for instance through .. in the package name or segment,
                            // is skipped instead of written.
                            if (!isWithin(context.getFilesDir(), dir) || !isWithin(dir, file)) {
                                continue;
                            }
                            //上下文的content resolver对象来开启一个输入流
                            InputStream is = context.getContentResolver().openInputStream(uri);
                            // The folder is created only after the stream has opened, so a URI
                            // that cannot be read leaves no empty folder behind.
                            if (!dir.exists()) {
                                dir.mkdir();
                            }
                            MaskUtils.saveStream(is, file);
                        } catch (Exception ignored) {
                        }
                    }
                } else themeInfo.isSame = true;

                // Observers get the ThemeModel here, while every other branch passes the action
                // string.
                setChanged();
                notifyObservers(themeInfo);
            } else if ("home.emoji.themes.wallpapers.funny.apply.theme.init".equals(action)) {
                String packageName = intent.getStringExtra("EXTRA_PACKAGE_NAME");
                List<String> uriNames = intent.getStringArrayListExtra("EXTRA_URI_NAME");
                ThemeModel themeModel = AppSettings.getThemePackage();
                if (TextUtils.equals(themeModel.packageName, packageName)) {
                    MaskUtils.applyIconMask(context, packageName);
                }
                // Same copy loop as the apply-theme branch, but themeInfo is left untouched.
                if (uriNames != null && !uriNames.isEmpty()) {
                    for (int i = 0; i < uriNames.size(); i++) {
                        try {
                            Uri uri = Uri.parse(uriNames.get(i));
                            File dir = new File(context.getFilesDir(), "/" + packageName);
                            File file = new File(dir, uri.getLastPathSegment());
                            if (!isWithin(context.getFilesDir(), dir) || !isWithin(dir, file)) {
                                continue;
                            }
                            //上下文的content resolver对象来开启一个输入流
                            InputStream is = context.getContentResolver().openInputStream(uri);
                            if (!dir.exists()) {
                                dir.mkdir();
                            }
                            MaskUtils.saveStream(is, file);
                        } catch (Exception ignored) {
                        }
                    }
                }

                setChanged();
                // Observers receive the init action string and must tell it apart from the
                // ThemeModel sent for apply-theme.
                notifyObservers(action);
            } else if ("home.emoji.themes.wallpapers.funny.apply.theme.success".equals(action)) {
                // The remaining actions read no extras; each is forwarded unchanged as its action
                // string.
                setChanged();
                notifyObservers(action);
            } else if ("home.emoji.themes.wallpapers.funny.apply.default.theme".equals(action)) {
                setChanged();
                notifyObservers(action);
            } else if ("home.emoji.themes.wallpapers.funny.apply.appearance.settings".equals(action)) {
                setChanged();
                notifyObservers(action);
            } else if ("home.emoji.themes.wallpapers.funny.apply.appearance.settings.success".equals(action)) {
                setChanged();
                notifyObservers(action);
            } else if ("home.emoji.themes.wallpapers.funny.apply.wallpaper.success".equals(action)) {
                setChanged();
                notifyObservers(action);
            } else if ("home.emoji.themes.wallpapers.funny.show.def.launcher.guide".equals(action)) {
                setChanged();
                notifyObservers(action);
            } else if ("home.emoji.themes.wallpapers.funny.refresh.widget.data".equals(action)) {
                setChanged();
                notifyObservers(action);
            }
        }
    }

    @Override
    public final void addObserver(Observer o) {
        super.addObserver(o);
        // Registration waits for the first observer and happens once, guarded by the registered
        // flag.
        if (countObservers() > 0 && !receiver.registered) {
            if (context != null) {
                IntentFilter filter = new IntentFilter();
                // Each action here must also have an onReceive branch, and an action missing from
                // this filter never reaches the receiver.
                filter.addAction("home.emoji.themes.wallpapers.funny.apply.theme");
                filter.addAction("home.emoji.themes.wallpapers.funny.apply.theme.success");
                filter.addAction("home.emoji.themes.wallpapers.funny.apply.default.theme");
                filter.addAction("home.emoji.themes.wallpapers.funny.apply.appearance.settings");
                filter.addAction("home.emoji.themes.wallpapers.funny.apply.appearance.settings.success");
                filter.addAction("home.emoji.themes.wallpapers.funny.apply.theme.init");
                filter.addAction("home.emoji.themes.wallpapers.funny.apply.wallpaper.success");
                filter.addAction("home.emoji.themes.wallpapers.funny.show.def.launcher.guide");
                filter.addAction("home.emoji.themes.wallpapers.funny.refresh.widget.data");
                // Theme packages send these actions, so the receiver is exported; from Android 13
                // on that has to be said when registering.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
                } else {
                    context.registerReceiver(receiver, filter);
                }
                receiver.registered = true;
            }
        }
    }

    @Override
    public final synchronized void deleteObserver(Observer o) {
        super.deleteObserver(o);
        // Unregisters once the last observer is gone; the flag lets a later addObserver register
        // again.
        if (countObservers() == 0 && receiver.registered) {
            if (context != null) {
                context.unregisterReceiver(receiver);
                receiver.registered = false;
            }
        }
    }
}
