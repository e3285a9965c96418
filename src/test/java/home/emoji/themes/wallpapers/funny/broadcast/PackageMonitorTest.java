/*
 * Checks PackageMonitor, a singleton Observable that turns package broadcasts into PackageEvent
 * notifications; setUp clears its static instance by reflection, so each test gets a new monitor.
 * Installs and replacements are expected to reach observers at once, and a removal only after
 * about 800 ms. A removal that a replace of the same package follows is expected to be dropped,
 * and the receiver to be gone once the last observer is removed. Because removals are reported
 * later while the test is waiting in real sleeps, results are gathered in a CopyOnWriteArrayList
 * and polled.
 */
package home.emoji.themes.wallpapers.funny.broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import home.emoji.themes.wallpapers.funny.data.model.diy.PackageEvent;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class PackageMonitorTest {

    /**
     * The list is polled by the test while removal events are still arriving, so it must tolerate
     * reads during writes.
     */
    private final List<String> seen = new CopyOnWriteArrayList<>();
    private final Observer observer = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            PackageEvent event = (PackageEvent) arg;
            seen.add(event.type + ":" + event.packageName);
        }
    };
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Resetting the static field makes getInstance build a new monitor, so the previous test's
        // receiver and observers do not carry over.
        Field instance = PackageMonitor.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
    }

    private void send(String action, String pkg) {
        // The "package:" URI carries the package name as its scheme-specific part, and idling the
        // main looper delivers the broadcast.
        app.sendBroadcast(new Intent(action, Uri.parse("package:" + pkg)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void packageBroadcastsReachObserversWhileOneIsAdded() throws Exception {
        PackageMonitor monitor = PackageMonitor.getInstance(app);
        monitor.addObserver(observer);

        send(Intent.ACTION_PACKAGE_ADDED, "com.example.theme");
        assertEquals(PackageEvent.ADDED + ":com.example.theme", seen.get(0));

        // An update removes and then replaces the package: only the replacement is told.
        send(Intent.ACTION_PACKAGE_REMOVED, "com.example.theme");
        send(Intent.ACTION_PACKAGE_REPLACED, "com.example.theme");
        // The sleep runs past the 800 ms wait, so a held removal would have been reported by now;
        // a count of 2 shows it was dropped in favour of the replacement.
        Thread.sleep(1500);
        assertEquals(2, seen.size());
        assertEquals(PackageEvent.REPLACED + ":com.example.theme", seen.get(1));

        // A plain uninstall is told after the 800 ms wait.
        send(Intent.ACTION_PACKAGE_REMOVED, "com.example.other");
        // Polls up to 3 seconds in 50 ms steps instead of using one fixed sleep.
        long end = System.currentTimeMillis() + 3000;
        while (seen.size() < 3 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(PackageEvent.REMOVED + ":com.example.other", seen.get(2));

        // Without observers the receiver is gone.
        monitor.deleteObserver(observer);
        send(Intent.ACTION_PACKAGE_ADDED, "com.example.late");
        // The count stays at 3 because no observer remains to hear the install.
        assertEquals(3, seen.size());
    }

    @Test
    public void removalFollowedAtOnceByAnotherInstallReportsBoth() throws Exception {
        PackageMonitor monitor = PackageMonitor.getInstance(app);
        monitor.addObserver(observer);

        send(Intent.ACTION_PACKAGE_REMOVED, "com.example.a");
        send(Intent.ACTION_PACKAGE_ADDED, "com.example.b");
        // The install is told at once, the removal after the 800 ms wait.
        long end = System.currentTimeMillis() + 3000;
        while (seen.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // The extra 200 ms gives any stray event time to arrive, so the exact count of 2 means
        // something.
        Thread.sleep(200);
        assertEquals(2, seen.size());
        assertEquals(PackageEvent.ADDED + ":com.example.b", seen.get(0));
        // The install sent second is told first, and the removal follows once its wait is over.
        assertEquals(PackageEvent.REMOVED + ":com.example.a", seen.get(1));
        monitor.deleteObserver(observer);
    }
}
