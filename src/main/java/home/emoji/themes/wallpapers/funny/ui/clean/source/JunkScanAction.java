/*
 * Runs once for each subscription to the junk Observable: it wraps the emitter in a
 * JunkScanCallback and starts a DefaultAppsConsumer on the IO scheduler, handing it an empty list,
 * the repository's context and that callback.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.source;

import io.reactivex.Flowable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;

import home.emoji.themes.wallpapers.funny.ui.clean.lib.junk.DefaultAppsConsumer;

import java.util.ArrayList;

final class JunkScanAction implements ObservableOnSubscribe {

    private final CleanRepository repository;
    private final boolean recordMemory;

    JunkScanAction(CleanRepository repository) {
        this.repository = repository;
        // Set to true by the only constructor, so every scan also stores the memory total in
        // JunkScanCallback.
        recordMemory = true;
    }

    @Override
    public final void subscribe(ObservableEmitter subscriber) {
        final CleanRepository repository = this.repository;
        final boolean recordMemory = this.recordMemory;
        final Context applicationContext = repository.context;
        JunkScanCallback callback =
                new JunkScanCallback(repository, subscriber, recordMemory);
        ArrayList emptyList = new ArrayList<>();
        // observeOn(Schedulers.io()) makes the consumer run on an IO thread instead of the thread
        // that subscribed.
        Flowable.just("")
                .observeOn(Schedulers.io())
                .subscribe(new DefaultAppsConsumer(emptyList, applicationContext, callback));
    }
}
