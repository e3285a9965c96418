/*
 * Checks the mine tab of DIYWallpaperActivity, opened with EXTRA_DIY_TYPE 2. Its second page,
 * MineThemeFragment, lists the default theme plus two installed theme packages, and drops to two
 * entries after one package is deleted and the activity is paused and resumed. The
 * ThemeUninstallDialog hosted by TransparentActivity type 5 starts another activity and finishes
 * its host when its more-themes button is tapped. The list fills off the main thread, so
 * waitForThemes polls it.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.navigation.Navigator;
import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;
import home.emoji.themes.wallpapers.funny.ui.dialog.ThemeUninstallDialog;
import home.emoji.themes.wallpapers.funny.ui.diy.DIYWallpaperActivity;
import home.emoji.themes.wallpapers.funny.ui.diy.TestSupport;
import home.emoji.themes.wallpapers.funny.ui.guide.TransparentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubs.server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class MineThemeFragmentTest {

    private static List<?> waitForThemes(MineThemeFragment fragment, int count) throws InterruptedException {
        // Polls at most 400 times with 30 ms sleeps, about 12 seconds, idling the main looper each
        // round so posted results are delivered. It returns the current list even if the count was
        // never reached, leaving the assertion to fail.
        for (int i = 0; i < 400 && fragment.getAdapter().getData().size() != count; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return fragment.getAdapter().getData();
    }

    /** Job: the mine tab lists the default theme and the installed themes; an uninstalled one drops out, and its dialog leads to more themes. */
    @Test
    public void listsInstalledThemesAndDropsAnUninstalledOne() throws Exception {
        TestSupport.installTheme("com.example.theme.neon");
        TestSupport.installTheme("com.example.theme.ocean");
        ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, DIYWallpaperActivity.class).putExtra("EXTRA_DIY_TYPE", 2);
        ActivityController<DIYWallpaperActivity> controller = Robolectric.buildActivity(DIYWallpaperActivity.class, intent).setup();
        DIYMineFragment mine = TestSupport.find(controller.get().getSupportFragmentManager(), DIYMineFragment.class);
        ((ViewPager) mine.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        MineThemeFragment themes = TestSupport.find(mine.getChildFragmentManager(), MineThemeFragment.class);

        List<?> listed = waitForThemes(themes, 3);
        assertEquals(3, listed.size());
        // Type 0 marks the default entry, which comes ahead of the two installed packages.
        assertEquals(0, ((ThemeModel) listed.get(0)).type);

        shadowOf(app.getPackageManager()).deletePackage("com.example.theme.ocean");
        // The list is expected to reload on resume, so the deleted package drops out and the wait
        // looks for two entries.
        controller.pause().resume();
        listed = waitForThemes(themes, 2);
        assertEquals(2, listed.size());
        assertEquals("com.example.theme.neon", ((ThemeModel) listed.get(1)).packageName);

        TransparentActivity host = Robolectric.buildActivity(TransparentActivity.class,
                Navigator.createTransparentIntent(app, 5)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ThemeUninstallDialog dialog = (ThemeUninstallDialog) host.getSupportFragmentManager().findFragmentByTag("ThemeUninstallDialog");
        dialog.getDialog().findViewById(R.id.btn_more_theme).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(host).getNextStartedActivity() != null);
        assertTrue(host.isFinishing());
    }
}
