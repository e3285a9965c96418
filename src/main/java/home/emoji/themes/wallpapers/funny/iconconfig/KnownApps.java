/*
 * Lists activity class names and package names of common system and third-party apps, then a block
 * of numbered aliases that reuse those values. All fields are public static and not final, so any
 * code can reassign them at run time. Each alias copies its source's value when the class
 * initializes, so it does not follow later changes to that source.
 */
package home.emoji.themes.wallpapers.funny.iconconfig;

@SuppressWarnings("unused")
public final class KnownApps {

    /**
     * Full activity class names of dialer screens; the aliases below call them DIALER_CLASS_1 and
     * DIALER_CLASS_2.
     */
    public static String DIALTACTS_GOOGLE = "com.google.android.dialer.extensions.GoogleDialtactsActivity";
    public static String DIALER_TWELVE_KEY = "com.android.dialer.TwelveKeyDialer";

    // 通话
    public static String DIALTACTS_CONTACTS = "com.android.contacts.activities.DialtactsActivity";
    /**
     * These contacts and dialer entries feed DIALER_CLASS_3 and 4 and CONTACTS_CLASS_1 and 2.
     */
    public static String DIALTACTS_AOSP = "com.android.dialer.DialtactsActivity";
    public static String PEOPLE_ACTIVITY = "com.android.contacts.activities.PeopleActivity";
    public static String DIALTACTS_CONTACTS_ENTRY = "com.google.android.contacts.DialtactsContactsEntryActivity";
    /**
     * Conversation list activities of three messaging apps, aliased as MESSAGING_CLASS_1 to 3.
     */
    public static String SMS_CONVERSATION_LIST = "com.android.mms.ui.ConversationList";
    public static String MESSAGING_CONVERSATION_LIST = "com.android.messaging.ui.conversationlist.ConversationListActivity";
    public static String GOOGLE_MESSAGING_CONVERSATION_LIST = "com.google.android.apps.messaging.ui.ConversationListActivity";

    /**
     * Aliased below as MESSAGING_PACKAGE_3.
     */
    public static String SMS_CONVERSATION_COMPOSER = "com.android.mms.ui.ConversationComposer";

    /**
     * App store packages, aliased as STORE_PACKAGE_1 to 3.
     */
    public static String PLAY_STORE_PACKAGE = "com.android.vending";
    public static String PLAY_STORE_FINSKY_PACKAGE = "com.google.android.finsky";
    public static String RECOMMEND_CENTER_PACKAGE = "com.gau.diy.recomendcenter";
    public static String GMAIL_PACKAGE = "com.google.android.gm";
    /**
     * Calendar and clock packages, grouped below as CALENDAR_PACKAGE_1 and 2 and CLOCK_PACKAGE_1
     * to 3.
     */
    public static String GOOGLE_CALENDAR_PACKAGE = "com.google.android.calendar";
    public static String CALENDAR_PACKAGE = "com.android.calendar";
    public static String GOOGLE_CLOCK_PACKAGE = "com.google.android.deskclock";
    public static String ALARM_CLOCK_PACKAGE = "com.android.alarmclock";
    public static String CLOCK_PACKAGE = "com.android.deskclock";
    /**
     * Gallery activities from the stock app and several device makers' builds, aliased as
     * GALLERY_CLASS_1 to 6.
     */
    public static String GALLERY_ACTIVITY = "com.android.gallery3d.app.GalleryActivity";
    public static String GALLERY_VIVO_ACTIVITY = "com.android.gallery3d.vivo.GalleryTabActivity";
    public static String GOOGLE_PHOTOS_ACTIVITY = "com.google.android.apps.photos.home.HomeActivity";
    public static String SAMSUNG_GALLERY_ACTIVITY = "com.sec.android.gallery3d.app.GalleryOpaqueActivity";
    public static String MIUI_GALLERY_ACTIVITY = "com.miui.gallery.activity.HomePageActivity";
    public static String HUAWEI_GALLERY_ACTIVITY = "com.huawei.gallery.app.GalleryMain";
    public static String EMPTY = "";
    /**
     * Stock and vendor calculator activities, aliased as CALCULATOR_CLASS_1 and 2.
     */
    public static String CALCULATOR_ACTIVITY = "com.android.calculator2.Calculator";
    public static String VIVO_CALCULATOR_ACTIVITY = "com.android.bbkcalculator.Calculator";

    /**
     * Launcher activity of the system documents app, aliased below as DOWNLOADS_CLASS.
     */
    public static String FILE_MANAGER_ACTIVITY = "com.android.documentsui.LauncherActivity";
    public static String MUSIC_BROWSER_ACTIVITY = "com.android.music.MusicBrowserActivity";
    public static String VIVO_MUSIC_WIDGET_ACTIVITY = "com.android.bbkmusic.WidgetToTrackActivity";
    /**
     * Entry activities of social, maps, camera and browser apps, each given below as a single
     * alias or a numbered pair.
     */
    public static String FACEBOOK_LOGIN_ACTIVITY = "com.facebook.katana.LoginActivity";
    public static String TWITTER_START_ACTIVITY = "com.twitter.android.StartActivity";
    public static String GOOGLE_MAPS_ACTIVITY = "com.google.android.maps.MapsActivity";
    public static String BAIDU_MAPS_ACTIVITY = "com.baidu.baidumaps.WelcomeScreen";
    public static String CAMERA_ACTIVITY = "com.android.camera.CameraActivity";
    public static String CHROME_MAIN_ACTIVITY = "com.google.android.apps.chrome.Main";

