/*
 * Fully qualified class names of activities, grouped as constants; AppLifecycleCallbacks matches a
 * stopped activity's class name exactly against adActivityNames to tell ad SDK screens apart.
 */
package home.emoji.themes.wallpapers.funny.data.constants;

public final class ActivityNames {
    public static final String[] adActivityNames = new String[]{
            "com.google.android.gms.ads.AdActivity",
            "com.pingstart.adsdk.InterstitialAdActivity",
            "com.facebook.ads.InterstitialAdActivity",
            "com.facebook.ads.AudienceNetworkActivity"
    };

    public static final String[] contactsActivityNames = new String[]{
            "com.android.contacts.activities.DialtactsActivity",
            "com.android.contacts.activities.PeopleActivity"
    };
}
