package home.emoji.themes.wallpapers.funny.ads.api;

import android.view.ViewGroup;

import home.emoji.themes.wallpapers.funny.ads.NativeAdConfig;

/**
 * Expected order: setListener, load(config), showAd(container) once loaded, then hideAd and
 * destroy. NativeAdImpl ignores showAd until it has both an ad and a config with a layout.
 */
public interface NativeAdController {
    /**
     * preload ad data,but not show
     *
     * @param config native ad config
     */
    void load(NativeAdConfig config);

    /**
     * whether an ad has been loaded
     *
     * @return boolean
     */
    boolean isLoaded();

    /**
     * set the ad listener
     *
     * @param listener callback for ad load
     */
    void setListener(AdCallback listener);

    /**
     * must call after {@link NativeAdController#load(NativeAdConfig)}
     * show an ad on a container.
     *
     * @param container the container will hold the ad view
     */
    void showAd(ViewGroup container);

    /**
     * hide an ad from container.
     */
    void hideAd();

    /**
     * destroy the native ad
     */
    void destroy();

}
