package com.zeus.ads.runtime;

import android.os.Handler;
import android.os.Looper;

/**
 * A small working replacement for the zeus ads runtime's thread helpers (not served here).
 */
public final class Threads {
    private Threads() {
    }

    /** A handler on the main thread's looper. */
    public static class MainHandler extends Handler {
        public MainHandler(Handler.Callback callback) {
            super(Looper.getMainLooper(), callback);
        }
    }
}
