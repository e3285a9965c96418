package home.emoji.themes.wallpapers.funny.ui.clean.lib.clean;

import android.app.ActivityManager;
import android.content.Context;

import home.emoji.themes.wallpapers.funny.ui.clean.source.model.JunkAppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

/**
 * Removes the junk the user selected, off the main thread: running apps of the memory group (type
 * 3) have their background processes stopped, every other entry with a path has its file or
 * directory deleted.
 */
public final class JunkCleaner {

    public static void clean(Context context, List<JunkAppInfo> items) {
        final ActivityManager activityManager =
                (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        final List<JunkAppInfo> toClean = new ArrayList<>(items);
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                for (JunkAppInfo item : toClean) {
                    if (item.type == 3) {
                        if (item.packageName != null) {
                            activityManager.killBackgroundProcesses(item.packageName);
                        }
                    } else if (item.path != null) {
                        delete(new File(item.path));
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).onErrorComplete().subscribe();
    }

    static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
