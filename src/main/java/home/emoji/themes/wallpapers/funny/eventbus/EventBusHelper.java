package home.emoji.themes.wallpapers.funny.eventbus;

import a.b.d.d_2;
import a.b.i_2;

import android.os.Looper;

import com.squareup.a.b_2;

import home.emoji.themes.wallpapers.funny.util.DebugLog;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

/**
 * Static access to one shared bus. Every method does nothing until createBus has run, and anything
 * the bus throws is logged, never rethrown.
 */
public class EventBusHelper {

    public static String TAG = EventBusHelper.class.getSimpleName();

    private static b_2 bus;

    /**
     * Each call replaces the shared bus, and objects registered on the earlier bus are not carried
     * over.
     */
    public static b_2 createBus() {
        bus = new b_2();
        return bus;
    }

    // Calls from other threads are handed over to the main thread scheduler.
    public static void post(final Object event) {
        if (!(bus == null)) {

            // The check against the main looper's thread decides whether the bus is called now or
            // later.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                try {
                    bus.c(event);
                }catch (Throwable t){
                    DebugLog.logDebug(TAG);
                }

            } else {
                i_2.b(0)
                        .a(((a.b.a.b.a_2) null).a())
                        .b(new d_2<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // This is checked when the deferred task runs, not when it was
                                // scheduled, because the bus field may change in between.
                                if(ValueChecks.isValid(bus, event)){
                                    try {
                                        bus.c(event);
                                    } catch (Throwable t) {
                                        DebugLog.logDebug(TAG);
                                    }
                                }
                            }
                        });
            }

        }
    }

    /**
     * Threading is the same as in post. Off the main thread, the object is not yet registered when
     * this returns.
     */
    public static void register(final Object event) {
        if (!(bus == null)) {

            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                try {
                    bus.a(event);
                }catch (Throwable t){
                    DebugLog.logDebug(TAG);
                }

            } else {
                i_2.b(0)
                        .a(((a.b.a.b.a_2) null).a())
                        .b(new d_2<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                if(ValueChecks.isValid(bus, event)){
                                    try {
                                        bus.a(event);
                                    } catch (Throwable t) {
                                        DebugLog.logDebug(TAG);
                                    }
                                }
                            }
                        });
            }

        }
    }

    /**
     * Threading is the same as in post. Off the main thread, the object stays registered until the
     * deferred task runs.
     */
    public static void unregister(final Object event) {
        if (!(bus == null)) {

            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                try {
                    bus.b(event);
                }catch (Throwable t){
                    DebugLog.logDebug(TAG);
                }

            } else {
                i_2.b(0)
                        .a(((a.b.a.b.a_2) null).a())
                        .b(new d_2<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                if(ValueChecks.isValid(bus, event)){
                                    try {
                                        bus.b(event);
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
