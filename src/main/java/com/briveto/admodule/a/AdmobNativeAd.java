/*
 * Loads one AdMob unified native ad and inflates it into a container the caller supplies. The
 * constructor builds an AdLoader with unmuted video options and two listeners. The load listener
 * stores the ad and fires onAdLoaded, and the AdListener forwards clicks, closes and impressions,
 * with impressions sent as onAdOpened. load stores the AdConfig, whose fields serve as layout and
 * view IDs, and starts a request. render needs both a stored ad and a config, builds a fresh
 * UnifiedNativeAdView and fills it through populateView. destroy releases the ad and clears the
 * loader, listener and config, so a later load does nothing.
 */
package com.briveto.admodule.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.briveto.admodule.AdConfig;
import com.briveto.admodule.AdLog;
import com.briveto.admodule.b.AdCallback;
import com.briveto.admodule.b.NativeAdController;

import java.util.List;

public class AdmobNativeAd implements NativeAdController {
    private final String tag = AdmobNativeAd.class.getSimpleName();

    private AdCallback listener;
    private String adUnitId;
    private Context context;
    /**
     * Built once in the constructor and reused for every load; it is null after destroy, which
     * makes load a no-op.
     */
    private AdLoader adLoader;
    private LayoutInflater inflater;
    /**
     * The last loaded ad; each load clears it, so render does nothing until the next
     * onUnifiedNativeAdLoaded.
     */
    private UnifiedNativeAd nativeAd;
    /**
     * The view created by the most recent render; destroy uses it to unbind the ad before
     * releasing it.
     */
    private UnifiedNativeAdView adView;

    /**
     * Set by load and read only by populateView as resource IDs; it is null before the first load
     * and after destroy.
     */
    private com.briveto.admodule.AdConfig params;

