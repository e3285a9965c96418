package home.emoji.themes.wallpapers.funny.ui.boost.utils;

import a.b.d_2;
import home.emoji.themes.wallpapers.funny.base.GenericNoOpConsumer;
import home.emoji.themes.wallpapers.funny.base.NoOpConsumer;

import java.util.concurrent.TimeUnit;

public final class TaskScheduler {
    /**
     * Runs with no delay and a new NoOpConsumer as the error handler.
     */
    public static void executeOnMainThread(final GenericNoOpConsumer<String> consumer) {
        executeOnMainThreadWith(consumer, new NoOpConsumer(), 0L);
    }

    public static void executeOnMainThreadAfter(final GenericNoOpConsumer<String> consumer, final long delay) {
        executeInBackgroundWith(consumer, new NoOpConsumer(), delay);
    }

    /**
     * The delay is in milliseconds, and 0 means no wait.
     */
    public static void executeOnMainThreadWith(final GenericNoOpConsumer<String> consumer, final NoOpConsumer errorHandler, final long delay) {
        d_2.a("").b(delay, TimeUnit.MILLISECONDS).a(a.b.g.a_2.b()).a(consumer, errorHandler);
    }

    /**
     * Runs with no delay and a new NoOpConsumer as the error handler.
     */
    public static void executeInBackground(final GenericNoOpConsumer<String> consumer) {
        executeInBackgroundWith(consumer, new NoOpConsumer(), 0L);
    }

    /**
     * The delay is in milliseconds.
     */
    private static void executeInBackgroundWith(final GenericNoOpConsumer<String> consumer, final NoOpConsumer errorHandler, final long delay) {
        d_2.a("").b(delay, TimeUnit.MILLISECONDS).a(a.b.a.b.a_2.a()).a(consumer, errorHandler);
    }
}
