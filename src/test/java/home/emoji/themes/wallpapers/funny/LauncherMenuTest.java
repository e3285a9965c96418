/*
 * Drives the launcher's menu on a real HelloLauncherActivity: opening it hides the desk, back
 * closes it, and each item is clicked in turn and judged by the activity it starts or by the
 * floating view or workspace mode it leaves behind. The helper open casts the top floating view to
 * LauncherMenu, so a button that opened anything else would fail with a ClassCastException. Every
 * click helper call reopens the menu first, since picking an item is expected to close it.
 */
package home.emoji.themes.wallpapers.funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.google.android.apps.nexuslauncher.HelloLauncherActivity;
import com.hello.launcher.AbstractFloatingView;

import home.emoji.themes.wallpapers.funny.effect.EffectBottomSheet;
import home.emoji.themes.wallpapers.funny.ui.diy.DIYWallpaperActivity;
import home.emoji.themes.wallpapers.funny.ui.settings.AppearanceActivity;
import home.emoji.themes.wallpapers.funny.ui.settings.HelloSettingsAcitivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherMenuTest {

    private static LauncherMenu open(HelloLauncherActivity launcher) {
        launcher.findViewById(R.id.launcher_menu_button).performClick();
        return (LauncherMenu) AbstractFloatingView.getTopOpenView(launcher);
    }

    private static Intent click(HelloLauncherActivity launcher, int itemId) {
        LauncherMenu menu = open(launcher);
        menu.findViewById(itemId).performClick();
        // Idling the main looper for a second lets posted and delayed work from the click run
        // before the started intent is read; getNextStartedActivity consumes that intent, so each
        // call sees only the one its own click started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void menuOpensClosesAndStartsTheScreenOfEachItem() {
        HelloLauncherActivity launcher = Robolectric.setupActivity(HelloLauncherActivity.class);
        View desk = launcher.findViewById(R.id.desk);

        LauncherMenu menu = open(launcher);
        assertEquals(View.INVISIBLE, desk.getVisibility());
        launcher.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, desk.getVisibility());
        // After back and a second of idling, the menu must be detached from its parent, not just
        // hidden.
        assertNull(menu.getParent());

        Intent wallpapers = click(launcher, R.id.ll_launcher_menu_wallpaper);
        assertEquals(DIYWallpaperActivity.class.getName(), wallpapers.getComponent().getClassName());
        // The wallpaper and theme items are both expected to open DIYWallpaperActivity.
        assertEquals(DIYWallpaperActivity.class.getName(),
                click(launcher, R.id.ll_launcher_menu_theme).getComponent().getClassName());
        assertEquals(AppearanceActivity.class.getName(),
                click(launcher, R.id.ll_launcher_menu_desktopsettings).getComponent().getClassName());
        assertEquals(HelloSettingsAcitivity.class.getName(),
                click(launcher, R.id.ll_launcher_menu_launcher).getComponent().getClassName());
        // The system item is matched by intent action, because it opens the platform settings
        // rather than a component of this app; after these five items no floating view is left
        // open.
        assertEquals(Settings.ACTION_SETTINGS, click(launcher, R.id.ll_launcher_menu_system).getAction());
        assertNull(AbstractFloatingView.getTopOpenView(launcher));

        // The effect and widget items start no activity, so their outcome is read from the
        // floating view and workspace state, with back pressed in between to clear it.
        click(launcher, R.id.ll_launcher_menu_effect);
        assertTrue(AbstractFloatingView.getTopOpenView(launcher) instanceof EffectBottomSheet);
        launcher.onBackPressed();

        click(launcher, R.id.ll_launcher_menu_custom_widget);
        assertTrue(launcher.getWorkspace().isInOverviewMode());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.overview_panel).getVisibility());
        launcher.onBackPressed();
        // The screen item must put the page indicator into screen-edit mode while the overview
        // panel stays GONE, unlike the widget item, which shows that panel.
        click(launcher, R.id.ll_launcher_menu_screen);
        assertTrue(launcher.getWorkspace().getPageIndicator().isScreenEdit());
        assertEquals(View.GONE, launcher.findViewById(R.id.overview_panel).getVisibility());
    }
}