    public AdmobNativeAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Video in the native ad starts with sound on.
        videoOptionsBuilder.setStartMuted(false);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
        nativeAdOptionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions nativeAdOptions = nativeAdOptionsBuilder.build();
        // The event text is composed but only the tag is passed to the log.
        adLoader = new AdLoader.Builder(context, adUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                        new StringBuilder().append(AdmobNativeAd.this.adUnitId).append("===onUnifiedNativeAdLoaded");
                        AdLog.log(tag);
                        // Stored before notifying, so a listener may call render straight from
                        // onAdLoaded. An earlier ad that is replaced is destroyed first.
                        if (AdmobNativeAd.this.nativeAd != null && AdmobNativeAd.this.nativeAd != nativeAd) {
                            AdmobNativeAd.this.nativeAd.destroy();
                        }
                        AdmobNativeAd.this.nativeAd = nativeAd;
                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                    }
                })
                .withAdListener(
                        new AdListener() {
                            @Override
                            public final void onAdClicked() {
                                super.onAdClicked();
                                new StringBuilder().append(AdmobNativeAd.this.adUnitId).append("===onAdClicked");
                                AdLog.log(tag);
                                if (listener != null) {
                                    listener.onAdClicked();
                                }
                            }

                            @Override
                            public final void onAdClosed() {
                                super.onAdClosed();
                                new StringBuilder().append(AdmobNativeAd.this.adUnitId).append("===onAdClosed");
                                AdLog.log(tag);
                                if (listener != null) {
                                    listener.onAdClosed();
                                }
                            }

                            // Failures are only logged and the listener is not notified; nativeAd
                            // stays null from load, so render keeps doing nothing.
                            @Override
                            public final void onAdFailedToLoad(int errorCode) {
                                super.onAdFailedToLoad(errorCode);
                                new StringBuilder().append(AdmobNativeAd.this.adUnitId).append("===onAdFailedToLoad:").append(errorCode);
                                AdLog.log(tag);
                            }

                            @Override
                            public final void onAdImpression() {
                                super.onAdImpression();
                                new StringBuilder().append(AdmobNativeAd.this.adUnitId).append("===onAdImpression");
                                AdLog.log(tag);
                                // Impressions reach the caller as onAdOpened, while the SDK's own
                                // onAdOpened below is only logged.
                                if (listener != null) {
                                    listener.onAdOpened();
                                }
                            }

                            @Override
                            public final void onAdOpened() {
                                super.onAdOpened();
                                new StringBuilder().append(AdmobNativeAd.this.adUnitId).append("===onAdOpened");
                                AdLog.log(tag);
                            }
                        })
                .withNativeAdOptions(nativeAdOptions)
                .build();
    }

    private void populateView(UnifiedNativeAdView adView) {
        // params.timeout names the layout resource. Inflating with attachToRoot false lets the
        // layout be added to adView at the end, after its child views are registered.
        View adLayout = inflater.inflate(params.timeout, adView, false);

        // Each slot is filled in its own try block, so a view of the wrong type for one slot is
        // logged and the other slots are still populated; an ID not found in the layout just skips
        // its slot.
        try {
            TextView headlineView = adLayout.findViewById(params.retryCount);
            if (null != headlineView) {
                headlineView.setText(nativeAd.getHeadline());
                adView.setHeadlineView(headlineView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.log(tag);
        }

        try {
            TextView bodyView = adLayout.findViewById(params.cacheSize);
            if (null != bodyView) {
                bodyView.setText(nativeAd.getBody());
                adView.setBodyView(bodyView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.log(tag);
        }

        try {
            ImageView iconView = adLayout.findViewById(params.refreshInterval);
            if (null != iconView) {
                // The icon view is registered even when the ad has no icon drawable, and it keeps
                // whatever image the layout already shows.
                Drawable iconDrawable = nativeAd.getIcon() != null ? nativeAd.getIcon().getDrawable() : null;
                if (null != iconDrawable) {
                    iconView.setImageDrawable(iconDrawable);
                }
                adView.setIconView(iconView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.log(tag);
        }

        try {
            Button callToActionBtn = adLayout.findViewById(params.maxLoads);
            if (null != callToActionBtn) {
                callToActionBtn.setText(nativeAd.getCallToAction());
                adView.setCallToActionView(callToActionBtn);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.log(tag);
        }

        // This lookup sits outside any try block, so a view at params.priority that is not a
        // ViewGroup makes render throw.
        ViewGroup mediaContainer = adLayout.findViewById(params.priority);
        if (null != mediaContainer) {
            // When the video controller reports video content a MediaView is registered; otherwise a
            // still image is shown.
            if (nativeAd.getVideoController() != null &&
                    nativeAd.getVideoController().hasVideoContent()) {
                MediaView mediaView = new MediaView(context);
                adView.setMediaView(mediaView);
                mediaContainer.addView(mediaView);
            } else {
                // params.flags may name an ImageView in the layout. When it is absent, a
                // center-cropped view that fills the container is created and added.
                ImageView adImg = adLayout.findViewById(params.flags);
                if (null == adImg) {
                    adImg = new ImageView(context);
                    adImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    adImg.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    mediaContainer.addView(adImg);
                }
                adImg.setVisibility(View.VISIBLE);
                adView.setImageView(adImg);
                List<NativeAd.Image> images = nativeAd.getImages();
                if (null != images && images.size() > 0) {
                    Drawable imageDrawable;
                    // Only the first image with a non-null drawable is shown; for images [A with
                    // no drawable, B, C], B is displayed.
                    for (NativeAd.Image image : images) {
                        imageDrawable = image.getDrawable();
                        if (imageDrawable != null) {
                            adImg.setImageDrawable(imageDrawable);
                            break;
                        }
                    }
                }
            }
        }
        // The ad is bound only after all asset views are registered, and then the inflated layout
        // becomes adView's child.
        adView.setNativeAd(nativeAd);
        adView.addView(adLayout);
    }

    @Override
    public final void destroy() {
        // The loaded ad is always destroyed here.
        if (null != nativeAd) {
            // This runs only if render has built a view; with no render, the ad is destroyed
            // directly.
            if (null != adView) {
                adView.setMediaView(null);
                adView.setNativeAd(nativeAd);
            }
            nativeAd.destroy();
            nativeAd = null;
        }
        // With the loader cleared, any later load is a no-op, so the instance cannot be reused
        // after destroy.
        listener = null;
        adLoader = null;
        params = null;
    }

    @Override
    public final void render(ViewGroup container) {
        // Does nothing if no ad has arrived since the last load call or no config was given;
        // render called right after load returns without touching the container.
        if (null != container && null != nativeAd && null != params) {
            // The container is emptied so that repeated renders replace the previous ad view
            // instead of stacking on it.
            container.removeAllViews();
            adView = new UnifiedNativeAdView(context);
            adView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            populateView(adView);
            container.addView(adView);
        }
    }

    @Override
    public final void setListener(AdCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void load(com.briveto.admodule.AdConfig params) {
        // Clears the reference without calling destroy on the previous ad, so render shows nothing
        // until the new ad arrives.
        nativeAd = null;
        if (null != adLoader) {
            // The config is stored only while a loader exists, so after destroy it stays null and
            // render refuses to run.
            this.params = params;
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }
}
