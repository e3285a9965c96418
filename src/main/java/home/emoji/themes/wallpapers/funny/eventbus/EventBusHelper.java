/*
 * Wraps one shared Otto Bus so that register, unregister and post can be called from any thread.
 * Each of the three does nothing until createBus has run. On the main thread they call the bus
 * directly; from other threads they schedule the call on the main thread through RxJava, so it
 * runs later and the caller returns first. Any Throwable from the bus is caught and logged with
 * only the tag, so callers never see a failure.
 */
package home.emoji.themes.wallpapers.funny.eventbus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import android.os.Looper;

import com.squareup.otto.Bus;

import home.emoji.themes.wallpapers.funny.util.DebugLog;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

public class EventBusHelper {

    public static String TAG = EventBusHelper.class.getSimpleName();

    /**
     * Shared by all callers and null until createBus runs.
     */
    private static Bus bus;

    /**
     * Each call replaces the shared bus, so objects registered on the earlier one stop receiving
     * events sent through post.
     */
    public static Bus createBus() {
        bus = new Bus();
        return bus;
    }

    // Calls from other threads are handed over to the main thread scheduler.
    public static void post(final Object event) {
        if (!(bus == null)) {

            // A Bus built with the no-argument constructor accepts calls only on the main thread,
            // which is why the thread is checked here.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                try {
                    bus.post(event);
                }catch (Throwable t){
                    DebugLog.logDebug(TAG);
                }

            } else {
                // The value 0 is ignored; it only gives observeOn something to deliver on the main
                // thread.
                Observable.just(0)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // bus is read again when the task runs, so if createBus runs in
                                // between, the event goes to the new bus.
                                if(ValueChecks.isValid(bus, event)){
                                    try {
                                        bus.post(event);
                                    } catch (Throwable t) {
                                        DebugLog.logDebug(TAG);
                                    }
                                }
                            }
                        });
            }

        }
    }

    public static void register(final Object event) {
        if (!(bus == null)) {

            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                // Otto throws when the same object is registered twice, and the catch turns that
                // into a log line.
                try {
                    bus.register(event);
                }catch (Throwable t){
                    DebugLog.logDebug(TAG);
                }

            } else {
                Observable.just(0)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                if(ValueChecks.isValid(bus, event)){
                                    try {
                                        bus.register(event);
                                    } catch (Throwable t) {
                                        DebugLog.logDebug(TAG);
                                    }
                                }
                            }
                        });
            }

        }
    }

    public static void unregister(final Object event) {
        if (!(bus == null)) {

            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                // Otto throws when the object was never registered, and that is only logged.
                try {
                    bus.unregister(event);
                }catch (Throwable t){
                    DebugLog.logDebug(TAG);
                }

            } else {
                Observable.just(0)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                if(ValueChecks.isValid(bus, event)){
                                    try {
                                        bus.unregister(event);
                                    } catch (Throwable t) {
                                        DebugLog.logDebug(TAG);
                                    }
                                }
                            }
                        });
            }

        }
    }

}
