/*
 * Reads and switches Wi-Fi and mobile data, returning small integer codes that tell the caller
 * what happened. Wi-Fi is switched directly through WifiManager, and the system Wi-Fi settings
 * screen is opened when that fails. Mobile data is switched by reflection on hidden
 * ConnectivityManager methods below API 21, and from API 21 on by opening a settings screen.
 * AppSettings.setFreezeQuitAds(true) is set before either settings screen is launched. The
 * WifiManager is fetched lazily by isWifiEnabled and cached in a field, which toggleWifi relies
 * on.
 */
package home.emoji.themes.wallpapers.funny.ui.tools.b;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 网络管理
 */
public final class NetworkSwitcher {
    /**
     * Null until isWifiEnabled first runs, and stays null if the system returns no Wi-Fi service.
     */
    public WifiManager wifiManager;
    public Context context;
    public static NetworkSwitcher instance;

    public NetworkSwitcher(Context context) {
        this.context = context;
    }

    /**
     * 切换wifi
     */
    public final int toggleWifi(final Context context) {
        // Returns 1 after turning Wi-Fi on and 0 after turning it off. Returns -3 when there is no
        // WifiManager. Returns -2 when setWifiEnabled returned false or threw and the settings
        // screen was opened instead. For example, Wi-Fi on and setWifiEnabled(false) returning
        // true gives 0.
        try {
            // Must come before the null check because this call is what fills in wifiManager.
            boolean enabled = isWifiEnabled();
            if (wifiManager == null) {
                return -3;
            }
            if (enabled) {
                if (wifiManager.setWifiEnabled(false)) {
                    return 0;
                }
            } else {
                if (wifiManager.setWifiEnabled(true)) {
                    return 1;
                }
            }
        } catch (Exception ignored) {
        }
        // Reached whenever the matching setWifiEnabled call returns false or anything in the try
        // throws. FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
        AppSettings.setFreezeQuitAds(true);
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return -2;
    }

    public final boolean isWifiEnabled() {
        if (wifiManager == null) {
            wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        return wifiManager == null ? false : wifiManager.isWifiEnabled();
    }

    public final boolean isMobileDataActive() {
        // The && short-circuits, so the reflective read is skipped entirely when no SIM is ready.
        return isSimReady(context) && isMobileDataEnabled();
    }

    public final int toggleMobileData(Context context) {
        // Codes are -2 for no ready SIM and -1 when the settings screen was opened (API 21 and
        // later). Below 21 they are 1 or 0 for the requested new state. The SIM check and system
        // services use the stored context, while the settings screen is started with the context
        // argument.
        int action;
        if (!isSimReady(this.context)) {
            action = -2;
        } else if (Build.VERSION.SDK_INT >= 21) {
            AppSettings.setFreezeQuitAds(true);
            openRoamingSettings(context);
            action = -1;
        } else {
            // The new state is the inverse of the current one, so active data gives false and the
            // method returns 0.
            boolean desiredState = !isMobileDataActive();
            try {
                ConnectivityManager dataConnMgr = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // The first attempt reads the private mService field of the ConnectivityManager
                // and calls setMobileDataEnabled on that inner service object.
                Field serviceField = Class.forName(dataConnMgr.getClass().getName()).getDeclaredField("mService");
                serviceField.setAccessible(true);
                Object service = serviceField.get(dataConnMgr);
                Method dataConnSetMethod = Class.forName(service.getClass().getName())
                        .getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
                dataConnSetMethod.setAccessible(true);
                dataConnSetMethod.invoke(service, desiredState);
            } catch (Exception e) {
                e.printStackTrace();
                // The second attempt calls setMobileDataEnabled on the manager itself through
                // getMethod, which only finds public methods.
                ConnectivityManager dataConnMgr = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                Class<?> connectivityClass = dataConnMgr.getClass();
                Class<?>[] argumentType = new Class[]{Boolean.TYPE};

                try {
                    Method setMobileDataEnabledMethod = connectivityClass.getMethod("setMobileDataEnabled", argumentType);
                    setMobileDataEnabledMethod.invoke(dataConnMgr, new Object[]{desiredState});
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            // Derived from the requested state alone; whether either reflective call succeeded
            // does not change it.
            action = desiredState ? 1 : 0;
        }
        return action;
    }

    private boolean isMobileDataEnabled() {
        boolean isEnabled = false;

        ConnectivityManager dataConnMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            Class<?> connectivityClass = Class.forName(dataConnMgr.getClass().getName());
            // Calls the hidden getMobileDataEnabled through reflection. Any failure, such as the
            // method being absent, leaves the result false.
            Method getMobileDataEnabledMethod = connectivityClass.getDeclaredMethod("getMobileDataEnabled");
            getMobileDataEnabledMethod.setAccessible(true);

            isEnabled = (Boolean) getMobileDataEnabledMethod.invoke(dataConnMgr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEnabled;
    }

    /**
     * Tries three screens in order: data roaming settings, then the phone app's Settings activity
     * by explicit class name, then wireless settings. It returns false only when all three fail to
     * start. toggleMobileData ignores the result.
     */
    private static boolean openRoamingSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                // Reuses the same intent, so the roaming action and NEW_TASK flag stay set
                // alongside the explicit component.
                intent.setClassName("com.android.phone", "com.android.phone.Settings");
                context.startActivity(intent);
            } catch (Exception e2) {
                try {
                    context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Exception e3) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean isSimReady(Context context) {
        boolean simReady = false;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Only SIM_STATE_READY counts. A missing telephony service or a thrown exception
            // leaves the result false.
            simReady = TelephonyManager.SIM_STATE_READY == telephonyManager.getSimState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return simReady;
    }
}
