/*
 * Single shared download listener for emoji images, plus a helper that maps an image URL to its
 * cache file. getInstance creates one object that binds the FileDownloader service, and the
 * download callbacks then log progress and report completion or failure to the one EmojiCallback
 * held in listener. Because listener is a single public field, whichever caller set it last
 * receives the results of every download that uses this object.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.download.cache;

import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.util.DebugLog;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import java.io.File;

/**
 * Emoji 图片缓存
 */

public class EmojiImageCache extends FileDownloadListener {
    private static EmojiImageCache instance;
    public EmojiCallback listener;
    public FileDownloader downloader = FileDownloader.getImpl();

    /**
     * onComplete gets the task URL, and onError takes no argument, so the receiver cannot tell
     * which download failed.
     */
    public interface EmojiCallback {
        void onComplete(String path);

        void onError();
    }

    private EmojiImageCache() {
        this.downloader.bindService();
    }

    public static EmojiImageCache getInstance() {
        // Double-checked creation: the outer test skips locking once instance is set, and the
        // inner test stops a second object when two threads pass the outer test together.
        if (instance == null) {
            synchronized (EmojiImageCache.class) {
                if (instance == null) {
                    instance = new EmojiImageCache();
                }
            }
        }
        return instance;
    }

    /**
     * The file name is FileDownloadUtils.md5(url) plus ".jpg", inside the "emoji" folder of the external cache dir.
     */
    public static String getImagePath(String url) {
        String path = LauncherApplication.getInstance().getExternalCacheDir() + File.separator + "emoji" + File.separator;
        // The same URL always yields the same path, so the path also serves as a cache key.
        String fileName = FileDownloadUtils.md5(url) + ".jpg";
        return path + fileName;

    }

    @Override
    protected final void completed(BaseDownloadTask baseDownloadTask) {
        log("Download  completed == Path == " + baseDownloadTask.getUrl());
        // The listener is given the URL, not the file path; with no listener set, completion is
        // only logged.
        if (ValueChecks.isNotNull(this.listener)) {
            this.listener.onComplete(baseDownloadTask.getUrl());
        }
    }

    @Override
    protected final void pending(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
        float ratio = 1.0f * ((float) soFarBytes) * 100 * 1.0f;
        // Example: 512 of 2048 bytes gives 51200 / 2048 = 25. Float division means a totalBytes of
        // 0 does not throw: 0 / 0 is NaN, which casts to 0.
        ratio /= (float) totalBytes;
        int progress = (int) ratio;

        log("Download  progress == " + progress + "   soFarBytes：" + soFarBytes + "   totalBytes：" + totalBytes + " -- url == " + baseDownloadTask.getUrl());
    }

    @Override
    protected final void error(BaseDownloadTask baseDownloadTask, Throwable throwable) {
        // A null task is ignored entirely; the listener is told before the throwable is logged,
        // and the log line is skipped when throwable is null.
        if (ValueChecks.isNotNull(baseDownloadTask)) {
            if (ValueChecks.isNotNull(this.listener)) {
                this.listener.onError();
            }
            if (ValueChecks.isNotNull(throwable)) {
                log("Download  error == Path == " + baseDownloadTask.getPath() + "  \n  " + throwable.toString());
            }
        }
    }

    @Override
    protected final void warn(BaseDownloadTask baseDownloadTask) {
        log("Download  warn == Path == " + baseDownloadTask.getPath());
    }

    @Override
    protected final void progress(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
        float ratio = 1.0f * ((float) soFarBytes) * 100 * 1.0f;
        ratio /= (float) totalBytes;
        int progress = (int) ratio;
        log("Download  progress == " + progress + "   soFarBytes：" + soFarBytes + "   totalBytes：" + totalBytes + " -- url == " + baseDownloadTask.getUrl());
    }

    @Override
    protected final void paused(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
        float ratio = 1.0f * ((float) soFarBytes) * 100 * 1.0f;
        ratio /= (float) totalBytes;
        int progress = (int) ratio;
        log("Download  progress == " + progress + "   soFarBytes：" + soFarBytes + "   totalBytes：" + totalBytes + " -- url == " + baseDownloadTask.getUrl());
    }

    public static void log(Object obj) {
        DebugLog.logInfo("DownloadLog", obj);
    }
}
