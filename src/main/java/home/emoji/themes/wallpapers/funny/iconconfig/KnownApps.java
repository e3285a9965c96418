package home.emoji.themes.wallpapers.funny.iconconfig;

@SuppressWarnings("unused")
public final class KnownApps {

    public static String DIALTACTS_GOOGLE = "com.google.android.dialer.extensions.GoogleDialtactsActivity";
    public static String DIALER_TWELVE_KEY = "com.android.dialer.TwelveKeyDialer";

    // 通话
    public static String DIALTACTS_CONTACTS = "com.android.contacts.activities.DialtactsActivity";
    public static String DIALTACTS_AOSP = "com.android.dialer.DialtactsActivity";
    public static String PEOPLE_ACTIVITY = "com.android.contacts.activities.PeopleActivity";
    public static String DIALTACTS_CONTACTS_ENTRY = "com.google.android.contacts.DialtactsContactsEntryActivity";
    public static String SMS_CONVERSATION_LIST = "com.android.mms.ui.ConversationList";
    public static String MESSAGING_CONVERSATION_LIST = "com.android.messaging.ui.conversationlist.ConversationListActivity";
    public static String GOOGLE_MESSAGING_CONVERSATION_LIST = "com.google.android.apps.messaging.ui.ConversationListActivity";

    public static String SMS_CONVERSATION_COMPOSER = "com.android.mms.ui.ConversationComposer";

    public static String PLAY_STORE_PACKAGE = "com.android.vending";
    public static String PLAY_STORE_FINSKY_PACKAGE = "com.google.android.finsky";
    public static String RECOMMEND_CENTER_PACKAGE = "com.gau.diy.recomendcenter";
    public static String GMAIL_PACKAGE = "com.google.android.gm";
    public static String GOOGLE_CALENDAR_PACKAGE = "com.google.android.calendar";
    public static String CALENDAR_PACKAGE = "com.android.calendar";
    public static String GOOGLE_CLOCK_PACKAGE = "com.google.android.deskclock";
    public static String ALARM_CLOCK_PACKAGE = "com.android.alarmclock";
    public static String CLOCK_PACKAGE = "com.android.deskclock";
    public static String GALLERY_ACTIVITY = "com.android.gallery3d.app.GalleryActivity";
    public static String GALLERY_VIVO_ACTIVITY = "com.android.gallery3d.vivo.GalleryTabActivity";
    public static String GOOGLE_PHOTOS_ACTIVITY = "com.google.android.apps.photos.home.HomeActivity";
    public static String SAMSUNG_GALLERY_ACTIVITY = "com.sec.android.gallery3d.app.GalleryOpaqueActivity";
    public static String MIUI_GALLERY_ACTIVITY = "com.miui.gallery.activity.HomePageActivity";
    public static String HUAWEI_GALLERY_ACTIVITY = "com.huawei.gallery.app.GalleryMain";
    public static String EMPTY = "";
    public static String CALCULATOR_ACTIVITY = "com.android.calculator2.Calculator";
    public static String VIVO_CALCULATOR_ACTIVITY = "com.android.bbkcalculator.Calculator";

    public static String FILE_MANAGER_ACTIVITY = "com.android.documentsui.LauncherActivity";
    public static String MUSIC_BROWSER_ACTIVITY = "com.android.music.MusicBrowserActivity";
    public static String VIVO_MUSIC_WIDGET_ACTIVITY = "com.android.bbkmusic.WidgetToTrackActivity";
    public static String FACEBOOK_LOGIN_ACTIVITY = "com.facebook.katana.LoginActivity";
    public static String TWITTER_START_ACTIVITY = "com.twitter.android.StartActivity";
    public static String GOOGLE_MAPS_ACTIVITY = "com.google.android.maps.MapsActivity";
    public static String BAIDU_MAPS_ACTIVITY = "com.baidu.baidumaps.WelcomeScreen";
    public static String CAMERA_ACTIVITY = "com.android.camera.CameraActivity";
    public static String CHROME_MAIN_ACTIVITY = "com.google.android.apps.chrome.Main";

    public static String FILE_NAVIGATION_ACTIVITY = "com.cyanogenmod.filemanager.activities.NavigationActivity";


    public static String CHROME_PACKAGE = "com.android.chrome";
    public static String MESSENGER_PACKAGE = "com.facebook.orca";
    public static String BROWSER_PACKAGE = "com.android.browser";

    public static String SAMSUNG_BROWSER_PACKAGE = "com.sec.android.app.sbrowser";
    public static String YOUTUBE_PACKAGE = "com.google.android.youtube";
    public static String WHATSAPP_PACKAGE = "com.whatsapp";
    public static String SOUND_RECORDER_PACKAGE = "com.android.soundrecorder";
    public static String GOOGLE_MESSAGING_PACKAGE = "com.google.android.apps.messaging";
    public static String SMS_PACKAGE = "com.android.mms";

}
