package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * A plain stand-in for the Google Mobile Ads SDK's AdRequest. No request ever reaches an ad
 * network, so the builder keeps nothing.
 */
public final class AdRequest {
    /** The ad network had no ad for the request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
