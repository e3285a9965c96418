/*
 * Gives the app one static call per screen launch. Most methods pair a target activity with a
 * small IntentConfigurer that writes that screen's extras. They then hand both to the inherited
 * ActivityLauncher.startActivity, which builds the intent, runs the configurer and logs any
 * throwable instead of passing it on. The Activity overloads serve callers that hold an activity,
 * and the Context ones serve the rest. The two create methods only build and return an intent for
 * the caller to fire later.
 */
package home.emoji.themes.wallpapers.funny.base.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.apps.nexuslauncher.HelloLauncherActivity;

import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiSortModel;
import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;
import home.emoji.themes.wallpapers.funny.data.model.diy.WallpaperModel;
import home.emoji.themes.wallpapers.funny.search.DesktopSearchActivity;
import home.emoji.themes.wallpapers.funny.ui.diy.DIYWallpaperActivity;
import home.emoji.themes.wallpapers.funny.ui.diy.theme.ThemePreviewActivity;
import home.emoji.themes.wallpapers.funny.ui.diy.wallpaper.WallpaperCropActivity;
import home.emoji.themes.wallpapers.funny.ui.diy.wallpaper.WallpaperPreviewActivity;
import home.emoji.themes.wallpapers.funny.ui.emoji.EmojiActivity;
import home.emoji.themes.wallpapers.funny.ui.emoji.EmojiDetailActivity;
import home.emoji.themes.wallpapers.funny.ui.guide.TransparentActivity;
import home.emoji.themes.wallpapers.funny.ui.web.WebActivity;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

import java.util.ArrayList;

public final class Navigator extends ActivityLauncher {

    /**
     * Starts the activity directly rather than through startActivity, so an exception from the
     * launch reaches the caller instead of being logged.
     */
    public static void openEmoji(Context context) {
        context.startActivity(new Intent(context, EmojiActivity.class));
    }

    /**
     * Uses the protected Context overload, which is reachable because Navigator extends
     * ActivityLauncher.
     */
    public static void openEmojiDetail(Context context, EmojiSortModel sortModel) {
        startActivity(context, EmojiDetailActivity.class, new EmojiDetailConfigurer(sortModel));
    }

    public static void openDiyWallpapers(Activity launchFrom, int diyType) {
        startActivity(launchFrom, DIYWallpaperActivity.class, new DiyTypeConfigurer(diyType));
    }

    public static void openWallpaperPreview(Activity launchFrom, int currPosition, ArrayList<WallpaperModel> wallpaperModels, boolean isLocal) {
        startActivity(launchFrom, WallpaperPreviewActivity.class, new WallpaperListConfigurer(isLocal, currPosition, wallpaperModels));
    }

    public static void openWallpaperCrop(Activity launchFrom, String url) {
        startActivity(launchFrom, WallpaperCropActivity.class, new WallpaperUrlConfigurer(url));
    }

    public static void openThemePreview(Activity launchFrom, ThemeModel themeModel) {
        startActivity(launchFrom, ThemePreviewActivity.class, new ThemePreviewConfigurer(themeModel));
    }

    public static void openWeb(Activity launchFrom, String url) {
        startActivity(launchFrom, WebActivity.class, new WebUrlConfigurer(url));
    }

    /**
     * TransparentConfigurer sets FLAG_ACTIVITY_NEW_TASK, which Android needs when the Context is
     * not an activity.
     */
    public static void openTransparent(Context context, int type) {
        startActivity(context, TransparentActivity.class, new TransparentConfigurer(type));
    }

    /**
     * Same target as openTransparent, but the configurer fixes the type at 9 and adds the origin
     * extra.
     */
    public static void openTransparentWithOrigin(Context context, int launcherOrigin) {
        startActivity(context, TransparentActivity.class, new TransparentOriginConfigurer(launcherOrigin));
    }

    public static void openDesktopSearch(Activity launchFrom, String keyWords) {
        startActivity(launchFrom, DesktopSearchActivity.class, new SearchTextConfigurer(keyWords));
    }

    /**
     * Builds the same extra and flag as TransparentConfigurer but returns the intent without
     * launching it, so no failure is caught here.
     */
    public static Intent createTransparentIntent(Context context, int type) {
        Intent intent = new Intent(context, TransparentActivity.class);
        intent.putExtra("EXTRA_TRANSPARENT_TYPE", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent createLauncherIntent(Context context, int type, int iconRes) {
        // iconRes only picks an analytics event: 0 and 1 each log one event, any other value logs
        // nothing, and iconRes is never put in the intent.
        if (iconRes == 0) {
            FirebaseTracker.getInstance().logEventWithDeviceId("notification_dailysetdesktop_click");
        }
        if (iconRes == 1) {
            FirebaseTracker.getInstance().logEventWithDeviceId("notification_cleardesktop_click");
        }
        Intent intent = new Intent(context, HelloLauncherActivity.class);
        intent.putExtra("EXTRA_OPEN_LAUNCHER_TYPE", type);
        // addFlags on a new intent leaves just this flag, the same result as setFlags in
        // createTransparentIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
