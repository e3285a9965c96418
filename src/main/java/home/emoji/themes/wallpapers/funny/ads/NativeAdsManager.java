/*
 * Manages one native ad controller built from the second parameter and relays its events to a
 * single NativeListener. load either starts a new request or, when the last request is recent and
 * not stale, reports the cached ad as loaded at once. A new request uses a NativeAdConfig with
 * fixed view ids and the caller's layout. stale starts true and is set on an error or a click.
 * Rendering shortens the expiry from 30 minutes to one minute. isReady gates render, and release
 * destroys the controller.
 */
package home.emoji.themes.wallpapers.funny.ads;

import android.content.Context;
import android.view.ViewGroup;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ads.admob.NativeAdImpl;
import home.emoji.themes.wallpapers.funny.ads.api.AdCallback;
import home.emoji.themes.wallpapers.funny.ads.api.NativeAdController;
import home.emoji.themes.wallpapers.funny.util.DebugLog;

public final class NativeAdsManager implements AdCallback {
    public NativeAdController ad;
    private long lastLoadTime = 0;
    private boolean shortTimeout = false;
    public NativeListener listener;
    private String[] params;
    public boolean stale = true;

    public NativeAdsManager(Context context, String[] params) {
        if (params != null && params.length > 1) {
            ad = new NativeAdImpl(context, params[1]);
        }
        this.params = params;
    }

    public final void load(int layoutId, NativeListener l) {
        // Without a controller the method returns before storing the listener, so that listener
        // receives no events.
        if (this.ad == null) {
            return;
        }
        this.listener = l;
        // After an ad was rendered the cache expires after one minute instead of 30.
        boolean isOutTime = System.currentTimeMillis() - this.lastLoadTime >= (this.shortTimeout ? 60000 : 1800000);
        DebugLog.logInfo("NativeAdsManager", "isOutTime" + isOutTime);
        // Example: an ad was rendered and load is called 90 seconds after the last request. 90000
        // >= 60000, so a new ad is requested; without a render the gap would need to reach 1800000
        // ms.
        if (isOutTime || this.stale) {
            NativeAdConfig config;
            DebugLog.logInfo("NativeAdsManager", "OutTime load again");
            this.ad.setListener(this);
            NativeAdController nativeAdController = this.ad;
            int titleId = R.id.lib_ads_title_text;
            int contentId = R.id.lib_ads_content_text;
            int iconId = R.id.lib_ads_icon;
            int coverId = R.id.lib_ads_cover;
            int coverImageId = R.id.lib_ads_cover_img;
            int actionId = R.id.lib_ads_action_text;
            NativeAdConfig.Builder builder = new NativeAdConfig.Builder();
            builder.layoutId = layoutId;
            builder.titleId = titleId;
            builder.contentId = contentId;
            builder.iconId = iconId;
            builder.coverId = coverId;
            builder.coverImageId = coverImageId;
            builder.actionId = actionId;
            // 0 counts as no layout. The check runs after the listener is set but before any
            // request or timestamp update.
            if (builder.layoutId == 0) {
                throw new RuntimeException("layoutId must be not null");
            }
            config = new NativeAdConfig(builder, (byte) 0);
            nativeAdController.load(config);
            this.lastLoadTime = System.currentTimeMillis();
            // Clears both flags, so calls within the window read the cache until an error, a click
            // or a render changes that.
            this.stale = false;
            this.shortTimeout = false;
            if (this.params != null && this.params.length > 0) {
            }
            return;
        }
        // On a cache hit the listener hears onAdsLoaded synchronously, without a new request and
        // without asking the controller whether its ad loaded.
        onLoaded();
        DebugLog.logInfo("NativeAdsManager", "read cache");
    }

    public final boolean isReady() {
        // stale is false from the start of a request until an error or a click, so in that period
        // the controller's own loaded state decides readiness.
        return this.ad != null && !this.stale && this.ad.isLoaded();
    }

    public final void release() {
        if (this.ad != null) {
            this.ad.setListener(null);
            this.ad.destroy();
            this.ad = null;
        }
        this.listener = null;
        this.shortTimeout = false;
    }

    public final void render(ViewGroup container) {
        if (isReady()) {
            this.ad.showAd(container);
            // Shortens the next expiry to one minute after a render; release and the next request
            // reset it.
            this.shortTimeout = true;
        }
    }

    @Override
    public final void onError(String errorMsg) {
        DebugLog.logDebug("NativeAdsManager", "===============onAdFailed==========>>>1：" + errorMsg);
        if (this.listener != null) {
            this.listener.onLoadAdsError(errorMsg);
        }
        this.stale = true;
    }

    @Override
    public final void onClicked() {
        DebugLog.logDebug("NativeAdsManager", "===============onAdClicked==========>>>1：");
        if (this.listener != null) {
            this.listener.onAdsClick();
        }
        // A clicked ad counts as used, which forces the next load to request a new one.
        this.stale = true;
    }

    @Override
    public final void onClosed() {
        DebugLog.logDebug("NativeAdsManager", "===============onAdClosed==========>>>1：");
        if (this.listener != null) {
            this.listener.onAdsClosed();
        }
    }

    @Override
    public final void onLoaded() {
        DebugLog.logDebug("NativeAdsManager", "===============onAdLoaded==========>>>1：");
        if (this.listener != null) {
            this.listener.onAdsLoaded();
        }
    }

    public interface NativeListener {
        void onAdsClick();

        void onAdsClosed();

        void onAdsLoaded();

        void onLoadAdsError(String str);
    }
}