    public static String FILE_NAVIGATION_ACTIVITY = "com.cyanogenmod.filemanager.activities.NavigationActivity";


    /**
     * Plain package names, for apps named by package rather than by activity.
     */
    public static String CHROME_PACKAGE = "com.android.chrome";
    public static String MESSENGER_PACKAGE = "com.facebook.orca";
    public static String BROWSER_PACKAGE = "com.android.browser";

    public static String SAMSUNG_BROWSER_PACKAGE = "com.sec.android.app.sbrowser";
    public static String YOUTUBE_PACKAGE = "com.google.android.youtube";
    public static String WHATSAPP_PACKAGE = "com.whatsapp";
    public static String SOUND_RECORDER_PACKAGE = "com.android.soundrecorder";
    public static String GOOGLE_MESSAGING_PACKAGE = "com.google.android.apps.messaging";
    public static String SMS_PACKAGE = "com.android.mms";

    // The names AppIcons matches components by, each one of the values above.
    public static String BROWSER_PACKAGE_1 = BROWSER_PACKAGE;
    public static String BROWSER_PACKAGE_2 = SAMSUNG_BROWSER_PACKAGE;
    /**
     * A value copied here stays as it was at class initialization; assigning CHROME_MAIN_ACTIVITY
     * later leaves CHROME_CLASS unchanged.
     */
    public static String CHROME_CLASS = CHROME_MAIN_ACTIVITY;
    public static String CAMERA_CLASS = CAMERA_ACTIVITY;
    /**
     * Numbered aliases such as DIALER_CLASS_1 to 4 list alternative names for the same kind of
     * app.
     */
    public static String DIALER_CLASS_1 = DIALTACTS_GOOGLE;
    public static String DIALER_CLASS_2 = DIALER_TWELVE_KEY;
    public static String DIALER_CLASS_3 = DIALTACTS_CONTACTS;
    public static String DIALER_CLASS_4 = DIALTACTS_AOSP;
    public static String CONTACTS_CLASS_1 = PEOPLE_ACTIVITY;
    public static String CONTACTS_CLASS_2 = DIALTACTS_CONTACTS_ENTRY;
    public static String MESSAGING_CLASS_1 = SMS_CONVERSATION_LIST;
    public static String MESSAGING_CLASS_2 = MESSAGING_CONVERSATION_LIST;
    public static String MESSAGING_CLASS_3 = GOOGLE_MESSAGING_CONVERSATION_LIST;
    public static String MESSAGING_PACKAGE_1 = GOOGLE_MESSAGING_PACKAGE;
    public static String MESSAGING_PACKAGE_2 = SMS_PACKAGE;
    public static String MESSAGING_PACKAGE_3 = SMS_CONVERSATION_COMPOSER;
    /**
     * The three store aliases take package names, not activity class names.
     */
    public static String STORE_PACKAGE_1 = PLAY_STORE_PACKAGE;
    public static String STORE_PACKAGE_2 = PLAY_STORE_FINSKY_PACKAGE;
    public static String STORE_PACKAGE_3 = RECOMMEND_CENTER_PACKAGE;
    public static String MAIL_PACKAGE = GMAIL_PACKAGE;
    public static String CALENDAR_PACKAGE_1 = GOOGLE_CALENDAR_PACKAGE;
    public static String CALENDAR_PACKAGE_2 = CALENDAR_PACKAGE;
    public static String CLOCK_PACKAGE_1 = GOOGLE_CLOCK_PACKAGE;
    public static String CLOCK_PACKAGE_2 = ALARM_CLOCK_PACKAGE;
    public static String CLOCK_PACKAGE_3 = CLOCK_PACKAGE;
    /**
     * Gallery aliases follow the order of the gallery constants above.
     */
    public static String GALLERY_CLASS_1 = GALLERY_ACTIVITY;
    public static String GALLERY_CLASS_2 = GALLERY_VIVO_ACTIVITY;
    public static String GALLERY_CLASS_3 = GOOGLE_PHOTOS_ACTIVITY;
    public static String GALLERY_CLASS_4 = SAMSUNG_GALLERY_ACTIVITY;
    public static String GALLERY_CLASS_5 = MIUI_GALLERY_ACTIVITY;
    public static String GALLERY_CLASS_6 = HUAWEI_GALLERY_ACTIVITY;
    public static String GALLERY_CLASS_7 = EMPTY;
    public static String CALCULATOR_CLASS_1 = CALCULATOR_ACTIVITY;
    public static String CALCULATOR_CLASS_2 = VIVO_CALCULATOR_ACTIVITY;
    /**
     * DOWNLOADS_CLASS holds the documents app's launcher activity.
     */
    public static String DOWNLOADS_CLASS = FILE_MANAGER_ACTIVITY;
    public static String MUSIC_CLASS_1 = MUSIC_BROWSER_ACTIVITY;
    public static String MUSIC_CLASS_2 = VIVO_MUSIC_WIDGET_ACTIVITY;
    public static String FACEBOOK_CLASS = FACEBOOK_LOGIN_ACTIVITY;
    public static String TWITTER_CLASS = TWITTER_START_ACTIVITY;
    public static String MAPS_CLASS_1 = GOOGLE_MAPS_ACTIVITY;
    public static String MAPS_CLASS_2 = BAIDU_MAPS_ACTIVITY;
    public static String FILE_BROWSER_CLASS = FILE_NAVIGATION_ACTIVITY;
    /**
     * Both of these aliases hold package names.
     */
    public static String MESSENGER_CLASS = MESSENGER_PACKAGE;
    public static String RECORDER_PACKAGE = SOUND_RECORDER_PACKAGE;
}
