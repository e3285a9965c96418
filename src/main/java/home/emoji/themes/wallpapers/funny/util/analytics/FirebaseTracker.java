/*
 * Lazily created singleton that sends events to Firebase Analytics through the application
 * context. A hashed device identifier is computed once in the constructor and is attached only by
 * logEventWithDeviceId.
 */
package home.emoji.themes.wallpapers.funny.util.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;

public class FirebaseTracker extends AnalyticsTracker {

    private static FirebaseTracker instance = null;
    private String deviceId;

    private FirebaseTracker() {
        deviceId = DeviceUtils.getAndroidIdHash(LauncherApplication.getInstance());
    }

    public static FirebaseTracker getInstance() {
        // Double-checked: the outer test skips locking once the instance exists, and the inner one
        // stops two racing threads from both constructing it.
        if (instance == null) {
            synchronized (FirebaseTracker.class) {
                if (instance == null) {
                    instance = new FirebaseTracker();
                }
            }
        }
        return instance;
    }

    @Override
    public final void logEvent(String event) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(LauncherApplication.getInstance());
        Bundle params = new Bundle();
        // The event name is sent both as the event itself and as its VALUE parameter.
        params.putString(FirebaseAnalytics.Param.VALUE, event);
        analytics.logEvent(event, params);
    }

    @Override
    public final void logEventWithDeviceId(String event) {
        Bundle params = new Bundle();
        params.putString(event, event);
        params.putString("USER_DEVICE_ID", deviceId);
        FirebaseAnalytics.getInstance(LauncherApplication.getInstance()).logEvent(event, params);
    }
}
