package com.google.android.gms.ads;

/**
 * A plain stand-in for the Google Mobile Ads SDK's VideoController. The stand-in never loads an
 * ad, so none is ever handed out; an ad without video reports no content.
 */
public final class VideoController {
    public boolean hasVideoContent() {
        return false;
    }

    public float getAspectRatio() {
        return 0f;
    }
}
