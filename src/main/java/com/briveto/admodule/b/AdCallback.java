/*
 * Declares the four lifecycle events that the ad wrappers report to callers.
 */
package com.briveto.admodule.b;

public interface AdCallback {

    void onAdLoaded();

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();
}
