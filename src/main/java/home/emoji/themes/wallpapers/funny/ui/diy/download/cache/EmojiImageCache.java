package home.emoji.themes.wallpapers.funny.ui.diy.download.cache;

import com.liulishuo.filedownloader.h.f;
import com.liulishuo.filedownloader.i;
import com.liulishuo.filedownloader.q;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.util.DebugLog;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import java.io.File;

/**
 * Emoji 图片缓存
 */

public class EmojiImageCache extends i {
    private static EmojiImageCache instance;
    public EmojiCallback listener;
    public q downloader = q.a();

    public interface EmojiCallback {
        void onComplete(String path);

        void onError();
    }

    private EmojiImageCache() {
        this.downloader.d();
    }

    public static EmojiImageCache getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each building an instance.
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
     * The file name is f.b(url) plus ".jpg", inside the "emoji" folder of the external cache dir.
     */
    public static String getImagePath(String url) {
        String path = LauncherApplication.getInstance().getExternalCacheDir() + File.separator + "emoji" + File.separator;
        String fileName = f.b(url) + ".jpg";
        return path + fileName;

    }

    @Override
    protected final void a(com.liulishuo.filedownloader.a_2 baseDownloadTask) {
        log("Download  completed == Path == " + baseDownloadTask.h());
        // With no listener set, completion is only logged.
        if (ValueChecks.isNotNull(this.listener)) {
            this.listener.onComplete(baseDownloadTask.h());
        }
    }

    @Override
    protected final void a(com.liulishuo.filedownloader.a_2 baseDownloadTask, int soFarBytes, int totalBytes) {
        // Progress is a whole percent, truncated: 512 of 2048 bytes gives 25. When totalBytes is
        // 0, the float division gives NaN or infinity, and the int cast turns these into 0 or
        // Integer.MAX_VALUE.
        float ratio = 1.0f * ((float) soFarBytes) * 100 * 1.0f;
        ratio /= (float) totalBytes;
        int progress = (int) ratio;

        log("Download  progress == " + progress + "   soFarBytes：" + soFarBytes + "   totalBytes：" + totalBytes + " -- url == " + baseDownloadTask.h());
    }

    @Override
    protected final void a(com.liulishuo.filedownloader.a_2 baseDownloadTask, Throwable throwable) {
        // A null task produces neither the listener call nor the log line.
        if (ValueChecks.isNotNull(baseDownloadTask)) {
            if (ValueChecks.isNotNull(this.listener)) {
                this.listener.onError();
            }
            if (ValueChecks.isNotNull(throwable)) {
                log("Download  error == Path == " + baseDownloadTask.k() + "  \n  " + throwable.toString());
            }
        }
    }

    @Override
    protected final void b(com.liulishuo.filedownloader.a_2 baseDownloadTask) {
        log("Download  warn == Path == " + baseDownloadTask.k());
    }

    @Override
    protected final void b(com.liulishuo.filedownloader.a_2 baseDownloadTask, int soFarBytes, int totalBytes) {
        float ratio = 1.0f * ((float) soFarBytes) * 100 * 1.0f;
        ratio /= (float) totalBytes;
        int progress = (int) ratio;
        log("Download  progress == " + progress + "   soFarBytes：" + soFarBytes + "   totalBytes：" + totalBytes + " -- url == " + baseDownloadTask.h());
    }

    @Override
    protected final void c(com.liulishuo.filedownloader.a_2 baseDownloadTask, int soFarBytes, int totalBytes) {
        float ratio = 1.0f * ((float) soFarBytes) * 100 * 1.0f;
        ratio /= (float) totalBytes;
        int progress = (int) ratio;
        log("Download  progress == " + progress + "   soFarBytes：" + soFarBytes + "   totalBytes：" + totalBytes + " -- url == " + baseDownloadTask.h());
    }

    public static void log(Object obj) {
        DebugLog.logInfo("DownloadLog", obj);
    }
}
