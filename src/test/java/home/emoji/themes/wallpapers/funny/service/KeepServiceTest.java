/*
 * Drives KeepService under Robolectric against ContentServer from stubs. RxJava's computation
 * scheduler is replaced by a TestScheduler, so timed work runs only when a test advances it, and
 * io work runs on the calling thread. setUp resets the notifier singletons, starts the server,
 * creates the service and waits until the server's ads config is stored, then forgets the activity
 * and service starts recorded so far. Tests then post event bus messages, send system broadcasts,
 * or move the scheduler and the default time zone, and read AppSettings, started components and
 * posted notifications. tearDown undoes the scheduler, zone and catalogue changes.
 */
package home.emoji.themes.wallpapers.funny.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.google.android.apps.nexuslauncher.HelloLauncherActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import home.emoji.themes.wallpapers.funny.broadcast.PackageMonitor;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.receiver.SystemDialogNotifier;
import home.emoji.themes.wallpapers.funny.receiver.TimeTickNotifier;
import home.emoji.themes.wallpapers.funny.ui.boost.model.ToggleState;
import home.emoji.themes.wallpapers.funny.ui.guide.TransparentActivity;
import home.emoji.themes.wallpapers.funny.ui.tools.ToolsService;
import home.emoji.themes.wallpapers.funny.util.TimeUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubs.server.ContentServer;

