/*
 * Abstract contract for logging named events, either plainly or with a device identifier.
 */
package home.emoji.themes.wallpapers.funny.util.analytics;

public abstract class AnalyticsTracker {
    public abstract void logEvent(String event);

    public abstract void logEventWithDeviceId(String event);
}
