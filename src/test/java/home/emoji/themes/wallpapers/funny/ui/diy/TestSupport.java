package home.emoji.themes.wallpapers.funny.ui.diy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test set-up shared by the theme and wallpaper tests. */
public final class TestSupport {
    /** Binds FileDownloader's download service in this process, as the device would. */
    public static void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        FileDownloader.setup(app);
        IBinder binder = Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
    }
}
