/*
 * Loads a unified native ad through an AdLoader and renders it into a container passed in by the
 * caller, using the layout and view ids from a NativeAdConfig. The constructor builds the loader
 * with unmuted video, a NativeAdLoadListener that stores the ad and sets loaded, and this object
 * as the AdListener for click, close, open and failure events. The expected order is setListener,
 * load(config), then showAd after onLoaded. load keeps the config that populateAdView reads at
 * show time, so showAd does nothing until both a config with a non-zero layoutId and an ad exist.
 * hideAd takes the rendered view off screen and destroy releases the ad.
 */
package home.emoji.themes.wallpapers.funny.ads.admob;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import home.emoji.themes.wallpapers.funny.ads.NativeAdConfig;
import home.emoji.themes.wallpapers.funny.ads.api.AdCallback;
import home.emoji.themes.wallpapers.funny.ads.api.NativeAdController;
import home.emoji.themes.wallpapers.funny.util.DebugLog;

import java.util.List;

public class NativeAdImpl extends AdListener implements NativeAdController {
    /**
     * These fields are package-private because NativeAdLoadListener reads tag, adUnitId, adLoader
     * and listener and writes nativeAd and loaded.
     */
    final String tag = NativeAdImpl.class.getSimpleName();
    AdLoader adLoader;
    String adUnitId;
    /**
     * Each load resets this to false, and NativeAdLoadListener sets it to true once the loader
     * reports that it is no longer loading.
     */
    boolean loaded = false;
    UnifiedNativeAd nativeAd = null;
    AdCallback listener;
    private Context context;
    private NativeAdConfig adConfig;
    private LayoutInflater inflater;
    /**
     * native ad render View
     */
    private UnifiedNativeAdView adView;

    public NativeAdImpl(Context context, String googleAdUnitId) {
        this.context = context;
        this.adUnitId = googleAdUnitId;
        inflater = LayoutInflater.from(context);
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Video ads start with sound on.
        videoOptionsBuilder.setStartMuted(false);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions adOptions = adOptionsBuilder.build();
        adLoader = new AdLoader.Builder(context, googleAdUnitId)
                .forUnifiedNativeAd(new NativeAdLoadListener(this))
                .withAdListener(this)
                .withNativeAdOptions(adOptions).build();
    }