/**
 * KeepService as the app starts it, against the content server replacement in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepServiceTest {
    /**
     * Handed out as the computation scheduler, so delays on it elapse only through advanceTimeBy,
     * never by wall time.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Captured when the test instance is built, before tickAt replaces the default zone, so
     * tearDown can put the real zone back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Application app;
    private ServiceController<KeepService> controller;

    @Before
    public void setUp() throws Exception {
        // the notifiers are process-wide singletons whose receivers sit on the first test's
        // application; each test here has its own
        for (Class<?> notifier : new Class<?>[]{TimeTickNotifier.class, SystemDialogNotifier.class, PackageMonitor.class}) {
            // getDeclaredField throws if a notifier class has no field by this exact name, which
            // fails setUp for every test here.
            Field instance = notifier.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Started before the service is created, because creation fetches the ads config that
        // setUp waits for.
        ContentServer.start();
        // Set before create() so that any computation timer the service schedules while being
        // created already lands on clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Trampoline runs io work at once on the subscribing thread, so network results arrive
        // without a worker pool.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        app = RuntimeEnvironment.getApplication();
        AppSettings.setToolOpen(false);
        controller = Robolectric.buildService(KeepService.class).create();
        // The wait ends only once the value served by ContentServer has been stored, which shows
        // that the first fetch went through.
        waitUntil("the first ads config", () -> AppSettings.getAdsConfig().appAdFreezeTime == 60);
        // Cleared so that getNextStartedActivity in each test returns only starts triggered by
        // that test.
        shadowOf(app).clearNextStartedActivities();
        // the application's start asked for this service too
        shadowOf(app).clearStartedServices();
    }

    @After
    public void tearDown() {
        // Destroyed before the RxJava handlers are reset, while the service's subscriptions still
        // use clock.
        controller.destroy();
        RxJavaPlugins.reset();
        TimeZone.setDefault(zone);
        // Some tests raise the catalogue's latest_version to 23; this sets it back to 21 for the
        // next test.
        ContentServer.get().catalogue().update.addProperty("latest_version", 21);
    }

    /**
     * Polls every 20 ms for up to 10 s and idles the main looper before each check, so results
     * posted to it are applied before the condition is read.
     */
    private static void waitUntil(String what, Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // The timeout's AssertionError is an Error, so it passes this catch unchanged; only
            // exceptions from the condition or from sleep get wrapped.
            throw new AssertionError(e);
        }
    }

    /**
     * Fails unless the intent exists and targets TransparentActivity, then returns its
     * EXTRA_TRANSPARENT_TYPE, or -1 when the extra is absent.
     */
    private int transparentType(Intent intent) {
        assertNotNull(intent);
        assertEquals(TransparentActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getIntExtra("EXTRA_TRANSPARENT_TYPE", -1);
    }

    /** Sends the minute tick with the clock's time of day set to hhmmss; true when it read that time. */
    private boolean tickAt(String hhmmss) {
        String[] t = hhmmss.split(":");
        long day = TimeUnit.DAYS.toMillis(1);
        // Milliseconds since midnight for the target time plus 50 ms of margin; for example
        // 18:00:30 gives ((18*60+0)*60+30)*1000+50 = 64830050.
        long target = ((Long.parseLong(t[0]) * 60 + Long.parseLong(t[1])) * 60 + Long.parseLong(t[2])) * 1000 + 50;
        // A SimpleTimeZone has no daylight saving, so local time of day is UTC millis mod day plus
        // this offset; at 10:00:00.000 UTC the offset is 64830050 - 36000000 = 28830050, which
        // reads as 18:00:30.050. The value stays within one day, so the int cast cannot overflow.
        TimeZone.setDefault(new SimpleTimeZone((int) (target - System.currentTimeMillis() % day), "tick"));
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        // False when the clock passed into another second before TimeUtils read it; callers then
        // try again.
        return hhmmss.equals(TimeUtils.getCurrentTime());
    }

    private boolean posted(int id) {
        // Reads the shadow NotificationManager, which records every notification posted by id.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id) != null;
    }

    @Test
    public void eventBusActionsOpenTheirScreensStartTheToolsAndStoreTheUpdateConfig() {
        // started with startForegroundService, it goes to the foreground as it is created
        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());

        // This event must start TransparentActivity with type 2.
        EventBusHelper.post("EVENT_EXIT_HELLO_LAUNCHER");
        assertEquals(2, transparentType(shadowOf(app).getNextStartedActivity()));

        EventBusHelper.post(new ToggleState(true));
        // ToggleState(true) must start ToolsService.
        assertEquals(ToolsService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // the settings' update check stores the config and shows no dialog
        AppSettings.setUpdateConfig(null);
        // Clearing the stored config and serving 23 means only a new fetch can satisfy the wait
        // below.
        ContentServer.get().catalogue().update.addProperty("latest_version", 23);
        EventBusHelper.post("EVENT_UPDATE_CHECK_UN_SHOW_DIALOG");
        waitUntil("the update config", () -> AppSettings.getUpdateConfig() != null && AppSettings.getUpdateConfig().latestVersion == 23);
        // The silent check must not start any activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        EventBusHelper.post("EVENT_UPDATE_CHECK_SHOW_DIALOG");
        // Peeks, so the started activity stays queued for getNextStartedActivity on the next line.
        waitUntil("the update screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(3, transparentType(shadowOf(app).getNextStartedActivity()));
    }

    @Test
    public void packageInstallOpensTheGuideAndClosedDialogsFreezeTheQuitAd() {
        // with another home app as default, an install always opens guide type 4 two seconds later
        app.getPackageManager().setComponentEnabledSetting(new ComponentName(app, HelloLauncherActivity.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        // The package URI carries the installed package name, as the system's own broadcast does.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        shadowOf(Looper.getMainLooper()).idle();
        // The service's delay runs on clock: after one second nothing has started yet, and only
        // the second second brings the guide.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, transparentType(shadowOf(app).getNextStartedActivity()));

        // Set to false first, so that a true value afterwards can only come from the broadcast.
        AppSettings.setFreezeQuitAds(false);
        // A close with reason "homekey" must leave the flag unchanged.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppSettings.isFreezeQuitAds());
        // A close with reason "recentapps" must set the flag.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppSettings.isFreezeQuitAds());
    }

    @Test
    public void eachTimedNotificationIsPostedAtItsTimeOfDay() {
        app.getPackageManager().setComponentEnabledSetting(new ComponentName(app, HelloLauncherActivity.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        // Pairs of time of day and expected notification id, where 0 expects none. The 0 slot must
        // come first, because its check counts all posted notifications and later slots add to
        // that count. 18:00:30 ahead of 18:00:00 checks that an off-minute tick posts nothing.
        String[][] slots = {{"18:00:30", "0"}, {"18:00:00", "276"}, {"13:00:00", "277"}, {"12:30:00", "278"}};
        for (String[] slot : slots) {
            int id = Integer.parseInt(slot[1]);
            // Up to three ticks in case the second changes between setting the zone and reading
            // it; if all three miss, the loop goes on and the assertions decide.
            for (int attempt = 0; attempt < 3; attempt++) {
                if (tickAt(slot[0])) {
                    break;
                }
            }
            if (id == 0) {
                // only the service's own foreground notification is up
                assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).size());
            } else {
                // Posting may finish after the tick's idle, so this polls instead of checking
                // once.
                waitUntil("notification " + id, () -> posted(id));
            }
        }
        // an emoji sort is offered once only
        app.getSystemService(NotificationManager.class).cancel(278);
        // The result of tickAt is not checked here; the assertion below only needs the cancelled
        // 278 to stay absent.
        tickAt("19:00:00");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(posted(278));
    }

    @Test
    public void fourHourTimerRefreshesTheAdsAndUpdateConfigs() {
        // Both configs are cleared so that their return can only come from the timer's refresh.
        AppSettings.setAdsConfig(null);
        AppSettings.setUpdateConfig(null);
        ContentServer.get().catalogue().update.addProperty("latest_version", 23);
        // 239 minutes is one short of four hours (4 * 60 = 240), so nothing may be fetched yet.
        clock.advanceTimeBy(239, TimeUnit.MINUTES);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AppSettings.getUpdateConfig());
        // The 240th minute reaches the timer; the io trampoline runs the fetch, and the wait
        // covers delivery through the main looper.
        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        waitUntil("the refreshed configs", () -> AppSettings.getUpdateConfig() != null);
        // 60 again proves that the ads config was fetched anew after being cleared.
        assertEquals(60, AppSettings.getAdsConfig().appAdFreezeTime);
        assertEquals(23, AppSettings.getUpdateConfig().latestVersion);
        // a newer version than the app's opens the update screen
        assertEquals(3, transparentType(shadowOf(app).getNextStartedActivity()));
    }
}
