/*
 * Relays the system's once-a-minute time-tick broadcast to java.util.Observer instances through
 * Observable. A private receiver is registered on the application context when an observer is
 * added while nothing is registered, and unregistered once the observer count drops to zero, so
 * ticks are only received while observed. getInstance lazily builds one shared notifier under a
 * static lock from the first context it is given.
 */
package home.emoji.themes.wallpapers.funny.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

public final class TimeTickNotifier extends Observable {

    private Context appContext;
    private TimeTickReceiver receiver;

    private static TimeTickNotifier instance;
    private static final Object lock = new Object();

    private TimeTickNotifier(Context context) {
        receiver = new TimeTickReceiver();
        // The application context is stored because registration and unregistration both use it
        // for the notifier's whole lifetime.
        appContext = context.getApplicationContext();
    }

    public static TimeTickNotifier getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new TimeTickNotifier(context);
            }
            return instance;
        }
    }

    @Override
    public final void addObserver(Observer observer) {
        super.addObserver(observer);
        // Time-tick broadcasts can only be received by receivers registered at runtime, which is
        // why registration happens here rather than being declared statically.
        if (countObservers() > 0 && !receiver.registered) {
            receiver.register(appContext);
        }
    }

    @Override
    public final synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
        // Unregistering only when zero observers remain and the flag is set keeps repeated deletes
        // from unregistering twice.
        if (countObservers() == 0 && receiver.registered) {
            receiver.unregister(appContext);
        }
    }

    private final class TimeTickReceiver extends BroadcastReceiver {

        boolean registered = false;

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                // setChanged must come first, otherwise Observable.notifyObservers skips every
                // observer.
                setChanged();
                notifyObservers();
            }
        }

        final void register(Context context) {
            // With a null context nothing is registered and registered stays false, so the next
            // addObserver tries again.
            if (context != null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_TIME_TICK);
                context.registerReceiver(this, filter);
                registered = true;
            }
        }

        final void unregister(Context context) {
            if (context != null) {
                context.unregisterReceiver(this);
                registered = false;
            }
        }

    }

}
