package home.emoji.themes.wallpapers.funny.ui.emoji;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Runs the main looper until the condition holds: the screens fetch on RxJava's io threads and
 * deliver on the main thread, and the download callbacks come through delayed main-thread
 * messages, so the looper's clock moves on with the wall clock.
 */
final class Waits {
    private Waits() {
    }

    static void until(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }
}
