/*
 * Places the flashlight widget on the launcher's current home page and toggles the torch through
 * the tile inside it. The launcher is started first, then a back camera with a flash is registered
 * so the widget has a torch to drive. A hand-built provider info wraps the widget provider into
 * the item the launcher adds. A recording listener captures each callback. Three clicks, with the
 * main looper drained after each, show the torch going on, off and on again through the shared
 * flashlight manager.
 */
package home.emoji.themes.wallpapers.funny.ui.tools.flashlight.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.nexuslauncher.HelloLauncherActivity;
import com.hello.launcher.CellLayout;
import com.hello.launcher.LauncherAppState;
import com.hello.launcher.LauncherAppWidgetProviderInfo;
import com.hello.launcher.model.WidgetItem;

import home.emoji.themes.wallpapers.funny.ui.tools.flashlight.FlashlightListener;
import home.emoji.themes.wallpapers.funny.ui.tools.flashlight.FlashlightManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlashLightWidgetTest {

    @Test
    public void theFlashlightWidgetTurnsTheTorchOnAndOff() {
        HelloLauncherActivity launcher = Robolectric.setupActivity(HelloLauncherActivity.class);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(launcher.getSystemService(CameraManager.class)).addCamera("0", back);

        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(launcher, FlashLightWidgetProvider.class);
        info.label = "Flashlight";
        // The widget item needs the launcher's own provider info and the device profile, which
        // sets its cell size.
        WidgetItem item = new WidgetItem(LauncherAppWidgetProviderInfo.fromProviderInfo(launcher, info),
                launcher.getPackageManager(), LauncherAppState.getInstance(launcher).getInvariantDeviceProfile());
        assertTrue(launcher.addWidget(item));

        CellLayout page = launcher.getWorkspace().getScreen(launcher.getWorkspace().getCurrentPage());
        // The widget just added is the last child of the current page; its first child is the tile
        // that takes the clicks.
        View widget = page.getChildAt(page.getChildCount() - 1);
        assertTrue(widget instanceof FlashLightWidgetView);
        View tile = ((ViewGroup) widget).getChildAt(0);
        // the listeners hear the state the torch is in
        final List<String> heard = new ArrayList<>();
        FlashlightListener recorder = new FlashlightListener() {
            @Override
            public void onTorchOn() {
                heard.add("on");
            }

            @Override
            public void onTorchOff() {
                heard.add("off");
            }
        };
        FlashlightManager.getInstance().addListener(recorder);

        tile.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FlashlightManager.getInstance().isOn());
        tile.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(FlashlightManager.getInstance().isOn());
        // Only the last recorded callback is checked, so callbacks heard before these clicks do
        // not matter; after the second click it must be "off".
        assertEquals("off", heard.get(heard.size() - 1));
        // A third click proves the toggle still works after turning off, not just once each way.
        tile.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FlashlightManager.getInstance().isOn());
    }
}
