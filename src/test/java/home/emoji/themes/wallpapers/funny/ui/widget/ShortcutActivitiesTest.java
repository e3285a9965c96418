/*
 * Covers the four shortcut activities that a launcher calls to set up a home screen shortcut. The
 * first test has the launcher start each one for a result, builds the activity from that request
 * and feeds its result back, so the launcher places each shortcut. The second test adds shortcuts
 * straight to the workspace and clicks them. Together they check the result intent, the count and
 * label on the first page, and that a plain start returns no result. They also check that the all
 * apps shortcut opens the drawer, that the torch toggles without starting an activity, and that
 * the search shortcut opens the search screen.
 */
package home.emoji.themes.wallpapers.funny.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.apps.nexuslauncher.HelloLauncherActivity;
import com.hello.launcher.AbstractFloatingView;
import com.hello.launcher.CellLayout;
import com.hello.launcher.ShortcutInfo;
import com.hello.launcher.allapps.AllAppsContainerView;

import home.emoji.themes.wallpapers.funny.search.DesktopSearchActivity;
import home.emoji.themes.wallpapers.funny.ui.tools.flashlight.FlashlightManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class ShortcutActivitiesTest {

    @Test
    public void eachShortcutActivityCreatesItsShortcutOnTheHomeScreen() {
        HelloLauncherActivity launcher = Robolectric.setupActivity(HelloLauncherActivity.class);
        Class<?>[] activities = {AllAppsActivity.class, EffectActivity.class, FlashLightActivity.class,
                SearchWidgetActivity.class};
        for (Class<?> cls : activities) {
            // Each shortcut activity is launched the way the launcher does it, and the request the
            // launcher sent is read back from the shadow so the activity sees that exact intent.
            launcher.startShortcutConfig(new ComponentName(launcher, cls));
            Intent request = shadowOf(launcher).getNextStartedActivityForResult().intent;
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) cls, request).create().get();
            ShadowActivity shadow = shadowOf(activity);
            // The activity must finish in onCreate with RESULT_OK and an EXTRA_SHORTCUT_INTENT
            // that points back at its own class.
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadow.getResultCode());
            Intent target = shadow.getResultIntent().getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            assertEquals(cls.getName(), target.getComponent().getClassName());
            // Handing the result back makes the launcher create the shortcut on its page.
            shadowOf(launcher).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        }

        // after the launcher's own icon, which the first start put on the first page
        CellLayout page = launcher.getWorkspace().getScreen(0);
        // One launcher icon plus four shortcuts gives five children, and the all apps shortcut,
        // added first, sits at index 1.
        assertEquals(5, page.getChildCount());
        TextView allApps = (TextView) page.getChildAt(1);
        assertEquals(launcher.getString(home.emoji.themes.wallpapers.funny.R.string.all_apps_button_label),
                allApps.getText().toString());
        // a normal start of a shortcut activity makes no shortcut
        Activity plain = Robolectric.buildActivity(AllAppsActivity.class).create().get();
        // Without the launcher's configuration request, the activity leaves the default cancelled
        // result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(plain).getResultCode());

        // the all apps shortcut opens the launcher's app drawer
        allApps.performClick();
        assertTrue(AbstractFloatingView.getTopOpenView(launcher) instanceof AllAppsContainerView);
    }

    @Test
    public void theFlashlightShortcutTogglesTheTorchAndTheSearchShortcutOpensSearch() {
        HelloLauncherActivity launcher = Robolectric.setupActivity(HelloLauncherActivity.class);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // Camera "0" faces back and has a flash, so the flashlight shortcut has a torch to switch.
        shadowOf(launcher.getSystemService(CameraManager.class)).addCamera("0", back);

        View flashlight = launcher.addItemToWorkspace(shortcut(launcher, FlashLightActivity.class));
        flashlight.performClick();
        assertTrue(FlashlightManager.getInstance().isOn());
        flashlight.performClick();
        assertFalse(FlashlightManager.getInstance().isOn());
        // The torch is toggled in place, and no activity is started.
        assertNull(shadowOf(launcher).getNextStartedActivity());

        launcher.addItemToWorkspace(shortcut(launcher, SearchWidgetActivity.class)).performClick();
        assertEquals(DesktopSearchActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    /** A shortcut as the shortcut activity hands it to the launcher. */
    private static ShortcutInfo shortcut(Activity launcher, Class<?> cls) {
        ShortcutInfo info = new ShortcutInfo();
        // The intent carries ACTION_MAIN and the activity's class; the title is only the class's
        // simple name.
        info.intent = new Intent(launcher, cls).setAction(Intent.ACTION_MAIN);
        info.title = cls.getSimpleName();
        return info;
    }
}
