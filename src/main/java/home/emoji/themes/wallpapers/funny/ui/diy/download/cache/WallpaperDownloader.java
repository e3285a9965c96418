/*
 * Single shared download listener for static wallpaper images, with static helpers that map URLs
 * to .jpg files under the wallpaper folder of the external cache dir. startDownload pauses every
 * running FileDownloader task, then downloads the URL to its mapped file with this object as the
 * listener. The callbacks log progress and report the URL to the one WallpaperCallback in listener
 * on completion or failure.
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
 * 壁纸图片下载
 */

public class WallpaperDownloader extends FileDownloadListener {
    private static WallpaperDownloader instance;
    public WallpaperCallback listener;
    private FileDownloader downloader = FileDownloader.getImpl();

    public interface WallpaperCallback {
        void onComplete(String path);

        void onError(String msg);
    }

    private WallpaperDownloader() {
        this.downloader.bindService();
    }

    public static WallpaperDownloader getInstance() {
        // Double-checked creation, as in the other downloaders: the lock is taken only while
        // instance is still null.
        if (instance == null) {
            synchronized (WallpaperDownloader.class) {
                if (instance == null) {
                    instance = new WallpaperDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * /sdcard/Android/data/<package name>/cache/wallpaper/
     */
    public static String getWallpaperDir() {
        return LauncherApplication.getInstance().getExternalCacheDir() + File.separator + "wallpaper" + File.separator;
    }

    public static String getWallpaperPath(String url) {
        String parentPath = getWallpaperDir();
        // Example: any URL maps to <cache>/wallpaper/<md5(url)>.jpg, so the same URL always names
        // the same file and isWallpaperCached can test for it.
        String name = FileDownloadUtils.md5(url) + ".jpg";
        return parentPath + name;
    }

    public static String getCropDir() {
        return LauncherApplication.getInstance().getExternalCacheDir() + File.separator + "crop" + File.separator;
    }

    public static boolean isWallpaperCached(String url) {
        String path = getWallpaperPath(url);
        File file = new File(path);
        // True only for an existing regular file; its size and content are not checked.
        return file.isFile() && file.exists();
    }

    public static String getDefaultWallpaperPath() {
        // A fixed name in the same folder, so it cannot clash with a url-derived name unless the md5
        // returns "default_wallpaper".
        return getWallpaperDir() + "default_wallpaper.jpg";
    }

    @Override
    protected final void completed(BaseDownloadTask baseDownloadTask) {
        DebugLog.logInfo("DownloadLog", "Download  completed == Path == " + baseDownloadTask.getUrl());
        // Completion reports the URL, not the local path; callers can rebuild the path with
        // getWallpaperPath.
        if (ValueChecks.isNotNull(this.listener)) {
            this.listener.onComplete(baseDownloadTask.getUrl());
        }
    }

    @Override
    protected final void pending(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
        float ratio = 1.0f * ((float) soFarBytes) * 100 * 1.0f;
        ratio /= (float) totalBytes;
        int progress = (int) ratio;

        DebugLog.logInfo("DownloadLog", "Download  progress == " + progress + "   soFarBytes：" + soFarBytes + "   totalBytes：" + totalBytes + " -- url == " + baseDownloadTask.getUrl());
    }

    @Override
    protected final void error(BaseDownloadTask baseDownloadTask, Throwable throwable) {
        // A null task is ignored; otherwise the listener hears of the failure first, and the
        // throwable is logged only when present.
        if (ValueChecks.isNotNull(baseDownloadTask)) {
            if (ValueChecks.isNotNull(this.listener)) {
                this.listener.onError(baseDownloadTask.getUrl());
            }
            if (ValueChecks.isNotNull(throwable)) {
                DebugLog.logInfo("DownloadLog", "Download  error == Path == " + baseDownloadTask.getPath() + "  \n  " + throwable.toString());
            }
        }
    }

    @Override
    protected final void warn(BaseDownloadTask baseDownloadTask) {
        DebugLog.logInfo("DownloadLog", "Download  warn == Path == " + baseDownloadTask.getPath());
    }

    @Override
    protected final void progress(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
        float ratio = 1.0f * ((float) soFarBytes) * 100 * 1.0f;
        // Example: 750 of 3000 bytes gives 75000 / 3000 = 25; with a totalBytes of 0 the float
        // division yields NaN or infinity instead of throwing.
        ratio /= (float) totalBytes;
        int progress = (int) ratio;
        DebugLog.logInfo("DownloadLog", "Download  progress == " + progress + "   soFarBytes：" + soFarBytes + "   totalBytes：" + totalBytes + " -- url == " + baseDownloadTask.getUrl());
    }

    @Override
    protected final void paused(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
        float ratio = 1.0f * ((float) soFarBytes) * 100 * 1.0f;
        ratio /= (float) totalBytes;
        int progress = (int) ratio;
        DebugLog.logInfo("DownloadLog", "Download  progress == " + progress + "   soFarBytes：" + soFarBytes + "   totalBytes：" + totalBytes + " -- url == " + baseDownloadTask.getUrl());
    }

    public void startDownload(String imageUrl) {
        // When isEmpty reports the URL as empty, nothing is paused or started.
        if (!ValueChecks.isEmpty(imageUrl)) {
            String localPath = getWallpaperPath(imageUrl);
            DebugLog.logInfo("DownloadLog", "Download  url == " + imageUrl);
            // pauseAll acts on the shared FileDownloader instance, so it pauses every running task
            // it holds, not only earlier wallpaper downloads.
            this.downloader.pauseAll();
            // The file goes straight to getWallpaperPath(imageUrl), the same path
            // isWallpaperCached checks; progress is reported at most 100 times, with speed updated
            // no more often than every 400 ms.
            FileDownloader.getImpl().create(imageUrl).setPath(localPath).setCallbackProgressTimes(100).setMinIntervalUpdateSpeed(400).setListener(this).start();
        }
    }
}
