/*
 * Gives Robolectric tests three set-up steps: a FileDownloader connected to its service inside the
 * test process, a depth-first fragment search, and a package-manager entry shaped like an
 * installed full theme. The methods are independent and keep no state.
 */
package home.emoji.themes.wallpapers.funny.ui.diy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test set-up shared by the theme and wallpaper tests. */
public final class TestSupport {
    /** Binds FileDownloader's download service in this process, as the device would. */
    public static void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        // FileDownloader is set up before the bind is registered. The binder from onBind is then
        // handed to the shadow application, so a later bindService for that component connects to
        // this in-process service.
        FileDownloader.setup(app);
        IBinder binder = Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
    }

    /** The first fragment of the type, searching child fragment managers too. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // The search is depth-first in manager order: each fragment is tested itself before its
        // children, and the first match wins. It returns null when nothing in the tree matches,
        // including when the manager is empty.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Installs a theme package with the activity that marks a full theme. */
    public static void installTheme(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The label is set to the package name, so anything that lists the package by its label
        // shows that name.
        info.applicationInfo.nonLocalizedLabel = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(new ComponentName(packageName, "com.funny.emoji.themes.DifActivity"));
    }
}
