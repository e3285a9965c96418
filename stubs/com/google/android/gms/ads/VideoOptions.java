package com.google.android.gms.ads;

/**
 * A plain stand-in for the Google Mobile Ads SDK's VideoOptions (no video ever plays).
 */
public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
