/*
 * Sends one event with the device id and one without through the tracker singleton. It then reads
 * the last two events logged to the analytics library and checks each event's name and the
 * parameter keys the two methods attach.
 */
package home.emoji.themes.wallpapers.funny.util.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.provider.Settings;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import home.emoji.themes.wallpapers.funny.util.DeviceUtils;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTrackerTest {

    @Test
    public void eventsReachAnalyticsWithTheirNameAndTheDeviceId() {
        Application app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID gives the hash something to work from; the test needs only a
        // non-empty result equal to what the tracker sends.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        String deviceId = DeviceUtils.getAndroidIdHash(app);
        assertFalse(deviceId.isEmpty());

        FirebaseTracker.getInstance().logEventWithDeviceId("emoji_click");
        FirebaseTracker.getInstance().logEvent("emoji_page_show");

        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(app).getLoggedEvents();
        // The two events were logged in this order, so the one with the id is second from last and
        // the plain one is last.
        FirebaseAnalytics.Event withId = events.get(events.size() - 2);
        assertEquals("emoji_click", withId.name);
        assertEquals("emoji_click", withId.params.getString("emoji_click"));
        assertEquals(deviceId, withId.params.getString("USER_DEVICE_ID"));
        FirebaseAnalytics.Event plain = events.get(events.size() - 1);
        assertEquals("emoji_page_show", plain.name);
        assertEquals("emoji_page_show", plain.params.getString(FirebaseAnalytics.Param.VALUE));
    }
}
