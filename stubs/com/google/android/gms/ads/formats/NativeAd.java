package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * A plain stand-in for the Google Mobile Ads SDK's NativeAd: the image type the app reads.
 */
public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
