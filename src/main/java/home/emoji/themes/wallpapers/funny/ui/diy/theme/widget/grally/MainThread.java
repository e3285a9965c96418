/*
 * Runs Runnables on the Android main thread through one shared Handler bound to the main looper.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.theme.widget.grally;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    public static void runOnMainThread(Runnable r) {
        // On the main thread the runnable runs at once and synchronously; otherwise it is queued.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            r.run();
        } else {
            HandlerHolder.getHandler().post(r);
        }
    }

    public static void runOnMainThreadDelayed(Runnable r, long ms) {
        // Always queued, even when called from the main thread.
        HandlerHolder.getHandler().postDelayed(r, ms);
    }

    public static final class HandlerHolder {
        /**
         * Bound to getMainLooper when the class loads, so it may first be touched from any thread.
         */
        private static Handler handler = new Handler(Looper.getMainLooper());

        public static Handler getHandler() {
            return handler;
        }
    }

}
