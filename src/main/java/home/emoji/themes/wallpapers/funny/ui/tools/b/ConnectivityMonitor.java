/*
 * Passes connectivity, airplane-mode and Wi-Fi state change broadcasts to java.util.Observer
 * instances through one process-wide instance. The inner receiver is registered with the
 * application context when an observer is added while it is unregistered. It is unregistered when
 * removing an observer leaves none. Each broadcast whose action is non-empty marks the observable
 * changed and hands the Intent itself to every observer as the update argument.
 */
package home.emoji.themes.wallpapers.funny.ui.tools.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.Observable;
import java.util.Observer;

public final class ConnectivityMonitor extends Observable {
    /**
     * Created lazily under lock and never replaced, so the Context passed on the first call
     * decides which application context is kept.
     */
    private static ConnectivityMonitor instance;
    private static final Object lock = new Object();

    private ConnectivityReceiver receiver = new ConnectivityReceiver();
    private Context context;

    private ConnectivityMonitor(Context context) {
        // The application context is kept so the singleton does not hold on to an Activity or
        // Service passed in by a caller.
        this.context = context.getApplicationContext();
    }

    public static ConnectivityMonitor getInstance(Context context) {
        synchronized (lock) {
            if (null == instance) {
                instance = new ConnectivityMonitor(context);
            }
            return instance;
        }
    }

    @Override
    public final void addObserver(Observer observer) {
        super.addObserver(observer);
        // The registered flag stops a second observer from registering the same receiver a second
        // time.
        if (countObservers() > 0 && !receiver.registered) {
            receiver.register(context);
        }
    }

    @Override
    public final synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
        // Unregistering only while registered matters because unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        if (countObservers() == 0 && receiver.registered) {
            receiver.unregister(context);
        }
    }

    private final class ConnectivityReceiver extends BroadcastReceiver {
        boolean registered = false;

        public final void register(Context context) {
            if (null != context) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
                filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                context.registerReceiver(this, filter);
                registered = true;
            }
        }

        public final void unregister(Context context) {
            if (null != context) {
                context.unregisterReceiver(this);
                registered = false;
            }
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (!TextUtils.isEmpty(intent.getAction())) {
                // Observable skips notifyObservers unless setChanged was called first, so removing
                // this line would silence every observer.
                setChanged();
                notifyObservers(intent);
            }
        }
    }
}
