package com.google.android.gms.ads;

/**
 * A plain stand-in for the Google Mobile Ads SDK's AdListener (the SDK is not served here). The
 * stand-in ads only ever call onAdFailedToLoad.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
