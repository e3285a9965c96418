/*
 * Defines the load, listener, show and destroy contract for interstitial wrappers.
 */
package com.briveto.admodule.b;

/**
 * 插页广告
 **/
public interface AdInterstitial {

    void load();

    void setListener(AdCallback listener);

    void show();

    void destroy();
}
