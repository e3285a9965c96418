/*
 * Base type for ad wrappers. It holds the caller's callback, an idle flag that starts true, the
 * time of the last successful load and string parameters taken from a resource array. load and
 * destroy do nothing, and show reports success, unless a subclass overrides them.
 */
package home.emoji.themes.wallpapers.funny.ads;

import android.content.Context;

public abstract class AbstractAd {
    protected Callback callback;
    protected boolean idle = true;
    public long loadedAt;
    protected String[] params;

    public void load(Context context) {
    }

    public abstract boolean isLoaded();

    public final void setCallback(Callback callback) {
        this.callback = callback;
    }

    public final void setParams(String[] params) {
        this.params = params;
    }

    public boolean show() {
        return true;
    }

    public void destroy() {
    }

    public final boolean isIdle() {
        return this.idle;
    }

    public static class Callback {
        public void onAdLoaded() {
        }

        public void onAdClosed() {
        }
    }
}
