/*
 * Runs once per time tick on the io scheduler and compares the current time with fixed clock
 * strings to decide which notifications to post. At 18:00:00 it shows a local reminder to set this
 * app as default launcher; at 13:00:00 and 18:01:00 it fetches a theme recommendation; at 12:30:00
 * and 19:00:00, when new-emoji reminders are on, it fetches an emoji recommendation. Network
 * results arrive on the main thread, and their handles are stored on KeepService so its onDestroy
 * can dispose them. The emitter completes after the checks without emitting items, while the
 * requests continue independently.
 */
package home.emoji.themes.wallpapers.funny.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.NotificationTarget;
import com.google.android.apps.nexuslauncher.HelloLauncherActivity;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.navigation.Navigator;
import home.emoji.themes.wallpapers.funny.base.rx.ErrorConsumer;
import home.emoji.themes.wallpapers.funny.base.rx.ValueConsumer;
import home.emoji.themes.wallpapers.funny.iconconfig.AppIcons;
import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiSortModel;
import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;
import home.emoji.themes.wallpapers.funny.data.network.ServerClient;
import home.emoji.themes.wallpapers.funny.data.network.response.ApiResponse;
import home.emoji.themes.wallpapers.funny.data.network.response.ThemeResponse;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.ui.guide.launcher.GuideHelper;
import home.emoji.themes.wallpapers.funny.util.ColorUtils;
import home.emoji.themes.wallpapers.funny.util.PackageUtils;
import home.emoji.themes.wallpapers.funny.util.RxUtils;
import home.emoji.themes.wallpapers.funny.util.TimeUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

final class TimedNotificationTask implements FlowableOnSubscribe {

    /**
     * Supplies the Context for every notification and holds the theme and emoji subscription
     * handles.
     */
    private final KeepService service;

