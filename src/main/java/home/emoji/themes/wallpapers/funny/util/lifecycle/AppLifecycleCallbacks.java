/*
 * Application-wide activity lifecycle listener with three jobs. It keeps ActivityTracker's stack
 * ordered with the most recently resumed activity on top, and it decides foreground versus
 * background from a count of started activities. It also shows a quit-app interstitial when the
 * launcher activity starts after the app had gone to the background. The foreground flag is
 * cleared in onActivityStopped and set again in onActivityStarted, so the ad logic depends on stop
 * and start arriving in that order.
 */
package home.emoji.themes.wallpapers.funny.util.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ads.InterstitialAdsManager;
import home.emoji.themes.wallpapers.funny.data.constants.ActivityNames;
import home.emoji.themes.wallpapers.funny.data.model.ads.AdsConfigModel;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.util.DebugLog;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import java.lang.ref.WeakReference;
import java.util.Stack;

public final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Static and initially true, so the first launcher start after process creation is not treated
     * as a return from the background.
     */
    private static boolean inForeground = true;
    private int createdCount = -1;
    /**
     * Number of activities that have started and not yet stopped.
     */
    private int startedCount = 0;

    public static boolean isInForeground() {
        return inForeground;
    }

    /**
     * Substring match on the class name; any exception, such as one caused by a null component
     * name, counts as not the launcher.
     */
    private static boolean isLauncherActivity(Activity activity) {
        boolean isLauncherActivity;
        try {
            isLauncherActivity = activity.getComponentName().getClassName()
                    .contains("HelloLauncherActivity");
        } catch (Exception ex) {
            isLauncherActivity = false;
        }
        return isLauncherActivity;
    }

    // true when the activity is one of the ad SDKs' full-screen activities
    private static boolean isAdActivity(Activity activity) {
        boolean isAdActivity = false;
        for (int i = 0; i < ActivityNames.adActivityNames.length; i++) {
            ComponentName componentName = activity.getComponentName();
            if (componentName != null &&
                    ActivityNames.adActivityNames[i].equals(componentName.getClassName())) {
                isAdActivity = true;
                break;
            }
        }
        return isAdActivity;
    }

    /**
     * At most one interstitial is held at a time; a later return to the launcher replaces the
     * field.
     */
    InterstitialAdsManager interstitialAd;

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        DebugLog.logDebug("AppLifecycleCallback", "onActivityCreated  == " + activity.getComponentName());
        ActivityTracker instance = ActivityTracker.InstanceHolder.instance;
        if (instance.activities == null) {
            instance.activities = new Stack<>();
        }
        // Stack.search returns -1 when the activity is absent, so each activity is pushed only
        // once.
        if (instance.activities.search(activity) == -1) {
            instance.activities.push(activity);
        }
        if (createdCount == -1) {
            createdCount = 0;
        }
        if (savedInstanceState != null) {
            savedInstanceState.getBoolean("saveStateKey", false);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        DebugLog.logDebug("AppLifecycleCallback", "onActivityDestroyed  == " + activity.getComponentName());
        // Released when any activity is destroyed, not only the one that created it. Nulling the
        // field also makes a later onAdsLoaded skip show().
        if (ValueChecks.isNotNull(interstitialAd)) {
            interstitialAd.listener = null;
            interstitialAd.release();
            interstitialAd = null;
        }

        ActivityTracker instance = ActivityTracker.InstanceHolder.instance;
        if (instance.activities != null && instance.activities.size() > 0) {
            // Removes the first matching entry; an activity that was never pushed leaves the stack
            // unchanged.
            instance.activities.remove(activity);
        }

    }

    @Override
    public final void onActivityPaused(Activity activity) {
        DebugLog.logDebug("AppLifecycleCallback", "onActivityPaused  == " + activity.getComponentName());
    }

    @Override
    public final void onActivityResumed(Activity activity) {

        DebugLog.logDebug("AppLifecycleCallback", "onActivityResumed  == " + activity.getComponentName());

        // Set before the empty-stack check, so the current activity is recorded even when the
        // stack is missing.
        ActivityTracker.InstanceHolder.instance.currentActivity = new WeakReference<>(activity);

        ActivityTracker instance = ActivityTracker.InstanceHolder.instance;
        if (instance.activities == null || instance.activities.size() <= 0) return;
        // move the resumed activity to the top of the stack
        if (instance.activities.search(activity) == -1) {
            instance.activities.push(activity);
        } else if (instance.activities.search(activity) != 1) {
            instance.activities.remove(activity);
            instance.activities.push(activity);
        }

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        DebugLog.logDebug("AppLifecycleCallback", "onActivitySaveInstanceState");
        // saveStateKey is the key that onActivityCreated looks up when the activity is recreated.
        outState.putBoolean("saveStateKey", true);
        outState.putLong("localTime", System.currentTimeMillis());

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        DebugLog.logDebug("AppLifecycleCallback", "onActivityStarted  == " + activity.getComponentName());
        startedCount++;
        // coming back to the launcher from the background may show an interstitial
        if (!inForeground && isLauncherActivity(activity)) {
            inForeground = true;
            DebugLog.logDebug("AppLifecycleCallback", "app into forground");
            // The freeze flag suppresses exactly one quit ad and is cleared by that skip, so the
            // next return may show one.
            if (AppSettings.isFreezeQuitAds()) {
                AppSettings.setFreezeQuitAds(false);
            } else {
                AdsConfigModel adsConfig = AppSettings.getAdsConfig();
                boolean canShowAd = AdsConfigModel.canShowAd(adsConfig.appAdEffectiveTime,
                        adsConfig.appAdFreezeTime, adsConfig.quitAppAdFrequency);
                if (!canShowAd) return;
                // A true result picks the quit_app_organic_inter ad unit array; otherwise the
                // nonorganic one is used.
                int arrayId = AppSettings.isUserNat() ?
                        R.array.quit_app_organic_inter :
                        R.array.quit_app_nonorganic_inter;
                interstitialAd = new InterstitialAdsManager(activity,
                        LauncherApplication.getInstance().getResources().getStringArray(arrayId));
                interstitialAd.load(new InterstitialAdsManager.InterstitialListener() {
                    @Override
                    public void onAdsLoaded() {
                        if (interstitialAd != null) {
                            // Recorded only after an ad has loaded, so a failed load leaves the
                            // stored freeze time unchanged.
                            AppSettings.setAdsFreezeTime(System.currentTimeMillis());
                            interstitialAd.show();
                        }
                    }

                    @Override
                    public void onAdsClick() {

                    }

                    @Override
                    public void onAdsClosed() {
                    }

                    @Override
                    public void onLoadAdsError(String msg) {
                    }
                });
            }
        }

    }

    @Override
    public final void onActivityStopped(Activity activity) {
        DebugLog.logDebug("AppLifecycleCallback", "onActivityStopped  == " + activity.getComponentName());

        startedCount--;
        // A stop that brings the count to zero or below marks the app as backgrounded, unless the
        // stopped activity is an ad screen. When the last activity to stop is an interstitial, for
        // example one left by switching to another app, the flag stays true and the return does
        // not trigger another quit ad.
        if (!(startedCount > 0) && !isAdActivity(activity)) {
            inForeground = false;
            DebugLog.logDebug("AppLifecycleCallback", "app into background ");
        }

    }

}
