/*
 * Wraps an AdMob InterstitialAd behind the AdInterstitial interface. The constructor binds the ad
 * unit. load installs a listener that forwards loaded, opened, clicked and closed events to the
 * registered AdCallback. show displays the ad only once the SDK reports it loaded. destroy drops
 * the SDK object, so later load and show calls do nothing. Failure, impression and
 * leave-application events are only logged.
 */
package com.briveto.admodule.a;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.briveto.admodule.AdLog;
import com.briveto.admodule.b.AdCallback;
import com.briveto.admodule.b.AdInterstitial;

public class AdmobInterstitial implements AdInterstitial {
    /**
     * Class simple name; it is the only text the listener callbacks actually pass to AdLog.
     */
    private final String tag = AdmobInterstitial.class.getSimpleName();

    /**
     * Read when each event fires, so a callback set after load still receives events; while it is
     * null, events are only logged.
     */
    private AdCallback listener;
    private String adUnitId;
    private InterstitialAd interstitialAd;

    public AdmobInterstitial(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(this.adUnitId);
    }

    @Override
    public final void load() {
        if (interstitialAd != null) {
            // Every load attaches a new listener, replacing the previous one on the same
            // InterstitialAd.
            interstitialAd.setAdListener(new AdListener() {

                // The event text is composed but only the tag is passed to the log.
                @Override
                public final void onAdClicked() {
                    super.onAdClicked();
                    new StringBuilder().append(adUnitId).append("===onAdClicked");
                    AdLog.log(tag);
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public final void onAdClosed() {
                    super.onAdClosed();
                    new StringBuilder().append(adUnitId).append("===onAdClosed");
                    AdLog.log(tag);
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                }

                @Override
                public final void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    new StringBuilder().append(adUnitId).append("===onAdFailedToLoad:").append(errorCode);
                    AdLog.log(tag);
                }

                @Override
                public final void onAdImpression() {
                    super.onAdImpression();
                    new StringBuilder().append(adUnitId).append("===onAdImpression");
                    AdLog.log(tag);
                }

                @Override
                public final void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    new StringBuilder().append(adUnitId).append("===onAdLeftApplication");
                    AdLog.log(tag);
                }

                @Override
                public final void onAdLoaded() {
                    super.onAdLoaded();
                    new StringBuilder().append(adUnitId).append("===onAdLoaded");
                    AdLog.log(tag);
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public final void onAdOpened() {
                    super.onAdOpened();
                    new StringBuilder().append(adUnitId).append("===onAdOpened");
                    AdLog.log(tag);
                    if (listener != null) {
                        listener.onAdOpened();
                    }
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public final void setListener(AdCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void show() {
        // Calling show before loading completes is ignored rather than queued.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public final void destroy() {
        // Only the SDK reference is cleared and the listener is kept; load and show then become
        // no-ops through their null checks.
        interstitialAd = null;
    }
}
