/*
 * Turns the system's package added, replaced and removed broadcasts into Observable notifications,
 * each carrying a PackageEvent with the type and package name. A single instance keeps the
 * application context and owns one receiver, which is registered when an observer is added and
 * unregistered when the last one is deleted. Added and replaced events go out at once. A removal
 * is parked in a map and sent only after a delay, and a replacement for the same package in
 * between cancels it, so an app update that Android reports as removed then replaced does not
 * reach observers as an uninstall.
 */
package home.emoji.themes.wallpapers.funny.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import home.emoji.themes.wallpapers.funny.base.GenericNoOpConsumer;
import home.emoji.themes.wallpapers.funny.base.NoOpConsumer;
import home.emoji.themes.wallpapers.funny.data.model.diy.PackageEvent;
import home.emoji.themes.wallpapers.funny.ui.boost.utils.TaskScheduler;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 应用包状态（安装、卸载、替换）监听者
 */
public final class PackageMonitor extends Observable {

    private static PackageMonitor instance;
    private static final Object lock = new Object();

    private PackageMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context decides the stored application context; contexts passed on later
     * calls are ignored.
     */
    public static PackageMonitor getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new PackageMonitor(context);
            }
            return instance;
        }
    }

    private PackageReceiver receiver = new PackageReceiver();

    private PackageEvent packageEvent = new PackageEvent();

    private Context context;

    final class PackageReceiver extends BroadcastReceiver {

        /**
         * Keeps the receiver from being registered or unregistered twice; only addObserver and
         * deleteObserver change it.
         */
        boolean registered = false;

        /** Removals waiting out their delay, by package; a replacement takes its package out. */
        private final ConcurrentHashMap<String, PackageEvent> pendingRemovals = new ConcurrentHashMap<>();

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Each broadcast gets its own event, as an observer may still hold an earlier one.
            packageEvent = new PackageEvent();
            String action = intent.getAction();
            // Stays empty when the intent has no data URI; for data such as
            // package:com.example.app the scheme-specific part gives com.example.app.
            String packageName = "";
            if (intent.getData() != null) {
                packageName = intent.getData().getSchemeSpecificPart();
            }
            if (TextUtils.equals(action, Intent.ACTION_PACKAGE_ADDED)) {
                packageEvent.type = PackageEvent.ADDED;
                packageEvent.packageName = packageName;
                // Observable ignores notifyObservers unless setChanged came first, so every branch
                // pairs the two calls.
                setChanged();
                notifyObservers(packageEvent);
            } else if (TextUtils.equals(action, Intent.ACTION_PACKAGE_REPLACED)) {
                // Drops any removal still waiting for this package, so its delayed task finds
                // nothing and stays silent.
                pendingRemovals.remove(packageName);
                packageEvent.type = PackageEvent.REPLACED;
                packageEvent.packageName = packageName;
                setChanged();
                notifyObservers(packageEvent);
            } else if (TextUtils.equals(action, Intent.ACTION_PACKAGE_REMOVED)) {
                packageEvent.type = PackageEvent.REMOVED;
                packageEvent.packageName = packageName;
                final PackageEvent removedEvent = packageEvent;
                // A second removal of the same package before the delay ends overwrites this
                // entry, so the earlier task no longer matches and only the newest event can be
                // delivered.
                pendingRemovals.put(packageName, removedEvent);
                // 延迟通知卸载，若期间收到替换广播则不再通知
                TaskScheduler.executeOnMainThreadWith(new GenericNoOpConsumer<String>() {
                    @Override
                    public void accept(String s) {
                        super.accept(s);
                        // The two-argument remove succeeds only while the map still holds this
                        // event for the package (compared with equals); a replacement or newer
                        // removal in between makes it false and nothing is sent.
                        if (pendingRemovals.remove(removedEvent.packageName, removedEvent)) {
                            setChanged();
                            notifyObservers(removedEvent);
                        }
                    }
                }, new NoOpConsumer(), 800L);
            }
        }
    }

    @Override
    public final void addObserver(Observer o) {
        super.addObserver(o);
        // After super.addObserver the count is at least one, so in practice only the registered
        // flag decides whether to register.
        if (countObservers() > 0 && !receiver.registered) {
            if (context != null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_PACKAGE_ADDED);
                filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
                filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                // Package broadcasts carry a package: data URI, and a filter with actions but no
                // data scheme would not match them.
                filter.addDataScheme("package");
                context.registerReceiver(receiver, filter);
                receiver.registered = true;
            }
        }
    }

    @Override
    public final synchronized void deleteObserver(Observer o) {
        super.deleteObserver(o);
        // Unregisters once the last observer is gone, so the receiver does not stay on the
        // application context with nobody to notify.
        if (countObservers() == 0 && receiver.registered) {
            if (context != null) {
                context.unregisterReceiver(receiver);
                receiver.registered = false;
            }
        }
    }

}
