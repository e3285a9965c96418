/*
 * Long-running background service that reacts to time ticks, system-dialog closes and package
 * changes, listens for string actions on the event bus, and keeps the ads and update configs
 * refreshed from the server. onCreate registers it with the three notifiers, the event bus and,
 * when enabled, the home-key receiver, then starts the four-hourly ads-config loop; onDestroy
 * undoes each registration and disposes the six subscription handles. Network calls run on the io
 * scheduler and deliver results on the main thread. Time ticks hand work to TimedNotificationTask,
 * and package additions hand it to DefaultLauncherChecker through a short countdown.
 */
package home.emoji.themes.wallpapers.funny.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.squareup.otto.Subscribe;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.navigation.Navigator;
import home.emoji.themes.wallpapers.funny.base.rx.ErrorConsumer;
import home.emoji.themes.wallpapers.funny.base.rx.ValueConsumer;
import home.emoji.themes.wallpapers.funny.broadcast.PackageMonitor;
import home.emoji.themes.wallpapers.funny.data.model.update.UpdateModel;
import home.emoji.themes.wallpapers.funny.data.model.diy.PackageEvent;
import home.emoji.themes.wallpapers.funny.data.network.ServerClient;
import home.emoji.themes.wallpapers.funny.data.network.response.AdsConfigResponse;
import home.emoji.themes.wallpapers.funny.data.network.response.UpdateResponse;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.receiver.HomeKeyBroadcastReceiver;
import home.emoji.themes.wallpapers.funny.receiver.SystemDialogNotifier;
import home.emoji.themes.wallpapers.funny.receiver.TimeTickNotifier;
import home.emoji.themes.wallpapers.funny.ui.boost.model.ToggleState;
import home.emoji.themes.wallpapers.funny.ui.tools.ToolsService;
import home.emoji.themes.wallpapers.funny.util.DebugLog;
import home.emoji.themes.wallpapers.funny.util.RxUtils;
import home.emoji.themes.wallpapers.funny.util.TimeUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class KeepService extends Service implements Observer {
    /**
     * Handle for the repeating ads-config loop; overwritten on each EVENT_UPDATE_ADS_CONFIG and
     * disposed on error or in onDestroy.
     */
    Disposable adsConfigSubscription;
    private Disposable updateConfigSubscription;
    private Disposable receiverSubscription;
    private Disposable dialogSubscription;
    /**
     * Package-private because TimedNotificationTask, in the same package, assigns these two;
     * onDestroy disposes them.
     */
    Disposable themeRecommendSubscription;
    Disposable emojiRecommendSubscription;

    /**
     * Emits once after four hours; through FourHourTimerFunction this makes repeatWhen resubscribe
     * to the ads-config request.
     */
    static final ObservableSource<Long> createFourHourTimer() throws Exception {
        return io.reactivex.Observable.timer(4L, TimeUnit.HOURS);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null refuses binding.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // startKeepService uses startForegroundService on Android O and later, which requires the
        // service to go to the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The "keep" channel must exist before the foreground notification built on it below;
            // IMPORTANCE_MIN keeps that notification as low-key as the system allows.
            NotificationChannel channel = new NotificationChannel("keep", getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            startForeground(414, new NotificationCompat.Builder(this, "keep").setSmallIcon(R.drawable.ic_notify_statusbar).build());
        }
        TimeTickNotifier notifier = TimeTickNotifier.getInstance(this);
        notifier.addObserver(this);
        SystemDialogNotifier systemDialogNotifier = SystemDialogNotifier.getInstance(this);
        systemDialogNotifier.addObserver(this);
        PackageMonitor.getInstance(this).addObserver(this);
        EventBusHelper.register(this);
        HomeKeyBroadcastReceiver homeKeyBroadcastReceiver = HomeKeyBroadcastReceiver.getInstance();
        // The same ValueChecks.isEnabled condition guards unregisterReceiver in onDestroy, so
        // registering and unregistering stay paired.
        if (ValueChecks.isEnabled(this)) {
            this.registerReceiver(homeKeyBroadcastReceiver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
        }
        // The ads and update configs are asked for as the service starts, and then every four hours.
        onReceive("EVENT_UPDATE_ADS_CONFIG");
        // The tools bar runs while the settings switch is on.
        if (AppSettings.isToolOpen()) {
            startService(new Intent(this, ToolsService.class));
        }
    }

    @Subscribe
    public void onToolSwitch(ToggleState state) {
        // Only switching on is handled here; an off toggle does not stop ToolsService in this
        // method.
        if (state.enabled) {
            startService(new Intent(this, ToolsService.class));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes each registration made in onCreate, then disposes all six subscription handles.
        EventBusHelper.unregister(this);
        SystemDialogNotifier.getInstance(this).deleteObserver(this);
        TimeTickNotifier.getInstance(this).deleteObserver(this);
        PackageMonitor.getInstance(this).deleteObserver(this);
        HomeKeyBroadcastReceiver homeKeyBroadcastReceiver = HomeKeyBroadcastReceiver.getInstance();
        if (ValueChecks.isEnabled(this)) {
            this.unregisterReceiver(homeKeyBroadcastReceiver);
        }
        RxUtils.dispose(this.adsConfigSubscription);
        RxUtils.dispose(this.updateConfigSubscription);
        RxUtils.dispose(this.receiverSubscription);
        RxUtils.dispose(this.dialogSubscription);
        RxUtils.dispose(themeRecommendSubscription);
        RxUtils.dispose(emojiRecommendSubscription);
    }

    @Subscribe
    public void onReceive(String action) {
        // Receives string actions from the event bus and is also called directly by onCreate; an
        // unknown action does nothing.
        if (TextUtils.equals(action, "EVENT_UPDATE_ADS_CONFIG")) {
            // The request type is 1 when AppSettings.isUserNat() is true and 2 otherwise; it is
            // evaluated once when the chain is built, so every four-hourly repeat sends the same
            // value.
            this.adsConfigSubscription = ServerClient.Holder.INSTANCE.api.getAdsConfig(!AppSettings.isUserNat() ? 2 : 1)
                    // Each response is followed by a new request four hours later.
                    .repeatWhen(done -> done.flatMap(FourHourTimerFunction.INSTANCE))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ValueConsumer<AdsConfigResponse>() {
                        @Override
                        public void accept(AdsConfigResponse adsConfigResponse) throws Exception {
                            super.accept(adsConfigResponse);
                            // The same timer refreshes the update config.
                            requestUpdateConfig(true);
                            // The ads config is stored only when the response and its adsConfig
                            // are valid and the code is 200; otherwise the previously stored
                            // config is kept.
                            if (ValueChecks.isValid(adsConfigResponse) && ValueChecks.isValid(adsConfigResponse.adsConfig) &&
                                    adsConfigResponse.code == 200) {
                                AppSettings.setAdsConfig(adsConfigResponse.adsConfig);
                                DebugLog.logWarning("KeepService", "AdsConfig：" + adsConfigResponse.adsConfig);
                            }
                        }
                    }, new ErrorConsumer() {
                        @Override
                        public void accept(Throwable throwable) {
                            super.accept(throwable);
                            // repeatWhen repeats only after completion, so an error ends the loop
                            // until another EVENT_UPDATE_ADS_CONFIG arrives.
                            RxUtils.dispose(KeepService.this.adsConfigSubscription);
                        }
                    });
        } else if (TextUtils.equals(action, "EVENT_UPDATE_CHECK_SHOW_DIALOG")) {
            // 检查升级，有新版本时弹窗
            this.requestUpdateConfig(true);
        } else if (TextUtils.equals(action, "EVENT_UPDATE_CHECK_UN_SHOW_DIALOG")) {
            // 只做更新，不弹窗
            this.requestUpdateConfig(false);
        } else if (TextUtils.equals(action, "EVENT_EXIT_HELLO_LAUNCHER")) {
            this.startActivity(Navigator.createTransparentIntent(this, 2));
        }

    }

    /**
     * Fetches the update config once. With showDialog, a type-3 transparent screen opens when
     * latestVersion is above 21 (22 opens it, 21 does not); without it,
     * EVENT_SETTING_UPDATE_CONFIG_SUCCESS is posted on the event bus instead. The handle is
     * overwritten on each call.
     */
    private void requestUpdateConfig(boolean showDialog) {
        this.updateConfigSubscription = ServerClient.Holder.INSTANCE.api.getUpdateConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ValueConsumer<UpdateResponse>() {
            @Override
            public void accept(UpdateResponse response) throws Exception {
                super.accept(response);
                if (response.code == 200) {
                    UpdateModel updateModel = response.model;
                    // Saved on any 200 response, before the model is checked for validity.
                    AppSettings.setUpdateConfig(updateModel);
                    if (showDialog) {
                        if (ValueChecks.isValid(updateModel) && updateModel.latestVersion > 21) {
                            Navigator.openTransparent(KeepService.this, 3);
                        }
                    } else {
                        EventBusHelper.post("EVENT_SETTING_UPDATE_CONFIG_SUCCESS");
                    }

                    DebugLog.logDebug("KeepService", "onNext:" + updateModel);
                }

            }
        }, new ErrorConsumer() {
            @Override
            public void accept(Throwable throwable) {
                super.accept(throwable);
                RxUtils.dispose(KeepService.this.updateConfigSubscription);
            }
        });
    }

    /**
     * Removes one package from the locally stored theme list, a semicolon-separated string.
     * Example: "a;b;c;" minus "b" splits to [a, b, c], drops b and is saved as "a;c;". Only the
     * first match is removed, the rebuilt string always ends with ";", and an empty stored value
     * is left untouched.
     */
    static void removeStoredItem(String packageName) {
        String value = LauncherPrefs.getThemeInLocal();
        if (!TextUtils.isEmpty(value)) {
            String[] val = value.split(";");
            List<String> load = new ArrayList<>(Arrays.asList(val));
            if (load.contains(packageName)) {
                load.remove(packageName);
            }
            StringBuilder builder = new StringBuilder();
            for (String el : load) {
                builder.append(el).append(";");
            }
            LauncherPrefs.setThemeInLocal(builder.toString());
        }
    }


    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof TimeTickNotifier) {
            // Each tick starts a new Flowable that runs TimedNotificationTask on the io scheduler;
            // the handle is replaced, not disposed, and the task completes on its own.
            this.receiverSubscription = Flowable.create(new TimedNotificationTask(this), BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        } else if (observable instanceof SystemDialogNotifier) {
            AppSettings.setFreezeQuitAds(true);
        } else if (observable instanceof PackageMonitor) {
            // PackageMonitor passes a PackageEvent as the argument; only ADDED events are handled.
            final PackageEvent recommendation = (PackageEvent) o;
            if (recommendation.type == PackageEvent.ADDED) {
                // Disposing the old countdown first means several installs in quick succession
                // lead to a single check, for the last package.
                RxUtils.dispose(this.dialogSubscription);
                this.dialogSubscription = TimeUtils.countdownSeconds(2).subscribe(new DefaultLauncherChecker(this, recommendation));
            }

        }
    }

    /**
     * On Android O and later, both startForegroundService and startService are called with the
     * same intent; any exception from either is swallowed, so callers never see a failure.
     */
    public static void startKeepService(Context context) {
        try {
            Intent intent = new Intent(context, KeepService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            }
            context.startService(intent);
        } catch (Exception e) {
            /* ignore */
        }
    }
}
