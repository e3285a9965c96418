/*
 * Drives one interstitial controller built from the second parameter and relays its events to a
 * single InterstitialListener. On each load call it decides whether to request a new ad. A request
 * is made when 30 minutes have passed since the last one or when stale is set. stale starts true
 * and is set again when a load finishes or fails, so a call after any completed or failed load
 * requests again, while a call during an outstanding load is skipped. release detaches and
 * destroys the controller.
 */
package home.emoji.themes.wallpapers.funny.ads;

import android.content.Context;

import home.emoji.themes.wallpapers.funny.ads.admob.InterstitialAdImpl;
import home.emoji.themes.wallpapers.funny.ads.api.AdCallback;
import home.emoji.themes.wallpapers.funny.ads.api.InterstitialAdController;
import home.emoji.themes.wallpapers.funny.util.DebugLog;

public final class InterstitialAdsManager implements AdCallback {
    public InterstitialListener listener;
    private long lastLoadTime = 0;
    private InterstitialAdController ad;
    private boolean stale = true;

    public InterstitialAdsManager(Context context, String[] params) {
        // With fewer than two parameters no controller exists; load then only stores the listener
        // and logs, and show and release do nothing to an ad.
        if (params != null && params.length > 1) {
            ad = new InterstitialAdImpl(context, params[1]);
        }
    }

    public final void show() {
        boolean loaded = ad != null && ad.isLoaded();
        if (loaded) {
            ad.show();
        }
    }

    public final void load(InterstitialListener l) {
        // The listener is replaced even when no request is made, so a pending load reports to the
        // latest caller.
        this.listener = l;
        // A cached ad is reused for 30 minutes unless it was marked stale.
        boolean isOutTime = true;
        // Example: lastLoadTime starts at 0, so the first call sees a huge gap. A call 10 minutes
        // after a request sees 600000 < 1800000, which is within the window.
        if (System.currentTimeMillis() - this.lastLoadTime < 1800000) {
            isOutTime = false;
        }
        DebugLog.logInfo("InterstitialAdsManager", "isOutTime" + isOutTime);
        if ((isOutTime || this.stale) && this.ad != null) {
            DebugLog.logInfo("InterstitialAdsManager", "OutTime load again");
            // Registered before loadAd so that events from this request reach this manager.
            this.ad.setListener(this);
            this.ad.loadAd();
            this.lastLoadTime = System.currentTimeMillis();
            this.stale = false;
            return;
        }
        DebugLog.logInfo("InterstitialAdsManager", "read cache");
    }

    public final void release() {
        if (this.ad != null) {
            this.ad.setListener(null);
            this.ad.destroy();
            this.ad = null;
        }
        this.listener = null;
    }

    @Override
    public final void onError(String errorMsg) {
        DebugLog.logDebug("InterstitialAdsManager", "===============onAdFailed==========>>>1:");
        if (this.listener != null) {
            this.listener.onLoadAdsError(errorMsg);
        }
        this.stale = true;
    }

    @Override
    public final void onClicked() {
        DebugLog.logDebug("InterstitialAdsManager", "===============onAdClicked==========>>>1:");
        if (this.listener != null) {
            this.listener.onAdsClick();
        }
    }

    @Override
    public final void onClosed() {
        DebugLog.logDebug("InterstitialAdsManager", "===============onAdClosed==========>>>1:");
        if (this.listener != null) {
            this.listener.onAdsClosed();
        }
    }

    @Override
    public final void onLoaded() {
        DebugLog.logDebug("InterstitialAdsManager", "===============onAdLoaded==========>>>1:");
        if (this.listener != null) {
            this.listener.onAdsLoaded();
        }
        this.stale = true;
    }

    public interface InterstitialListener {
        void onAdsClick();

        void onAdsClosed();

        void onAdsLoaded();

        void onLoadAdsError(String str);
    }
}
