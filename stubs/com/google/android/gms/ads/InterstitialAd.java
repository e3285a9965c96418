package com.google.android.gms.ads;

import android.content.Context;

/**
 * A plain stand-in for the Google Mobile Ads SDK's InterstitialAd: no ad ever loads. Each
 * loadAd ends in the listener's onAdFailedToLoad, so isLoaded stays false and show does nothing.
 */
public final class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        NoAdDispatcher.failLater(adListener, null);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
