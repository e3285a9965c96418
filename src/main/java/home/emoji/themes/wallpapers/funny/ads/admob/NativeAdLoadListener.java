/*
 * Stores each unified native ad loaded for its NativeAdImpl, destroying a different ad the owner
 * held before. It then sets loaded and calls onLoaded only if the loader reports no load still
 * running.
 */
package home.emoji.themes.wallpapers.funny.ads.admob;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import home.emoji.themes.wallpapers.funny.util.DebugLog;

final class NativeAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    private final NativeAdImpl owner;

    NativeAdLoadListener(NativeAdImpl ad) {
        owner = ad;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        DebugLog.logInfo(owner.tag, owner.adUnitId + "===onAdLoaded");
        // The identity check stops an ad delivered again from destroying itself.
        if (owner.nativeAd != null && owner.nativeAd != unifiedNativeAd) {
            owner.nativeAd.destroy();
        }
        owner.nativeAd = unifiedNativeAd;
        if (owner.adLoader != null && !owner.adLoader.isLoading()) {
            owner.loaded = true;
            if (owner.listener != null) {
                owner.listener.onLoaded();
            }
        }
    }
}
