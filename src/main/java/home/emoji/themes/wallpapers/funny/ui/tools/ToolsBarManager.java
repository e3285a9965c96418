/*
 * Keeps a foreground-service notification with five tool buttons (boost, eye, data, wifi,
 * flashlight) and reacts to their taps. The constructor reads the system notification text color
 * to pick a dark or light palette, builds the fixed PendingIntents and clears old notifications.
 * buildNotification renders the RemoteViews from the six state arguments. showNotification
 * registers this receiver and calls startForeground on its first call, then only re-posts id 413,
 * and stop undoes both. onReceive acts on the tapped action through the owning ToolsService and
 * its toolState, while isForeground and wifiNeedsRefresh carry state between these calls.
 */
package home.emoji.themes.wallpapers.funny.ui.tools;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.google.android.apps.nexuslauncher.HelloLauncherActivity;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.ui.boost.model.BoostPlaceholder;
import home.emoji.themes.wallpapers.funny.ui.tools.flashlight.FlashlightManager;
import home.emoji.themes.wallpapers.funny.ui.tools.overlay.OverlayPermission;
import home.emoji.themes.wallpapers.funny.ui.tools.overlay.RomChecker;
import home.emoji.themes.wallpapers.funny.ui.tools.overlay.ToolState;
import home.emoji.themes.wallpapers.funny.util.ColorUtils;
import home.emoji.themes.wallpapers.funny.util.DebugLog;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

/**
 * One instance is both the notification builder and the BroadcastReceiver registered for its own
 * actions. The same object must therefore be passed to registerReceiver and unregisterReceiver.
 */
public class ToolsBarManager extends BroadcastReceiver {

    /**
     * The class name prefixes every action string below, which keeps the actions specific to this
     * class.
     */
    private static final String TAG = ToolsBarManager.class.getName();

    private final NotificationManagerCompat compatNotificationManager;
    private final NotificationManager notificationManager;
    private PackageManager packageManager;
    private final ToolsService service;
    /**
     * True from the first successful showNotification until stop. It decides whether to register
     * and start the foreground or only re-post, and it keeps stop from unregistering twice.
     */
    private boolean isForeground = false;
    /**
     * Set once in the constructor and never changed afterwards, so the palette stays fixed for
     * this instance's lifetime.
     */
    private boolean darkTheme = false;

    private static final String CONTENT_ACTION = TAG + ".ACTION_CONTENT";
    private static final String BOOST_ACTION = TAG + ".ACTION_BOOST";
    private static final String EYE_ACTION = TAG + ".ACTION_EYE";
    private static final String DATA_ACTION = TAG + ".ACTION_DATA";
    private static final String WIFI_ACTION = TAG + ".ACTION_WIFI";
    private static final String FLASH_ACTION = TAG + ".ACTION_FLASH";
    private static final String WIFI_NAME_ACTION = TAG + ".ACTION_WIFI_NAME";

    /**
     * Gate for wifi taps. onReceive acts only while it is true and clears it, and
     * buildNotification raises it again. It starts true so the first tap always acts.
     */
    private boolean wifiNeedsRefresh = true;

    /**
     * The body and the boost, eye and data buttons open ToolsEtyActivity. The wifi and flash
     * buttons send broadcasts handled by onReceive here.
     */
    private final PendingIntent contentIntent;
    private final PendingIntent boostIntent;
    private final PendingIntent eyeIntent;
    private final PendingIntent dataIntent;
    private final PendingIntent flashIntent;
    private final PendingIntent wifiIntent;


