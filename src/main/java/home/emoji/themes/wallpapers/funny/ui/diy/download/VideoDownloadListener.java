/*
 * Download listener that hands the finished file's target path to a StringCallback; every other
 * download callback, and the media-player onPrepared callback, does nothing with its arguments.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.download;

import android.os.Build;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.lormelio.videolist.widget.TextureVideoView;

import home.emoji.themes.wallpapers.funny.ui.diy.mvp.StringCallback;

/**
 * VideoView下载监听
 */
public final class VideoDownloadListener extends FileDownloadListener implements TextureVideoView.MediaPlayerCallback {
    public StringCallback holder;
    public String videoPath;

    @Override
    public final void onPrepared() {
        int sdkInt = Build.VERSION.SDK_INT;
    }

    @Override
    protected final void completed(BaseDownloadTask baseDownloadTask) {
        // holder must be assigned before the download completes, since it is used without a null
        // check; the value passed is the local file path, not the URL.
        this.holder.onResult(baseDownloadTask.getTargetFilePath());
    }

    @Override
    protected final void pending(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
    }

    @Override
    protected final void error(BaseDownloadTask baseDownloadTask, Throwable throwable) {
    }

    @Override
    protected final void warn(BaseDownloadTask baseDownloadTask) {
    }

    @Override
    protected final void progress(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
    }

    @Override
    protected final void paused(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
    }
}
