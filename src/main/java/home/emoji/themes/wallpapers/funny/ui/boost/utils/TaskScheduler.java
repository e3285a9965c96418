/*
 * Runs a consumer once, after an optional delay in milliseconds. It emits a single empty string
 * through an RxJava Flowable and delivers it on a chosen scheduler, with a no-op error handler.
 */
package home.emoji.themes.wallpapers.funny.ui.boost.utils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import home.emoji.themes.wallpapers.funny.base.GenericNoOpConsumer;
import home.emoji.themes.wallpapers.funny.base.NoOpConsumer;

import java.util.concurrent.TimeUnit;

public final class TaskScheduler {
    public static void executeOnMainThread(final GenericNoOpConsumer<String> consumer) {
        // Delivers with no delay on Schedulers.io(), through executeOnMainThreadWith.
        executeOnMainThreadWith(consumer, new NoOpConsumer(), 0L);
    }

    public static void executeOnMainThreadAfter(final GenericNoOpConsumer<String> consumer, final long delay) {
        // Routes to executeInBackgroundWith, so the consumer runs on the Android main thread after
        // the delay.
        executeInBackgroundWith(consumer, new NoOpConsumer(), delay);
    }

    public static void executeOnMainThreadWith(final GenericNoOpConsumer<String> consumer, final NoOpConsumer errorHandler, final long delay) {
        Flowable.just("").delay(delay, TimeUnit.MILLISECONDS).observeOn(Schedulers.io()).subscribe(consumer, errorHandler);
    }

    public static void executeInBackground(final GenericNoOpConsumer<String> consumer) {
        executeInBackgroundWith(consumer, new NoOpConsumer(), 0L);
    }

    private static void executeInBackgroundWith(final GenericNoOpConsumer<String> consumer, final NoOpConsumer errorHandler, final long delay) {
        // The delay's timer runs on RxJava's computation scheduler, and observeOn then switches
        // delivery to the Android main thread.
        Flowable.just("").delay(delay, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer, errorHandler);
    }
}
