/*
 * Checks two broadcast-fed notifiers that pass system events on to java.util.Observer objects, and
 * checks that every receiver in the manifest can be instantiated. setUp clears both notifiers'
 * static instances by reflection, so getInstance builds fresh ones for this test's application.
 * send broadcasts an intent and idles the main looper, so the receivers have run before the
 * assertions.
 */
package home.emoji.themes.wallpapers.funny.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppComponentFactory;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

@RunWith(RobolectricTestRunner.class)
public class SystemNotifiersTest {

    /**
     * Notifiers that called the observer, in call order, so both the count and the order can be
     * asserted.
     */
    private final List<Observable> told = new ArrayList<>();
    private final Observer observer = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            told.add(o);
        }
    };
    private Application app;

    @Before
    public void setUp() throws Exception {
        for (Class<?> notifier : new Class<?>[]{TimeTickNotifier.class, SystemDialogNotifier.class}) {
            Field instance = notifier.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void timeTicksAndRecentAppsReachObservers() {
        TimeTickNotifier ticks = TimeTickNotifier.getInstance(app);
        SystemDialogNotifier dialogs = SystemDialogNotifier.getInstance(app);
        ticks.addObserver(observer);
        dialogs.addObserver(observer);

        send(new Intent(Intent.ACTION_TIME_TICK));
        assertEquals(1, told.size());
        assertEquals(ticks, told.get(0));

        // Dialogs closed for another reason (e.g. the home key) are not told.
        send(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        assertEquals(1, told.size());
        // Only the recentapps reason reaches the dialog notifier's observers.
        send(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        assertEquals(2, told.size());
        assertEquals(dialogs, told.get(1));

        // Once the observer is removed from both notifiers, a further tick adds nothing.
        ticks.deleteObserver(observer);
        dialogs.deleteObserver(observer);
        send(new Intent(Intent.ACTION_TIME_TICK));
        assertEquals(2, told.size());
    }

    @Test
    public void everyReceiverTheManifestDeclaresCanBeCreatedAsTheSystemCreatesIt() throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS);
        // AppComponentFactory instantiates each receiver by class name through the app's class
        // loader, as the platform does. The test throws if a class cannot be found or lacks a
        // public no-argument constructor.
        for (ActivityInfo receiver : info.receivers) {
            new AppComponentFactory().instantiateReceiver(app.getClassLoader(), receiver.name, new Intent());
        }
    }
}
