/*
 * Coordinates AdMob interstitials held in the shared AdCache, keyed by the string-array resource
 * that supplies each ad's parameters. If AdsConfigModel allows it for the given percent, showAd
 * fetches or creates the cached ad and then either starts a load or only attaches a new callback.
 * showAd itself never calls show. Display happens in markShown, which is called directly or from
 * the load callback. Closing an ad removes and destroys it, so the next request creates a new one.
 */
package home.emoji.themes.wallpapers.funny.ads;

import android.content.Context;
import android.support.annotation.ArrayRes;
import android.support.annotation.IntRange;

import home.emoji.themes.wallpapers.funny.data.model.ads.AdsConfigModel;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.util.DebugLog;

public class InterstitialManager {
    private static String tag = InterstitialManager.class.getSimpleName();
    private static InterstitialManager instance = new InterstitialManager();

    private InterstitialManager() {
    }

    public static InterstitialManager getInstance() {
        return instance;
    }

    /**
     * Removes the cached ad for the given key and destroys it.
     *
     * @return true if an ad was cached, else false
     */
    public static boolean removeAd(int arrayResId) {
        AdCache adCache = AdCache.InstanceHolder.instance;
        // Removing the ad from the map first keeps later lookups from returning a destroyed ad.
        AbstractAd ad = adCache.cache == null ? null : adCache.cache.remove(arrayResId);
        if (ad != null) {
            ad.setCallback(null);
            ad.destroy();
            return true;
        }
        return false;
    }

    public static void markShown(@ArrayRes int arrayResId) {
        // When AdsConfigModel.isAppAdEffective() returns true, nothing is shown.
        if (AdsConfigModel.isAppAdEffective()) {
            DebugLog.logInfo(tag, "Interstitial freeze");
            return;
        }
        AbstractAd ad = AdCache.InstanceHolder.instance.find(arrayResId);
        if (ad != null && ad.isLoaded() && ad.show()) {
            // The freeze time is stored only after a show that actually took place.
            AppSettings.setAdsFreezeTime21(System.currentTimeMillis());
        }
    }

    public final void showAd(Context context, final int arrayResId, @IntRange(from = 0, to = 100) int loadAdPercent) {
        showAd(context, arrayResId, loadAdPercent, false);
    }

    public final void showAd(final Context context, final int arrayResId, @IntRange(from = 0, to = 100) int loadAdPercent, final boolean markShownOnLoad) {
        AbstractAd.Callback callback = new AbstractAd.Callback() {
            @Override
            public final void onAdLoaded() {
                super.onAdLoaded();
                if (markShownOnLoad) {
                    InterstitialManager.markShown(arrayResId);
                }
            }

            @Override
            public final void onAdClosed() {
                super.onAdClosed();
                // Dropping the closed ad means the next showAd for this key creates and loads a
                // new one.
                InterstitialManager.removeAd(arrayResId);
            }
        };
        if (AdsConfigModel.shouldLoadAd(loadAdPercent)) {
            AbstractAd ad = AdCache.InstanceHolder.instance.getOrCreate(context, AdMobInterstitial.class, Integer.valueOf(arrayResId));
            // Null only when reflection could not create the ad.
            if (ad == null) {
                DebugLog.logInfo(tag, "Interstitial error,check code!");
            } else if (ad.isIdle() || System.currentTimeMillis() - ad.loadedAt >= 3300000) {
                // Reload unless a loaded ad younger than 55 minutes is available.
                ad.setCallback(callback);
                // A new ad is idle with loadedAt 0, so it always reaches this load. The age test
                // also passes during a first load still in flight, because loadedAt is set only on
                // success.
                ad.load(context);
            } else {
                // Only the callback is swapped. No load starts, so this call does not trigger its
                // onAdLoaded.
                ad.setCallback(callback);
            }
        }
    }
}