    public ToolsBarManager(ToolsService service) {
        this.service = service;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(service);
        int color = Color.WHITE;
        Notification notification = builder.build();
        // A builder with nothing set is built only to read the platform's default content layout.
        // Its title text color, or a color ColorUtils finds in that layout, shows which text color
        // the notification shade uses. White is kept when neither is available.
        if (ValueChecks.isNotNull(notification.contentView)) {
            int layoutId = notification.contentView.getLayoutId();
            ViewGroup layout = (ViewGroup) LayoutInflater.from(service).inflate(layoutId, null, false);
            if (ValueChecks.isNotNull(layout)) {
                if (layout.findViewById(android.R.id.title) != null) {
                    color = ((TextView) layout.findViewById(android.R.id.title)).getCurrentTextColor();
                } else {
                    color = ColorUtils.getViewColor(layout);
                }
            }
        }

        // Forces full alpha so only the RGB channels affect the distance below.
        color = color | 0xFF000000;
        // distance of the system notification text color from black
        int redDiff = Color.red(Color.BLACK) - Color.red(color);
        int greenDiff = Color.green(Color.BLACK) - Color.green(color);
        int blueDiff = Color.blue(Color.BLACK) - Color.blue(color);
        // Euclidean RGB distance, ranging from 0 to about 441.7. For example, white text gives
        // sqrt(3 × 255²) ≈ 441.7.
        double contrast = Math.sqrt(blueDiff * blueDiff + (redDiff * redDiff + greenDiff * greenDiff));

        darkTheme = contrast < 180;

        // Net effect: darkTheme is true when contrast is 180 or more, meaning the shade uses light
        // text, so the bar gets the dark background. Black text gives contrast 0 and the light
        // palette.
        darkTheme = !darkTheme;

        compatNotificationManager = NotificationManagerCompat.from(service);
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        packageManager = service.getPackageManager();
        String packageName = service.getPackageName();

        // Distinct request codes 101–106 keep each PendingIntent separate. FLAG_CANCEL_CURRENT
        // replaces any PendingIntent left with the same identity, and FLAG_IMMUTABLE states the
        // mutability that Android 12 and later require.
        contentIntent = PendingIntent.getActivity(
                service, 101, new Intent(service, ToolsEtyActivity.class).setPackage(packageName), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        boostIntent = PendingIntent.getActivity(
                service, 102, new Intent(service, ToolsEtyActivity.class).setAction(BOOST_ACTION), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        eyeIntent = PendingIntent.getActivity(
                service, 103, new Intent(service, ToolsEtyActivity.class).setAction(EYE_ACTION), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        dataIntent = PendingIntent.getActivity(
                service, 104, new Intent(service, ToolsEtyActivity.class).setAction(DATA_ACTION), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // These two are broadcasts, so their taps reach onReceive only while showNotification's
        // registration is active.
        wifiIntent = PendingIntent.getBroadcast(
                service, 105, new Intent(WIFI_ACTION), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        flashIntent = PendingIntent.getBroadcast(
                service, 106, new Intent(FLASH_ACTION), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Clears notifications left from an earlier run. Any failure is swallowed so the
        // constructor still completes.
        try {
            compatNotificationManager.cancelAll();
            notificationManager.cancelAll();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Builds a fresh RemoteViews on each call: click targets first, then the palette's background,
     * label colors, on/off icons and the wifi label. As a side effect it may set wifiNeedsRefresh
     * back to true. wifiName must be null, empty or at least two characters long, because its
     * first and last characters are cut off.
     */
    private Notification buildNotification(
            boolean boostOn,
            boolean eyeOn,
            boolean dataOn,
            boolean wifiOn,
            boolean flashOn,
            String wifiName) {
        RemoteViews contentView = new RemoteViews(service.getPackageName(), R.layout.notification_tools);
        contentView.setOnClickPendingIntent(R.id.tools_boost, boostIntent);
        contentView.setOnClickPendingIntent(R.id.tools_eye, eyeIntent);
        contentView.setOnClickPendingIntent(R.id.tools_data, dataIntent);
        contentView.setOnClickPendingIntent(R.id.tools_wifi, wifiIntent);
        contentView.setOnClickPendingIntent(R.id.tools_flash, flashIntent);

        // Dark palette: a dark background, white labels for active tools, the shared off color for
        // inactive ones, and the _black icon set.
        if (darkTheme) {
            DebugLog.logWarning("NotificationUtils", "深色");
            contentView.setInt(R.id.layout_tools, "setBackgroundColor", Color.parseColor("#141414"));
            contentView.setTextColor(R.id.tools_accelerate_tv, boostOn ? Color.WHITE : Color.parseColor("#9F9F9F"));
            contentView.setTextColor(R.id.tools_eye_tv, eyeOn ? Color.WHITE : Color.parseColor("#9F9F9F"));
            contentView.setTextColor(R.id.tools_data_tv, dataOn ? Color.WHITE : Color.parseColor("#9F9F9F"));
            contentView.setTextColor(R.id.tools_wifi_tv, wifiOn ? Color.WHITE : Color.parseColor("#9F9F9F"));
            String wifi = "Wifi";
            if (!TextUtils.isEmpty(wifiName)) {
                // Drops the first and last character, so the placeholder " Connecting... " sent by
                // onReceive becomes "Connecting...". That is the only name that leaves the wifi
                // gate closed.
                wifi = wifiName.substring(1, wifiName.length() - 1);
                if (!wifi.equals("Connecting...")) {
                    wifiNeedsRefresh = true;
                }
            }
            // Wifi being off reopens the gate even when the placeholder name was passed.
            if (!wifiOn) {
                wifiNeedsRefresh = true;
            }
            // A network name shows only while wifi is on; otherwise the label reads "Wifi".
            wifi = wifiOn ? wifi : "Wifi";
            contentView.setTextViewText(R.id.tools_wifi_tv, wifi);
            contentView.setTextColor(R.id.tools_flash_tv, flashOn ? Color.WHITE : Color.parseColor("#9F9F9F"));
            contentView.setImageViewResource(R.id.iv_toolbar_accelerate, boostOn ? R.drawable.ic_tools_accelerate_on_black : R.drawable.ic_tools_accelerate_off_black);
            contentView.setImageViewResource(R.id.iv_toolbar_eye, eyeOn ? R.drawable.ic_tools_eye_on_black : R.drawable.ic_tools_eye_off_black);
            contentView.setImageViewResource(R.id.iv_toolbar_data, dataOn ? R.drawable.ic_tools_data_on_black : R.drawable.ic_tools_data_off_black);
            contentView.setImageViewResource(R.id.iv_toolbar_wifi, wifiOn ? R.drawable.ic_tools_wifi_on_black : R.drawable.ic_tools_wifi_off_black);
            contentView.setImageViewResource(R.id.iv_toolbar_flashlight, flashOn ? R.drawable.ic_tools_flashlight_on_black : R.drawable.ic_tools_flashlight_off_black);
        } else {
            DebugLog.logWarning("NotificationUtils", "浅色");
            contentView.setInt(R.id.layout_tools, "setBackgroundColor", Color.WHITE);

            String wifi = "Wifi";
            if (!TextUtils.isEmpty(wifiName)) {
                wifi = wifiName.substring(1, wifiName.length() - 1);
                if (!wifi.equals("Connecting...")) {
                    wifiNeedsRefresh = true;
                }
            }
            if (!wifiOn) {
                wifiNeedsRefresh = true;
            }
            wifi = wifiOn ? wifi : "Wifi";

            contentView.setTextViewText(R.id.tools_wifi_tv, wifi);
            contentView.setTextColor(R.id.tools_accelerate_tv, boostOn ? Color.BLACK : Color.parseColor("#9F9F9F"));
            contentView.setTextColor(R.id.tools_eye_tv, eyeOn ? Color.BLACK : Color.parseColor("#9F9F9F"));
            contentView.setTextColor(R.id.tools_data_tv, dataOn ? Color.BLACK : Color.parseColor("#9F9F9F"));
            contentView.setTextColor(R.id.tools_wifi_tv, wifiOn ? Color.BLACK : Color.parseColor("#9F9F9F"));
            contentView.setTextColor(R.id.tools_flash_tv, flashOn ? Color.BLACK : Color.parseColor("#9F9F9F"));
            contentView.setImageViewResource(R.id.iv_toolbar_accelerate, boostOn ? R.drawable.ic_tools_accelerate_on_white : R.drawable.ic_tools_accelerate_off_white);
            contentView.setImageViewResource(R.id.iv_toolbar_eye, eyeOn ? R.drawable.ic_tools_eye_on_white : R.drawable.ic_tools_eye_off_white);
            contentView.setImageViewResource(R.id.iv_toolbar_data, dataOn ? R.drawable.ic_tools_data_on_white : R.drawable.ic_tools_data_off_white);
            contentView.setImageViewResource(R.id.iv_toolbar_wifi, wifiOn ? R.drawable.ic_tools_wifi_on_white : R.drawable.ic_tools_wifi_off_white);
            contentView.setImageViewResource(R.id.iv_toolbar_flashlight, flashOn ? R.drawable.ic_tools_flashlight_on_white : R.drawable.ic_tools_flashlight_off_white);
        }

        // Must match the channel id created in showNotification, because on Android O and later a
        // notification without an existing channel is not shown.
        String channel_id = "413413";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, channel_id)
                .setSmallIcon(R.drawable.ic_notify_statusbar)
                .setContent(contentView)
                .setContentIntent(contentIntent)
                .setWhen(0)
                .setAutoCancel(true)
                .setUsesChronometer(false);
        return builder.build();
    }

    /**
     * Entry point for every bar update. The first call after construction or after stop registers
     * this receiver and promotes the service with startForeground. Later calls only re-post under
     * id 413, which replaces the notification already shown.
     */
    public final void showNotification(
            boolean boostOn,
            boolean eyeOn,
            boolean dataOn,
            boolean wifiOn,
            boolean flashOn,
            String wifiName) {

        // Runs on every call. Creating a channel that already exists is allowed, and low
        // importance with no sound keeps the frequent updates silent.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("413413", "Channel human readable title", NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }

        // Registration and startForeground happen together, so isForeground also tells stop
        // whether there is a receiver to unregister.
        if (!isForeground) {
            Notification notification = buildNotification(
                    boostOn, eyeOn, dataOn, wifiOn, flashOn, wifiName);
            if (notification != null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(CONTENT_ACTION);
                intentFilter.addAction(BOOST_ACTION);
                intentFilter.addAction(EYE_ACTION);
                intentFilter.addAction(DATA_ACTION);
                intentFilter.addAction(WIFI_ACTION);
                intentFilter.addAction(FLASH_ACTION);
                intentFilter.addAction(WIFI_NAME_ACTION);
                // Only this app's notification buttons and ToolsEtyActivity send these actions, so
                // the receiver isn't exported. Before Android 13 the sender must hold this app's
                // signature permission instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    service.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    service.registerReceiver(this, intentFilter, service.getPackageName() + ".permission.TOOLS_BAR", null);
                }
                // Uses the same id 413 as the notify and cancel calls below, so later updates
                // replace this notification in place.
                service.startForeground(413, notification);
                isForeground = true;
            }
        } else {
            Notification notification = buildNotification(
                    boostOn, eyeOn, dataOn, wifiOn, flashOn, wifiName);

            if (notification != null) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    notificationManager.notify(413, notification);
                } else {
                    compatNotificationManager.notify(413, notification);
                }
            }
        }
    }

    /**
     * Does nothing unless the service is in the foreground. It clears the flag first, then cancels
     * id 413 and unregisters. An IllegalArgumentException from either call is ignored, and
     * stopForeground(true) still runs and removes the notification.
     */
    public final void stop() {
        if (isForeground) {
            isForeground = false;
            try {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    notificationManager.cancel(413);
                } else {
                    compatNotificationManager.cancel(413);
                }
                service.unregisterReceiver(this);
            } catch (IllegalArgumentException ignored) {
            }

            service.stopForeground(true);
        }
    }

    /**
     * Dispatches on the action string. Actions with no branch here, such as CONTENT_ACTION and
     * WIFI_NAME_ACTION from the filter, do nothing.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (BOOST_ACTION.equals(action)) {
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
            // context rather than an activity.
            service.startActivity(new Intent(service, HelloLauncherActivity.class)
                    .putExtra("EXTRA_DEEP_CLEAN", true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            EventBusHelper.post(new BoostPlaceholder());
            FirebaseTracker.getInstance().logEvent("toolbar_clean_click");
        } else if (EYE_ACTION.equals(action)) {
            // Toggles the eye overlay held in toolState. When it is hidden, the code either sends
            // the user to grant the overlay permission or adds the tinted overlay; when it is
            // shown, the code removes it. The labeled block lets a ROM-specific screen that opened
            // skip the generic settings screen.
            ToolState toolState = service.toolState;
            // Stays true unless a ROM branch runs out of screens to try, and only then does the
            // generic fallback run.
            boolean opened = true;
            handled:
            {
                if (!toolState.showing) {
                    if (!OverlayPermission.hasPermission(toolState.context)) {
                        // The permission screen leaves the app; like NetworkSwitcher's settings
                        // screens, the return from it shows no quit ad.
                        AppSettings.setFreezeQuitAds(true);
                        Context overlayContext = toolState.context;
                        // Each ROM branch tries its known permission screens in order and moves to
                        // the next when tryStartActivity returns false. For example, on MIUI at
                        // API 21 or later, if both editor activities fail, opened becomes false
                        // and the API 23+ fallback below runs.
                        if (Build.VERSION.SDK_INT >= 18) {
                            // try the ROM's own overlay permission screen first
                            romSettings:
                            {
                                if (RomChecker.isRom("MIUI")) {
                                    Intent settingsIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                    settingsIntent.putExtra("extra_pkgname", overlayContext.getPackageName());
                                    settingsIntent.setClassName("com.miui.securitycenter",
                                            "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                                    if (!OverlayPermission.tryStartActivity(overlayContext, settingsIntent)) {
                                        settingsIntent.setClassName("com.miui.securitycenter",
                                                "com.miui.permcenter.permissions.PermissionsEditorActivity");
                                        if (!OverlayPermission.tryStartActivity(overlayContext, settingsIntent)) {
                                            // Below API 21, the app details screen is MIUI's last
                                            // option.
                                            if (Build.VERSION.SDK_INT < 21) {
                                                Intent detailsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                                detailsIntent.setData(Uri.fromParts("package", overlayContext.getPackageName(), null));
                                                opened = OverlayPermission.tryStartActivity(overlayContext, detailsIntent);
                                            } else {
                                                opened = false;
                                            }
                                        }
                                    }
                                } else if (RomChecker.isRom("EMUI")) {
                                    Intent settingsIntent = new Intent();
                                    // Success here breaks out of romSettings with opened still
                                    // true, so the older screens are skipped.
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        settingsIntent.setClassName("com.huawei.systemmanager",
                                                "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
                                        if (OverlayPermission.tryStartActivity(overlayContext, settingsIntent)) {
                                            break romSettings;
                                        }
                                    }
                                    // The same intent is reused: the class name is overwritten and
                                    // showTabsNumber is added for these older screens.
                                    settingsIntent.setClassName("com.huawei.systemmanager",
                                            "com.huawei.notificationmanager.ui.NotificationManagmentActivity");
                                    settingsIntent.putExtra("showTabsNumber", 1);
                                    if (!OverlayPermission.tryStartActivity(overlayContext, settingsIntent)) {
                                        settingsIntent.setClassName("com.huawei.systemmanager",
                                                "com.huawei.permissionmanager.ui.MainActivity");
                                        if (!OverlayPermission.tryStartActivity(overlayContext, settingsIntent)) {
                                            opened = false;
                                        }
                                    }
                                } else if (RomChecker.isRom("FLYME")) {
                                    Intent settingsIntent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                                    settingsIntent.setClassName("com.meizu.safe.security",
                                            "com.meizu.safe.security.AppSecActivity");
                                    settingsIntent.putExtra("packageName", overlayContext.getPackageName());
                                    opened = OverlayPermission.tryStartActivity(overlayContext, settingsIntent);
                                } else if (RomChecker.isRom("OPPO")) {
                                    Intent settingsIntent = new Intent();
                                    settingsIntent.putExtra("packageName", overlayContext.getPackageName());
                                    settingsIntent.setAction("com.oppo.safe");
                                    settingsIntent.setClassName("com.oppo.safe",
                                            "com.oppo.safe.permission.floatwindow.FloatWindowListActivity");
                                    if (!OverlayPermission.tryStartActivity(overlayContext, settingsIntent)) {
                                        settingsIntent.setAction("com.color.safecenter");
                                        settingsIntent.setClassName("com.color.safecenter",
                                                "com.color.safecenter.permission.floatwindow.FloatWindowListActivity");
                                        if (!OverlayPermission.tryStartActivity(overlayContext, settingsIntent)) {
                                            settingsIntent.setAction("com.coloros.safecenter");
                                            settingsIntent.setClassName("com.coloros.safecenter",
                                                    "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity");
                                            opened = OverlayPermission.tryStartActivity(overlayContext, settingsIntent);
                                        }
                                    }
                                } else if (RomChecker.isRom("VIVO")) {
                                    Intent settingsIntent = new Intent("com.iqoo.secure");
                                    settingsIntent.setClassName("com.iqoo.secure", "com.iqoo.secure.MainActivity");
                                    opened = OverlayPermission.tryStartActivity(overlayContext, settingsIntent);
                                } else if (RomChecker.isRom("QIKU") || RomChecker.isRom("360")) {
                                    Intent settingsIntent = new Intent();
                                    settingsIntent.setClassName("com.android.settings",
                                            "com.android.settings.Settings$OverlaySettingsActivity");
                                    if (!OverlayPermission.tryStartActivity(overlayContext, settingsIntent)) {
                                        settingsIntent.setClassName("com.qihoo360.mobilesafe",
                                                "com.qihoo360.mobilesafe.ui.index.AppEnterActivity");
                                        opened = OverlayPermission.tryStartActivity(overlayContext, settingsIntent);
                                    }
                                } else if (RomChecker.isRom("SMARTISAN") && Build.VERSION.SDK_INT < 23) {
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        Intent settingsIntent = new Intent("com.smartisanos.security.action.SWITCHED_PERMISSIONS_NEW");
                                        settingsIntent.setClassName("com.smartisanos.security",
                                                "com.smartisanos.security.SwitchedPermissions");
                                        settingsIntent.putExtra("index", 17);
                                        opened = OverlayPermission.tryStartActivity(overlayContext, settingsIntent);
                                    } else {
                                        Intent settingsIntent = new Intent("com.smartisanos.security.action.SWITCHED_PERMISSIONS");
                                        settingsIntent.setClassName("com.smartisanos.security",
                                                "com.smartisanos.security.SwitchedPermissions");
                                        settingsIntent.putExtra("permission",
                                                new String[]{"android.permission.SYSTEM_ALERT_WINDOW"});
                                        opened = OverlayPermission.tryStartActivity(overlayContext, settingsIntent);
                                    }
                                } else {
                                    // An unrecognized ROM goes straight to the generic screen.
                                    opened = false;
                                }
                            }
                            if (opened) {
                                break handled;
                            }
                        }
                        // Generic overlay permission screen. It is reached when no ROM screen
                        // opened, or directly below API 18, and below API 23 nothing further is
                        // tried. NEW_TASK lets it start from a non-activity context.
                        if (Build.VERSION.SDK_INT >= 23) {
                            Intent settingsIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                            settingsIntent.setData(Uri.parse("package:" + overlayContext.getPackageName()));
                            settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            overlayContext.startActivity(settingsIntent);
                        }
                    } else if (!toolState.showing) {
                        toolState.showing = true;
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                        // From API 26 apps may only use TYPE_APPLICATION_OVERLAY for such windows;
                        // earlier versions use TYPE_SYSTEM_ALERT.
                        params.type = Build.VERSION.SDK_INT >= 26
                                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                        // Not focusable and not touchable, so touches and keys pass to the apps
                        // beneath. The layout flags let the window extend past the normal screen
                        // bounds.
                        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                        params.format = PixelFormat.TRANSLUCENT;
                        Display defaultDisplay = toolState.windowManager.getDefaultDisplay();
                        Point point = new Point();
                        // getRealSize includes the system bar areas, and ToolState.getExtraHeight
                        // adds further height on top of that.
                        defaultDisplay.getRealSize(point);
                        params.width = point.x;
                        params.height = point.y + ToolState.getExtraHeight(toolState.context);
                        // An alpha of 67 out of 255 gives about 26% opacity, so the tint covers
                        // the screen without hiding it.
                        toolState.overlayView.setBackgroundColor(Color.argb(67, 128, 116, 37));
                        toolState.windowManager.addView(toolState.overlayView, params);
                    }
                } else if (toolState.showing) {
                    // The flag is cleared before removeView, and the same view object is added
                    // again on the next toggle.
                    toolState.showing = false;
                    toolState.windowManager.removeView(toolState.overlayView);
                }
            }
            // Runs after every eye outcome, including a permission screen, so the icon follows
            // toolState.showing.
            service.refreshToolsBar();
            FirebaseTracker.getInstance().logEvent("toolbar_eye_click");
        } else if (DATA_ACTION.equals(action)) {
            // The toggle is left to the service, and the bar is not refreshed from here.
            service.toggleDis();
            FirebaseTracker.getInstance().logEvent("toolbar_data_click");
        } else if (WIFI_ACTION.equals(action)) {
            // Taps are ignored while the gate is closed. Trace: with wifi off, a tap closes the
            // gate and shows a placeholder bar with wifi on and " Connecting... ".
            // buildNotification leaves the gate closed for that, so further taps do nothing until
            // a refresh renders a real name or wifi off.
            if (wifiNeedsRefresh) {
                wifiNeedsRefresh = false;
                if (!service.wifiController.isWifiEnabled()) {
                    // Shows the placeholder at once and passes the service's current states for
                    // the other tools. Boost counts as on while the cache has not expired.
                    service.barManager.showNotification(!service.cacheExpired, service.toolState.showing,
                            service.wifiController.isMobileDataActive(), true, service.flashlightOn, " Connecting... ");
                }
                service.handleWifiClick();
            }
            FirebaseTracker.getInstance().logEvent("toolbar_wifi_click");
        } else if (FLASH_ACTION.equals(action)) {
            // When the flashlight is off it calls setTorch(true); when it is on it calls turnOff.
            // The refresh that follows redraws the icon from service.flashlightOn.
            if (!service.flashlightOn) {
                FlashlightManager.getInstance().setTorch(!service.flashlightOn);
            } else {
                FlashlightManager.getInstance().turnOff();
            }
            service.refreshToolsBar();
            FirebaseTracker.getInstance().logEvent("toolbar_flashlight_click");
        }
    }
}
