package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the ads stand-in: ends every load the way the SDK reports a request without an ad, by
 * calling the listener's onAdFailedToLoad on the main thread after the load call has returned.
 */
final class NoAdDispatcher {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoAdDispatcher() {
    }

    static void failLater(final AdListener listener, final Runnable done) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (done != null) {
                    done.run();
                }
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
