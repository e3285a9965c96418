/*
 * Holds seven immutable int settings copied from a mutable builder; AdmobNativeAd reads every one
 * of them as a layout or view resource ID when rendering a native ad.
 */
package com.briveto.admodule;

public final class AdConfig
{
    public final int timeout;
    public final int retryCount;
    public final int cacheSize;
    public final int priority;
    public final int refreshInterval;
    public final int maxLoads;
    public final int flags;

    /**
     * Copies the builder values once, so later changes to the builder do not affect this instance,
     * and builder fields never set stay 0.
     */
    public AdConfig(AdConfig.Builder builder)
    {
        this.timeout = builder.timeout;
        this.retryCount = builder.retryCount;
        this.cacheSize = builder.cacheSize;
        this.priority = builder.priority;
        this.refreshInterval = builder.refreshInterval;
        this.maxLoads = builder.maxLoads;
        this.flags = builder.flags;
    }

    public static final class Builder
    {
        public int timeout;
        public int retryCount;
        public int cacheSize;
        public int priority;
        public int flags;
        public int refreshInterval;
        public int maxLoads;
    }
}
