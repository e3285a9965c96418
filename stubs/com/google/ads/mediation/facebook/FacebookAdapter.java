package com.google.ads.mediation.facebook;

import android.os.Bundle;

/**
 * A plain stand-in for the Facebook mediation adapter (not served here): only the extras bundle
 * builder that the app passes with its native ad requests.
 */
public final class FacebookAdapter {
    public static final class FacebookExtrasBundleBuilder {
        private boolean expandableIcon;

        public FacebookExtrasBundleBuilder setNativeAdChoicesIconExpandable(boolean expandable) {
            expandableIcon = expandable;
            return this;
        }

        public Bundle build() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("expandable_icon", expandableIcon);
            return bundle;
        }
    }
}
