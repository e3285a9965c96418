/*
 * Wraps one full-screen interstitial ad from the Google Mobile Ads SDK behind
 * InterstitialAdController. The constructor ties the ad to its unit id and registers this object
 * as the SDK listener, so load, click, close and failure events arrive in the overrides below.
 * Each event is logged with the unit id and then passed to the AdCallback given to setListener.
 * Callers call loadAd, then call show once isLoaded is true or onLoaded has fired; after destroy
 * every public method does nothing or returns false.
 */
package home.emoji.themes.wallpapers.funny.ads.admob;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import home.emoji.themes.wallpapers.funny.ads.api.AdCallback;
import home.emoji.themes.wallpapers.funny.ads.api.InterstitialAdController;
import home.emoji.themes.wallpapers.funny.util.DebugLog;

public class InterstitialAdImpl extends AdListener implements InterstitialAdController {
    private final String tag = InterstitialAdImpl.class.getSimpleName();
    private AdCallback listener;
    private InterstitialAd interstitialAd;
    private String adUnitId;

    public InterstitialAdImpl(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        // Events that arrive before setListener is called are logged but not forwarded, because
        // listener is still null.
        interstitialAd.setAdListener(this);
    }

    @Override
    public final void loadAd() {
        if (interstitialAd != null) {
            AdRequest request = new AdRequest.Builder().build();
            interstitialAd.loadAd(request);
        }
    }

    @Override
    public final void setListener(AdCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void show() {
        // show does nothing when the ad has not finished loading, so a caller that needs the ad
        // shown must wait for isLoaded or onLoaded.
        if (interstitialAd != null) {
            boolean loaded = interstitialAd.isLoaded();
            if (loaded) {
                interstitialAd.show();
            }
        }
    }

    @Override
    public final boolean isLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public final void destroy() {
        // Only the reference is dropped, so later calls skip the SDK entirely.
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        DebugLog.logInfo(tag, adUnitId + "=====onAdClicked");
        if (listener != null) {
            listener.onClicked();
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        DebugLog.logInfo(tag, adUnitId + "=====onAdClosed");
        if (listener != null) {
            listener.onClosed();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        DebugLog.logInfo(tag, adUnitId + "=====onAdFailedToLoad");
        if (listener != null) {
            // The message is the unit id followed directly by "load error"; errorCode goes
            // nowhere.
            listener.onError(adUnitId +"load error");
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        DebugLog.logInfo(tag, adUnitId + "=====onAdLoaded");
        if (listener != null) {
            listener.onLoaded();
        }
    }


    @Override
    public void onAdOpened() {
        // Opening is only logged, because AdCallback has no matching method.
        super.onAdOpened();
        DebugLog.logInfo(tag, adUnitId + "=====onAdOpened");
    }


}
