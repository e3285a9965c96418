/*
 * Contract for loading, showing and releasing one interstitial ad.
 */
package home.emoji.themes.wallpapers.funny.ads.api;

public interface InterstitialAdController {
    void loadAd();

    void show();

    void setListener(AdCallback listener);

    boolean isLoaded();

    void destroy();
}
