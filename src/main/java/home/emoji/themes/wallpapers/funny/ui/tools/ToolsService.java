/*
 * Keeps the tools bar notification in step with mobile data, Wi-Fi, the flashlight and a
 * five-minute cleaning timestamp. onCreate registers on the event bus, the ConnectivityMonitor, a
 * content observer on the mobile_data setting and the flashlight manager. It also fills the shared
 * NetworkSwitcher and ToolState singletons, computes cacheExpired and draws the bar; onDestroy
 * undoes these registrations. Every change ends in refreshToolsBar, which reads live states and
 * hands them to ToolsBarManager.showNotification. Bar buttons reach toggleDis and handleWifiClick,
 * which pass small consumers to TaskScheduler.
 */
package home.emoji.themes.wallpapers.funny.ui.tools;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;

import com.squareup.otto.Subscribe;

import home.emoji.themes.wallpapers.funny.base.GenericNoOpConsumer;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.ui.boost.model.BoostPlaceholder;
import home.emoji.themes.wallpapers.funny.ui.boost.model.ToggleState;
import home.emoji.themes.wallpapers.funny.ui.boost.utils.TaskScheduler;
import home.emoji.themes.wallpapers.funny.ui.tools.flashlight.FlashlightListener;
import home.emoji.themes.wallpapers.funny.ui.tools.flashlight.FlashlightManager;
import home.emoji.themes.wallpapers.funny.ui.tools.b.ConnectivityMonitor;
import home.emoji.themes.wallpapers.funny.ui.tools.b.NetworkSwitcher;
import home.emoji.themes.wallpapers.funny.ui.tools.overlay.ToolState;
import home.emoji.themes.wallpapers.funny.util.DebugLog;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ToolsService extends Service implements FlashlightListener, Observer {

	public final IBinder binder = new LocalBinder();
	private Handler handler;

	/**
	 * Created in onCreate, so refreshToolsBar, update and the event handlers must not run before
	 * onCreate.
	 */
	ToolsBarManager barManager;

	NetworkSwitcher wifiController;
	ToolState toolState;
	boolean flashlightOn;

	private MobileDataObserver mobileDataObserver;
	/**
	 * True when the last deep clean was never recorded or is older than five minutes. It is passed
	 * inverted as the first showNotification argument.
	 */
	boolean cacheExpired;
	private Disposable refreshTimer;

	/**
	 * Disposes any pending timer first, so only one countdown is live. The new one fires once
	 * after 300000 ms on the main thread, marks the cache expired and redraws.
	 */
	private void scheduleRefresh() {
		if (refreshTimer != null) refreshTimer.dispose();

		// schedule refresh timer
		refreshTimer = Flowable.interval(5 * 60 * 1000, TimeUnit.MILLISECONDS)
				.take(1)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new GenericNoOpConsumer<Long>() {
					@Override
					public void accept(Long value) {
						super.accept(value);
						cacheExpired = true;
						refreshToolsBar();
					}
				});
	}

	// Torch off
	@Override
	public void onTorchOff() {
		// Both torch callbacks read the real state from FlashlightManager rather than assuming it
		// from which callback fired.
		flashlightOn = FlashlightManager.getInstance().isOn();
		refreshToolsBar();
	}

	// Torch on
	@Override
	public void onTorchOn() {
		flashlightOn = FlashlightManager.getInstance().isOn();
		refreshToolsBar();
	}

	void refreshToolsBar() {
		boolean mobileDataActive = wifiController.isMobileDataActive();
		boolean wifiEnabled = wifiController.isWifiEnabled();

		// Resolve the name of the current wifi network
		NetworkSwitcher switcher = wifiController;
		// Lazily fills the WifiManager on the shared NetworkSwitcher from the application context,
		// so later callers reuse it.
		if (switcher.wifiManager == null) {
			switcher.wifiManager = (WifiManager) switcher.context.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
		}
		WifiInfo connectionInfo = switcher.wifiManager.getConnectionInfo();
		String wifiName;
		// An SSID containing "unknown ssid" shows a connecting label instead of a name; with no
		// connection info the name is null.
		if (connectionInfo != null && !TextUtils.isEmpty(connectionInfo.getSSID())
				&& connectionInfo.getSSID().contains("unknown ssid")) {
			DebugLog.logDebug("TAG", "getWIFIName: " + connectionInfo.getSSID());
			wifiName = " Connecting... ";
		} else {
			// Any other SSID is passed through unchanged.
			wifiName = connectionInfo != null ? connectionInfo.getSSID() : null;
		}

		barManager.showNotification(
				!cacheExpired,
				toolState.showing,
				mobileDataActive,
				wifiEnabled,
				flashlightOn,
				wifiName);
	}

	/**
	 * The data button: toggles mobile data off the main thread, and warns on it when the SIM card
	 * can't be used.
	 */
	void toggleDis() {
		TaskScheduler.executeOnMainThread(new SimCheckConsumer(this));
	}

	/**
	 * The Wi-Fi button: toggles Wi-Fi off the main thread.
	 */
	void handleWifiClick() {
		TaskScheduler.executeOnMainThread(new WifiNameConsumer(this));
	}

	public ToolsService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		EventBusHelper.register(this);

		// Created before the MobileDataObserver, which delivers its onChange calls through this
		// handler.
		handler = new Handler();

		FlashlightManager.getInstance().init(this);

		ConnectivityMonitor.getInstance(this).addObserver(this);

		if (mobileDataObserver == null)
			mobileDataObserver = new MobileDataObserver(handler);

		// Register mobile data state change content observer
		if (!mobileDataObserver.registered) {
			getContentResolver()
					.registerContentObserver(Settings.Secure.getUriFor("mobile_data"), false, mobileDataObserver);
			mobileDataObserver.registered = true;
		}

		FlashlightManager.getInstance().addListener(this);

		// A single NetworkSwitcher is shared through a static field. It is built with this service
		// as its context only if none exists yet.
		if (NetworkSwitcher.instance == null)
			NetworkSwitcher.instance = new NetworkSwitcher(this);

		wifiController = NetworkSwitcher.instance;

		if (ToolState.instance == null)
			ToolState.instance = new ToolState(this);

		toolState = ToolState.instance;

		flashlightOn = FlashlightManager.getInstance().isOn();

		barManager = new ToolsBarManager(this);

		long cacheTime = AppSettings.getLastDeepCleanTime();

		// Example: cacheTime -1 means expired. If 180000 ms have passed since the clean, it is not
		// expired; after 360000 ms it is.
		cacheExpired = cacheTime == -1 || System.currentTimeMillis() - cacheTime > (5 * 60 * 1000);

		// The timer is started even when already expired; when it fires it just sets true again
		// and redraws.
		scheduleRefresh();
		refreshToolsBar();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBusHelper.unregister(this);

		if (refreshTimer != null) refreshTimer.dispose();

		// Stop listening for flash light changes and turn it off
		FlashlightManager.getInstance().removeListener(this);
		// Leaving the service also switches the flashlight off.
		FlashlightManager.getInstance().turnOff();

		// Unregister broadcast interest
		ConnectivityMonitor.getInstance(this).deleteObserver(this);

		if (mobileDataObserver != null) {
			// Unregister mobile data state change content observer
			if (mobileDataObserver.registered) {
				getContentResolver().unregisterContentObserver(mobileDataObserver);
			}
		}

		barManager.stop();
	}

	@Subscribe
	public void onSwitchToolEvent(ToggleState toggleState) {
		// A disabled tool switch stops the bar instead of redrawing it.
		if (toggleState.enabled) {
			refreshToolsBar();
		} else {
			barManager.stop();
		}
	}

	@Subscribe
	public void onUpdateCleanEvent(BoostPlaceholder done) {
		// A finished clean clears the expiry, redraws, then restarts the five-minute countdown
		// from now.
		cacheExpired = false;
		refreshToolsBar();
		scheduleRefresh();
	}

	@Override
	public void update(Observable observable, Object data) {
		// Check if the observable is a ConnectivityMonitor
		if (observable instanceof ConnectivityMonitor) {

			// See if the ConnectivityMonitor notified changes by way of a change intent
			if (data instanceof Intent) {
				String action = ((Intent) data).getAction();

				if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
					refreshToolsBar();
				} else if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action)) {
					refreshToolsBar();
				} else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
					// A missing extra reads as 0. Only the enabling state redraws here, with Wi-Fi
					// forced on and a connecting label, because the SSID is not known yet.
					int wifiState = ((Intent) data).getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
					// Only in this case, need refresh toolbar
					if (wifiState == WifiManager.WIFI_STATE_ENABLING) {
						barManager.showNotification(
								!cacheExpired,
								toolState.showing,
								wifiController.isMobileDataActive(),
								true,
								flashlightOn,
								" Connecting... ");
					}
				}
			}
		}
	}

	public final class LocalBinder extends Binder {
	}

	/**
	 * Redraws the bar whenever the mobile_data secure setting changes, on the handler created in
	 * onCreate.
	 */
	final class MobileDataObserver extends ContentObserver {

		boolean registered = false;

		public MobileDataObserver(Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);

			refreshToolsBar();
		}
	}
}
