/*
 * Wraps a Google Mobile Ads interstitial behind AbstractAd and uses the second parameter as the ad
 * unit id. load builds a new interstitial and attaches a listener that updates idle and loadedAt
 * and forwards load and close events to the callback; then it requests an ad. idle stays false
 * from the start of a load until a failure, a show or destroy. That lets InterstitialManager tell
 * a busy or filled slot from one that needs loading.
 */
package home.emoji.themes.wallpapers.funny.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import home.emoji.themes.wallpapers.funny.util.DebugLog;

public class AdMobInterstitial extends AbstractAd {
    private static String tag = AdMobInterstitial.class.getSimpleName();
    private InterstitialAd interstitial;

    @Override
    public final void load(Context context) {
        super.load(context);
        // Without parameters from the cache, no interstitial is created and the ad stays idle.
        if (this.params != null) {
            try {
                this.interstitial = new InterstitialAd(context);
                this.interstitial.setAdUnitId(this.params[1]);
                this.interstitial.setAdListener(new AdListener() {
                    @Override
                    public final void onAdLoaded() {
                        super.onAdLoaded();
                        AdMobInterstitial.this.idle = false;
                        // Records the fill time; InterstitialManager reloads once this value is 55
                        // minutes old.
                        AdMobInterstitial.this.loadedAt = System.currentTimeMillis();
                        if (AdMobInterstitial.this.callback != null) {
                            AdMobInterstitial.this.callback.onAdLoaded();
                        }
                        DebugLog.logInfo(tag, "inner_ad_ids: onAdLoaded");
                    }

                    @Override
                    public final void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // Returns to idle so that the next showAd call starts another load.
                        AdMobInterstitial.this.idle = true;
                        DebugLog.logInfo(tag, "inner_ad_ids: onAdFailed" + errorCode);
                    }

                    @Override
                    public final void onAdClosed() {
                        super.onAdClosed();
                        if (AdMobInterstitial.this.callback != null) {
                            AdMobInterstitial.this.callback.onAdClosed();
                        }
                        DebugLog.logInfo(tag, "inner_ad_ids: onAdClosed");
                    }

                    @Override
                    public final void onAdClicked() {
                        super.onAdClicked();
                        DebugLog.logInfo(tag, "inner_ad_ids: onAdClicked");
                    }

                    @Override
                    public final void onAdImpression() {
                        super.onAdImpression();
                        DebugLog.logInfo(tag, "inner_ad_ids: onAdImpression");
                    }
                });
                // Marked busy before the request, so isIdle reports false while the request is in
                // flight.
                this.idle = false;
                DebugLog.logInfo(tag, "inner_ad_ids: preLoadAd");
                this.interstitial.loadAd(new AdRequest.Builder().build());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final boolean show() {
        if (this.interstitial == null || !this.interstitial.isLoaded()) {
            return false;
        }
        this.interstitial.show();
        // Allows one show per load: once idle is true again, isLoaded returns false until the next
        // load succeeds.
        this.idle = true;
        DebugLog.logInfo(tag, "inner_ad_ids: show");
        return true;
    }

    @Override
    public final void destroy() {
        super.destroy();
        if (this.interstitial != null) {
            // Detaching the listener first keeps late SDK events from reaching the callback or
            // changing idle after destruction.
            this.interstitial.setAdListener((AdListener) null);
            this.interstitial = null;
        }
        this.idle = true;
        DebugLog.logInfo(tag, "inner_ad_ids: destroy");
    }

    @Override
    public final boolean isLoaded() {
        // True only when an interstitial exists, a load has succeeded since the last show and the
        // SDK also reports it as loaded.
        return (this.interstitial == null || this.idle || !this.interstitial.isLoaded()) ? false : true;
    }
}
