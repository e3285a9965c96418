package home.emoji.themes.wallpapers.funny.util.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.br;
import com.google.firebase.analytics.FirebaseAnalytics;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;

public class FirebaseTracker extends AnalyticsTracker {

    private static FirebaseTracker instance = null;
    private String deviceId;

    private FirebaseTracker() {
        // The hash is read once, so the application instance must exist before the first
        // getInstance.
        deviceId = DeviceUtils.getAndroidIdHash(LauncherApplication.getInstance());
    }

    public static FirebaseTracker getInstance() {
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
        // The event name is passed both as the event and as its value.
        analytics.a.i.a.c().a("app", event, (Object) event, false);
    }

    @Override
    public final void logEventWithDeviceId(String event) {
        Bundle params = new Bundle();
        // The bundle key and value are both the event name, alongside the hashed device id.
        params.putString(event, event);
        params.putString("USER_DEVICE_ID", deviceId);
        br eventLogger = FirebaseAnalytics.getInstance(LauncherApplication.getInstance()).a.i.a.c();
        eventLogger.a("app", event, params, false, eventLogger.l().a());
    }
}
