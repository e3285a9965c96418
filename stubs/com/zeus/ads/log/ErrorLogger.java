package com.zeus.ads.log;

import android.util.Log;

/**
 * A small working replacement for the zeus ads error log (not served here): writes each error to
 * the Android log.
 */
public final class ErrorLogger {
    private static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    public static ErrorLogger getInstance() {
        return INSTANCE;
    }

    public void log(Throwable t) {
        Log.w("ZeusAds", t);
    }
}