    TimedNotificationTask(KeepService service1) {
        this.service = service1;
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        KeepService service1 = this.service;
        String titleText;
        // The clock is read again for every comparison, and each check matches only when the
        // returned text equals the fixed string exactly, so a tick at any other moment posts
        // nothing.
        if (TimeUtils.getCurrentTime().equals("18:00:00")) {
            // The reminder is shown only while this app is not the default launcher.
            if (!GuideHelper.isDefaultLauncherSet(service1)) {
                titleText = LauncherApplication.getInstance().getString(R.string.guide_set_default_launcher_title);
                String contentText = LauncherApplication.getInstance().getString(R.string.guide_set_default_launcher_content);
                FirebaseTracker.getInstance().logEventWithDeviceId("notification_dailysetdesktop_show");
                // Tapping the button opens the launcher intent built with arguments 2 and 0.
                Intent resultIntent1 = Navigator.createLauncherIntent(service1, 2, 0);
                // Request codes 1, 2 and 3 keep the three PendingIntents apart;
                // FLAG_CANCEL_CURRENT replaces an earlier one with the same code along with its
                // extras, and FLAG_IMMUTABLE stops the receiving side from altering it.
                PendingIntent setPendingIntent = PendingIntent.getActivity(service1, 1, resultIntent1, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                RemoteViews notificationView = new RemoteViews(service1.getPackageName(), R.layout.notification_set_default_launcher);
                notificationView.setTextViewText(R.id.tv_notification_title, titleText);
                notificationView.setTextViewText(R.id.tv_notification_content, contentText);
                notificationView.setOnClickPendingIntent(R.id.btn_setLaunch, setPendingIntent);
                // Notification ids 276, 277 and 278 separate the launcher, theme and emoji
                // notifications; all three use channel "111".
                int notifyID = 276;
                String CHANNEL_ID = "111";
                NotificationCompat.Builder builder = new NotificationCompat.Builder(service1, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_notify_statusbar)//设置通知图标
                        .setOngoing(false)//ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
                        .setContent(notificationView)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setAutoCancel(true)
                        .setDefaults(19);
                ColorUtils.showNotification(service1, CHANNEL_ID, notifyID, builder.build());
            }
        }

        // The theme request runs at two fixed times; 18:01:00 falls one minute after the launcher
        // reminder check above.
        if (TimeUtils.getCurrentTime().equals("13:00:00") || TimeUtils.getCurrentTime().equals("18:01:00")) {
            this.service.themeRecommendSubscription = ServerClient.Holder.INSTANCE.api
                    .getThemeRecommendList()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ValueConsumer<ThemeResponse>() {
                                   @Override
                                   public void accept(ThemeResponse themeResponse) throws Exception {
                                       super.accept(themeResponse);
                                       if (themeResponse.code == 200) {
                                           ArrayList<ThemeModel> themeList = themeResponse.themes;
                                           // A non-200 code or an empty theme list ends here with
                                           // no push.
                                           if (!ValueChecks.isEmpty(themeList)) {
                                               ThemeModel model = themeList.get(0);
                                               // Only the first theme in the list is considered,
                                               // and only if its id differs from the last one
                                               // recommended, so the same theme is not pushed on
                                               // consecutive matches.
                                               if (ValueChecks.isValid(model) && model.themeId != AppSettings.getLastRecommendThemeId()) {
                                                   // No push when that theme package is already the
                                                   // current theme.
                                                   if (!ValueChecks.isEqual(AppIcons.currentThemePackage(), model.packageName)) {
                                                       List<String> packageAppList = PackageUtils.getNonSystemPackages();
                                                       if (ValueChecks.isValid(packageAppList)) {
                                                           // A match among installed non-system packages
                                                           // returns from accept, leaving neither a
                                                           // notification nor a saved id.
                                                           for (String item : packageAppList) {
                                                               if (ValueChecks.isEqual(item, model.packageName)) {
                                                                   // 表示该主题已经安装不需要推送
                                                                   return;
                                                               }
                                                           }
                                                       }
                                                       // The id is saved before anything is shown, so if
                                                       // building the notification fails, this theme still
                                                       // counts as recommended.
                                                       AppSettings.setLastRecommendThemeId(model.themeId);
                                                       Context context = TimedNotificationTask.this.service;
                                                       String CHANNEL_ID = "111";
                                                       // Both the show and the click events are logged
                                                       // here, when the notification is posted.
                                                       FirebaseTracker.getInstance().logEventWithDeviceId("notification_themerecommend_show");
                                                       FirebaseTracker.getInstance().logEventWithDeviceId("notification_themerecommend_click");
                                                       // Tapping opens HelloLauncherActivity with launcher
                                                       // type 1 and the theme model as an extra;
                                                       // FLAG_ACTIVITY_NEW_TASK is required to start an
                                                       // activity from a service context.
                                                       Intent resultIntent = new Intent(context, HelloLauncherActivity.class);
                                                       resultIntent.putExtra("EXTRA_OPEN_LAUNCHER_TYPE", 1);
                                                       resultIntent.putExtra("EXTRA_RECOMMEND_THEME_MODEL", model);
                                                       resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                       int pushActionId = 2;
                                                       PendingIntent setPendingIntent = PendingIntent.getActivity(context, pushActionId, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                                       RemoteViews notificationView = new RemoteViews(context.getPackageName(), R.layout.dialog_theme_recommed);
                                                       ThemeModel item = model;


                                                       String contentText = LauncherApplication.getInstance().getString(R.string.theme_recommed_content);
                                                       // Every "XX" in the text becomes the title padded
                                                       // with a space on each side; with title Ocean, "Get
                                                       // XX now" becomes "Get  Ocean  now". The check
                                                       // always passes here because model was validated
                                                       // above.
                                                       contentText = ValueChecks.isValid(item) ? contentText.replace("XX", " " + item.title + " ") : contentText;
                                                       notificationView.setTextViewText(R.id.tv_theme_name, contentText);
                                                       notificationView.setOnClickPendingIntent(R.id.btn_getTheme, setPendingIntent);

                                                       Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                                                               .setSmallIcon(R.drawable.ic_notify_statusbar)//设置通知图标
                                                               .setOngoing(false)//ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
                                                               .setContent(notificationView)
                                                               .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                                               .setAutoCancel(true)
                                                               .setDefaults(19)
                                                               .build();
                                                       int notifyID = 277;
                                                       // Glide loads popUpsUrl, or "" when it is null, into
                                                       // iv_theme_image and re-posts the notification under
                                                       // the same id 277 once the bitmap is ready; the call
                                                       // at the end shows it first without the image.
                                                       NotificationTarget notificationTarget = new NotificationTarget(context, R.id.iv_theme_image, notificationView, notification, notifyID);
                                                       Glide.with(context)
                                                               .asBitmap()
                                                               .load(item.popUpsUrl != null ? item.popUpsUrl : "")
                                                               .into(notificationTarget);
                                                       ColorUtils.showNotification(context, CHANNEL_ID, notifyID, notification);
                                                   }
                                               }
                                           }
                                       }
                                   }
                               }
                            , new ErrorConsumer() {
                                @Override
                                public void accept(Throwable throwable) {
                                    super.accept(throwable);
                                    // Disposes only this request; the next matching tick starts a
                                    // new one.
                                    RxUtils.dispose(service.themeRecommendSubscription);
                                }
                            }
                    );
        }
        if (TimeUtils.getCurrentTime().equals("12:30:00") || TimeUtils.getCurrentTime().equals("19:00:00")) {
            // Emoji pushes happen only while the new-emoji reminder preference is on.
            if (LauncherPrefs.isNewEmojiRemind()) {
                this.service.emojiRecommendSubscription = ServerClient.Holder.INSTANCE.api
                        .getRecommendEmoji().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ValueConsumer<ApiResponse<EmojiSortModel>>() {
                                       @Override
                                       public void accept(ApiResponse<EmojiSortModel> emojiResponse) throws Exception {
                                           super.accept(emojiResponse);
                                           // Requires isSuccess and valid data; any other response
                                           // is ignored.
                                           if (emojiResponse.isSuccess() && ValueChecks.isValid(emojiResponse.data)) {
                                               EmojiSortModel model = emojiResponse.data;
                                               ArrayList<Integer> recommendIdList = LauncherPrefs.getEmojiRecommendList();
                                               // A sort id already in the stored list is skipped; a
                                               // new one is added before notifying, so each id is
                                               // pushed only once while the list keeps it.
                                               if (ValueChecks.isEmpty(recommendIdList) || !recommendIdList.contains(model.emojiSortId)) {
                                                   LauncherPrefs.addEmojiRecommend(model.emojiSortId);
                                                   Context context = TimedNotificationTask.this.service;
                                                   String CHANNEL_ID = "111";
                                                   Intent resultIntent = new Intent(context, HelloLauncherActivity.class);
                                                   // Launcher type 4 and request code 3 set this tap
                                                   // target apart from the theme one.
                                                   resultIntent.putExtra("EXTRA_OPEN_LAUNCHER_TYPE", 4);
                                                   resultIntent.putExtra("EXTRA_RECOMMEND_EMOJI_SORT_MODEL", model);
                                                   resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                   int pushActionId = 3;
                                                   PendingIntent setPendingIntent = PendingIntent.getActivity(context, pushActionId, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                                   RemoteViews notificationView = new RemoteViews(context.getPackageName(), R.layout.notify_new_emoji_recommend_layout);
                                                   EmojiSortModel item = model;


                                                   String contentText = LauncherApplication.getInstance().getString(R.string.emoji_recommend_content);
                                                   contentText = ValueChecks.isValid(item) ? contentText.replace("XX", " " + item.getTitle() + " ") : contentText;
                                                   notificationView.setTextViewText(R.id.notify_new_emoji_title, contentText);
                                                   // Here the whole content view is the tap target, not
                                                   // a separate button.
                                                   notificationView.setOnClickPendingIntent(R.id.notify_new_emoji_content, setPendingIntent);
                                                   NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                                                           .setSmallIcon(R.drawable.ic_notify_statusbar)//设置通知图标
                                                           .setOngoing(false)//ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
                                                           .setContent(notificationView)
                                                           .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                                           .setAutoCancel(true)
                                                           .setDefaults(19);
                                                   int notifyID = 278;
                                                   ColorUtils.showNotification(context, CHANNEL_ID, notifyID, builder.build());
                                               }
                                           }
                                       }
                                   }
                                , new ErrorConsumer() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        super.accept(throwable);
                                        // As in the theme branch, only this request's handle is
                                        // disposed.
                                        RxUtils.dispose(service.emojiRecommendSubscription);
                                    }
                                }
                        );
            }
        }

        // Completes without emitting any item, so the Flowable ends right away; the network
        // requests above keep running on their own subscriptions.
        emitter.onComplete();
    }
}