    /**
     * Inflates the configured layout without attaching it, fills each asset view found by id,
     * registers that view on adView, then binds the ad and adds the layout. Missing title, body,
     * icon and action views are skipped. The layout must contain the cover container when the ad
     * has video, and the cover image view when it does not.
     */
    private void populateAdView(UnifiedNativeAdView adView) {
        // With attachToRoot false, the layout is added to adView only at the end, after
        // setNativeAd.
        View layout = inflater.inflate(adConfig.layoutId, adView, false);
        /**head text**/
        TextView headLine = layout.findViewById(adConfig.titleId);
        if (headLine != null) {
            headLine.setText(nativeAd.getHeadline());
            adView.setHeadlineView(headLine);
        }
        /**body text**/
        TextView bodyText = layout.findViewById(adConfig.contentId);
        if (bodyText != null) {
            bodyText.setText(nativeAd.getBody());
            adView.setBodyView(bodyText);
        }
        /**icon**/
        ImageView iconView = layout.findViewById(adConfig.iconId);
        if (iconView != null) {
            // The icon view is shown and registered even when the ad has no icon drawable; it then
            // keeps whatever the layout gave it.
            iconView.setVisibility(View.VISIBLE);
            Drawable iconDrawable = (nativeAd.getIcon() == null) ? null : nativeAd.getIcon().getDrawable();
            if (iconDrawable != null) {
                iconView.setImageDrawable(iconDrawable);
            }
            adView.setIconView(iconView);
        }
        /**cover**/
        ViewGroup coverContainer = layout.findViewById(adConfig.coverId);
        // show video view
        if (nativeAd.getVideoController() != null && nativeAd.getVideoController().hasVideoContent()) {
            MediaView mediaView = new MediaView(context);
            adView.setMediaView(mediaView);
            // A container that is not a ConstraintLayout gets a MediaView that fills it.
            if (!(coverContainer instanceof ConstraintLayout)) {
                coverContainer.addView(mediaView,
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                // Inside a ConstraintLayout the MediaView is pinned to all four parent edges at
                // zero size, and its width:height ratio comes from the video. An aspect ratio of
                // 1.7777778 gives the dimensionRatio "1.7777778:1".
                float aspectRatio = nativeAd.getVideoController().getAspectRatio();
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                params.dimensionRatio = String.valueOf(aspectRatio) + ":1";
                coverContainer.addView(mediaView, params);
            }
        }
        // show cover image view
        else {
            ImageView imageView = layout.findViewById(adConfig.coverImageId);
            List<NativeAd.Image> images = nativeAd.getImages();
            if (images != null && images.size() > 0) {
                // The first image that has a drawable is shown. If none has one, the image view
                // keeps its layout content but is still registered and made visible.
                for (NativeAd.Image image : images) {
                    if (image.getDrawable() != null) {
                        imageView.setImageDrawable(image.getDrawable());
                        break;
                    }
                }
            }
            adView.setImageView(imageView);
            imageView.setVisibility(View.VISIBLE);
        }
        /**action btn**/
        View actionView = layout.findViewById(adConfig.actionId);
        if (actionView != null) {
            ((Button) actionView).setText(nativeAd.getCallToAction());
            adView.setCallToActionView(actionView);
        }
        /**main**/
        adView.setNativeAd(nativeAd);
        // The ad is bound after all asset views are registered and before the layout joins adView.
        adView.addView(layout);
    }

    @Override
    public final void hideAd() {
        // Clears every child of the view that holds adView, not only adView, and then hides that
        // container. Nothing happens if the ad was never shown or is already detached.
        if (adView != null && adView.getParent() != null) {
            ViewParent viewParent = adView.getParent();
            if (viewParent instanceof ViewGroup) {
                ViewGroup enterTexUIViewGroup = (ViewGroup) viewParent;
                // remove all view in layout
                enterTexUIViewGroup.removeAllViewsInLayout();
                enterTexUIViewGroup.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void showAd(ViewGroup parent) {
        // If there is no ad, no config with a layout, or no parent, the parent is left untouched.
        if (nativeAd != null && adConfig != null && adConfig.layoutId != 0 && parent != null) {
            // Clearing first means repeated calls replace the earlier ad view instead of stacking
            // another; each call builds a new UnifiedNativeAdView.
            parent.removeAllViewsInLayout();
            adView = new UnifiedNativeAdView(context);
            // The view matches the parent's width and wraps its height; the centred gravity
            // applies only when the parent is a FrameLayout.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            adView.setLayoutParams(layoutParams);
            populateAdView(adView);
            parent.addView(adView);
        }
    }

    @Override
    public final void setListener(AdCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void load(NativeAdConfig config) {
        if (adLoader != null) {
            // The config is saved for populateAdView. A new load replaces it and clears loaded
            // until the next ad arrives.
            this.adConfig = config;
            loaded = false;
            // These extras, sent to the Facebook mediation adapter, turn off the expandable
            // AdChoices icon.
            Bundle bundle = new FacebookAdapter.FacebookExtrasBundleBuilder()
                    .setNativeAdChoicesIconExpandable(false)
                    .build();
            AdRequest request = new AdRequest.Builder()
                    .addNetworkExtrasBundle(FacebookAdapter.class, bundle)
                    .build();
            adLoader.loadAd(request);
        }
    }

    @Override
    public final boolean isLoaded() {
        // This returns the flag, not whether nativeAd is set, so it stays false during a reload
        // even while an earlier ad is still held.
        return loaded;
    }

    @Override
    public final void destroy() {
        // For a video ad, the MediaView is removed from adView and the ad is bound again without
        // it before the ad itself is destroyed.
        if (nativeAd != null && nativeAd.getVideoController() != null && nativeAd.getVideoController().hasVideoContent()) {
            if (adView != null) {
                adView.setMediaView(null);
                adView.setNativeAd(nativeAd);
            }
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        DebugLog.logInfo(tag, "onAdClicked===" + adUnitId);
        if (listener != null) {
            listener.onClicked();
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        DebugLog.logInfo(tag, "onAdClosed===" + adUnitId);
        if (listener != null) {
            listener.onClosed();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        DebugLog.logInfo(tag, "onAdFailedToLoad===code: " + errorCode + " === " + adUnitId);
        if (listener != null) {
            // Fixed text is passed on; errorCode appears only in the log.
            listener.onError("admob native error");
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        // Opening is only logged, because AdCallback has no matching method.
        DebugLog.logInfo(tag, "onAdOpened===" + adUnitId);
    }


}
