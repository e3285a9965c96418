/*
 * Drives the splash screen under Robolectric through both launch paths. On a first launch, the
 * start page leads to the wallpaper choice and then to the launcher. On a later launch, marked by
 * a stored version code, the splash goes straight to the launcher. Helpers find out which activity
 * was started and click views with the main looper drained, so posted work runs before the
 * asserts.
 */
package home.emoji.themes.wallpapers.funny.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.apps.nexuslauncher.HelloLauncherActivity;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.ui.diy.download.cache.WallpaperDownloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Resolves the next started intent through the package manager, so an intent without an
     * explicit component still yields the class that handles it; reading the intent also takes it
     * off the shadow's queue.
     */
    private static String homeActivityOf(SplashActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    private static void click(SplashActivity activity, int id) {
        activity.findViewById(id).performClick();
        // A click may post work; draining the main looper runs that work before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstLaunchShowsTheOnboardingAndTheWallpaperChoiceOpensTheLauncher() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_splash_start).getVisibility());

        click(activity, R.id.ripple_start);
        // Moves the clock on by one second so delayed work from the start button can run and swap
        // the pages.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_splash_select_wallpaper).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_splash_start).getVisibility());

        click(activity, R.id.card_current);
        click(activity, R.id.card_recommend);
        click(activity, R.id.btn_next);
        assertEquals(HelloLauncherActivity.class.getName(), homeActivityOf(activity));

        // the recommended wallpaper is saved off the main thread, then the splash finishes
        for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
            // The loop allows up to 400 rounds of 50 ms, about 20 seconds, for the background
            // save. Each round drains the main looper so the finish posted back from that thread
            // can run.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(WallpaperDownloader.getDefaultWallpaperPath(), AppSettings.getCurrentWallpaper());
        // the version stored is the package's own
        assertEquals(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode,
                AppSettings.getVersionCode());
    }

    @Test
    public void laterLaunchOpensTheLauncherAtOnce() {
        // Storing the current version code first makes the splash treat this as a later launch, so
        // it never inflates the onboarding layout and the start view lookup returns null.
        AppSettings.setVersionCode();
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(HelloLauncherActivity.class.getName(), homeActivityOf(activity));
        assertTrue(activity.isFinishing());
        assertEquals(null, activity.findViewById(R.id.layout_splash_start));
    }
}
