package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/**
 * A plain stand-in for the Google Mobile Ads SDK's NativeAdOptions (no native ad ever loads).
 */
public final class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static final class Builder {
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
