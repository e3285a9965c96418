/*
 * Single shared download listener for live wallpapers, with helpers that name cache files under
 * the liveWallpaper folder of the external cache dir and store the chosen wallpaper in
 * WallpaperPreferences. Downloads report progress, completion and failure to the one
 * LiveWallpaperCallback in listener. On completion it records the URL and type, unzips the
 * downloaded file into a folder in the same cache dir, then calls back; currentUrl, currentType
 * and downloading are cleared whenever a download completes or fails.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.download.cache;

import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.livewallpaper.util.WallpaperPreferences;
import home.emoji.themes.wallpapers.funny.livewallpaper.util.WallpaperUtils;
import home.emoji.themes.wallpapers.funny.util.DebugLog;
import home.emoji.themes.wallpapers.funny.util.FileUtils2;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import java.io.File;

/**
 * 动态壁纸下载
 */

public class LiveWallpaperDownloader extends FileDownloadListener {
    private static LiveWallpaperDownloader instance;
    public LiveWallpaperCallback listener;
    public FileDownloader downloader = FileDownloader.getImpl();
    /**
     * Cleared to null, 0 and false in completed and error; paused leaves them as they are.
     */
    public String currentUrl;
    public int currentType;
    public boolean downloading;

    public interface LiveWallpaperCallback {
        void onComplete(String path);

        void onError(String msg);

        void onProgress(String msg, int p);
    }

    private LiveWallpaperDownloader() {
        this.downloader.bindService();
    }

    public static LiveWallpaperDownloader getInstance() {
        if (instance == null) {
            synchronized (LiveWallpaperDownloader.class) {
                if (instance == null) {
                    instance = new LiveWallpaperDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the value as the wallpaper path; completed passes the download URL here, which
     * getSavedWallpaperPath later hashes.
     */
    public static void saveWallpaperInfo(String filePath, int type) {
        WallpaperPreferences.setWallpaperType(LauncherApplication.getInstance(), type);
        WallpaperPreferences.setWallpaperPath(LauncherApplication.getInstance(), filePath);
    }

    public static String getSavedWallpaperPath() {
        // The name is the md5 of the stored path with no extension added, unlike getDownloadPath.
        String fileName = FileDownloadUtils.md5(WallpaperPreferences.getWallpaperPath(LauncherApplication.getInstance()));
        return getCacheDir() + fileName;
    }

    public static String getDownloadPath(String url, int type) {
        String postfix = null;
        // Example: type 4 gives <cache>/liveWallpaper/<md5(url)>.mp4, and types 2 and 3 give the
        // same name ending in .zip.
        if (type == 4) {
            postfix = ".mp4";
        } else if (type == 2 || type == 3) {
            postfix = ".zip";
        }
        String fileName = FileDownloadUtils.md5(url) + postfix;
        return getCacheDir() + fileName;
    }

    @Override
    protected final void completed(BaseDownloadTask baseDownloadTask) {
        log("Download  completed == Path == " + baseDownloadTask.getUrl());
        // Saving the info and unzipping happen only when a listener is set; the state fields below
        // are reset either way.
        if (ValueChecks.isNotNull(this.listener)) {
            // Preferences are written before the unzip, so they keep the new URL and type even
            // when the unzip throws and onError is called.
            saveWallpaperInfo(baseDownloadTask.getUrl(), this.currentType);
            try {
                // The extraction folder sits in the same cache dir, named by the task's file name
                // passed through WallpaperUtils.stripExtension.
                String targDir = getCacheDir() + WallpaperUtils.stripExtension(baseDownloadTask.getFilename());
                FileUtils2.unzip(baseDownloadTask.getTargetFilePath(), targDir);
                this.listener.onComplete(baseDownloadTask.getUrl());
            } catch (Exception e) {
                // Any exception in the try, including one thrown by onComplete itself, is reported
                // as an error carrying the URL.
                this.listener.onError(baseDownloadTask.getUrl());
            }
        }
        this.currentUrl = null;
        this.currentType = 0;
        this.downloading = false;
    }

    @Override
    protected final void pending(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
        float ratio = 1.0f * ((float) soFarBytes) * 100 * 1.0f;
        ratio /= (float) totalBytes;
        int progress = (int) ratio;

        log("Download  progress == " + progress + "   soFarBytes：" + soFarBytes + "   totalBytes：" + totalBytes + " -- url == " + baseDownloadTask.getUrl());
    }

    @Override
    protected final void error(BaseDownloadTask baseDownloadTask, Throwable throwable) {
        // A null task is ignored and leaves the state fields set; otherwise state is reset whether
        // or not a listener is present.
        if (ValueChecks.isNotNull(baseDownloadTask)) {
            if (ValueChecks.isNotNull(this.listener)) {
                this.listener.onError(baseDownloadTask.getUrl());
            }
            this.currentUrl = null;
            this.currentType = 0;
            this.downloading = false;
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
        // Example: 300 of 1200 bytes gives 30000 / 1200 = 25, sent to onProgress with the URL; the
        // fraction is truncated, so 1199 of 1200 reports 99.
        float ratio = 1.0f * ((float) soFarBytes) * 100 * 1.0f;
        ratio /= (float) totalBytes;
        int progress = (int) ratio;
        if (ValueChecks.isNotNull(this.listener)) {
            this.listener.onProgress(baseDownloadTask.getUrl(), progress);
        }
        log("Download  progress == " + progress + "   soFarBytes：" + soFarBytes + "   totalBytes：" + totalBytes + " -- url == " + baseDownloadTask.getUrl());
    }

    @Override
    protected final void paused(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
        float ratio = 1.0f * ((float) soFarBytes) * 100 * 1.0f;
        ratio /= (float) totalBytes;
        int progress = (int) ratio;
        log("Download  progress == " + progress + "   soFarBytes：" + soFarBytes + "   totalBytes：" + totalBytes + " -- url == " + baseDownloadTask.getUrl());
    }

    private static String getCacheDir() {
        // Ends with a separator so callers can append a file name directly.
        return LauncherApplication.getInstance().getExternalCacheDir() + File.separator + "liveWallpaper" + File.separator;
    }

    public static void log(Object obj) {
        DebugLog.logInfo("DownloadLog", obj);
    }
}
