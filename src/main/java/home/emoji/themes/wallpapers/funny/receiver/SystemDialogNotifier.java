/*
 * Turns the close-system-dialogs broadcast whose "reason" extra is "recentapps" into a
 * java.util.Observable notification. The inner receiver is registered on the application context
 * when an observer is added and nothing is registered yet, and unregistered once the last observer
 * is deleted, so the broadcast is only listened for while someone observes. The singleton is built
 * lazily under a static lock from the first context given to getInstance; contexts passed later
 * are ignored.
 */
package home.emoji.themes.wallpapers.funny.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

public final class SystemDialogNotifier extends Observable {

    private Context appContext;
    private SystemDialogReceiver receiver;

    private static SystemDialogNotifier instance;
    private static final Object lock = new Object();

    private SystemDialogNotifier(Context context) {
        receiver = new SystemDialogReceiver();
        // Only the application context is kept and used for registering, so the long-lived
        // singleton refers to a context that lives as long as the process.
        this.appContext = context.getApplicationContext();
    }

    public static SystemDialogNotifier getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SystemDialogNotifier(context);
            }
            return instance;
        }
    }

    @Override
    public final void addObserver(Observer observer) {
        super.addObserver(observer);
        // The registered flag stops a second registerReceiver call when more observers are added.
        if (countObservers()>0 && !receiver.registered) {
            receiver.register(appContext);
        }
    }

    @Override
    public final synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
        // Checking registered as well avoids calling unregisterReceiver again when an unknown
        // observer is deleted from an already empty set.
        if (countObservers() == 0 && receiver.registered) {
            receiver.unregister(appContext);
        }
    }

    private final class SystemDialogReceiver extends BroadcastReceiver {
        /**
         * Changed only by register and unregister; stays false if register got a null context.
         */
        boolean registered = false;
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                    && "recentapps".equals(intent.getStringExtra("reason"))) {
                // Observable.notifyObservers does nothing unless setChanged was called first;
                // observers receive a null argument.
                setChanged();
                notifyObservers();
            }
        }

        final void register(Context context) {
            if (context != null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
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
