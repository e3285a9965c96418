package home.emoji.themes.wallpapers.funny.ui.diy.download;

import android.os.Build;

import com.liulishuo.filedownloader.i;
import com.lormelio.videolist.widget.TextureVideoView;

import home.emoji.themes.wallpapers.funny.ui.diy.mvp.StringCallback;

/**
 * VideoView下载监听
 */
public final class VideoDownloadListener extends i implements TextureVideoView.a_2 {
    public StringCallback holder;
    public String videoPath;

    @Override
    public final void a() {
        int sdkInt = Build.VERSION.SDK_INT;
    }

    @Override
    protected final void a(com.liulishuo.filedownloader.a_2 baseDownloadTask) {
        // holder must be set before this callback fires, or it throws NullPointerException.
        this.holder.onDownloaded(baseDownloadTask.n());
    }

    @Override
    protected final void a(com.liulishuo.filedownloader.a_2 baseDownloadTask, int soFarBytes, int totalBytes) {
    }

    @Override
    protected final void a(com.liulishuo.filedownloader.a_2 baseDownloadTask, Throwable throwable) {
    }

    @Override
    protected final void b(com.liulishuo.filedownloader.a_2 baseDownloadTask) {
    }

    @Override
    protected final void b(com.liulishuo.filedownloader.a_2 baseDownloadTask, int soFarBytes, int totalBytes) {
    }

    @Override
    protected final void c(com.liulishuo.filedownloader.a_2 baseDownloadTask, int soFarBytes, int totalBytes) {
    }
}
