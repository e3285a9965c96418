/*
 * Checks the tools notification bar end to end. A fake back camera with a flash and the overlay
 * permission are set up, the service posts its foreground notification, and the test inflates that
 * notification's remote views to click its buttons. Each click must switch the torch, start the
 * eye-mode relay activity or open the data settings. The bar is inflated again after each change
 * so its new text colours can be checked. Turning the tools switch off must end the foreground
 * state.
 */
package home.emoji.themes.wallpapers.funny.ui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSettings;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ui.boost.model.ToggleState;
import home.emoji.themes.wallpapers.funny.ui.tools.flashlight.FlashlightListener;
import home.emoji.themes.wallpapers.funny.ui.tools.flashlight.FlashlightManager;
import home.emoji.themes.wallpapers.funny.ui.tools.overlay.ToolState;

@RunWith(RobolectricTestRunner.class)
public class ToolsBarTest {

    private Application app;
    /**
     * Set inside the listener callbacks to what the manager reports at that moment, so the asserts
     * prove the manager's state had already changed when its listeners were told.
     */
    private boolean heardOn;

    private View show(Notification notification) {
        // Inflates the notification's remote views into a fresh layout; each call gives a new
        // view, so a view inflated earlier does not reflect later redraws.
        return notification.contentView.apply(app, new FrameLayout(app));
    }

    private int color(View bar, int id) {
        return ((TextView) bar.findViewById(id)).getCurrentTextColor();
    }

    private View latestBar() {
        NotificationManager manager = (NotificationManager) app.getSystemService(NotificationManager.class);
        // Reads whatever notification is currently posted under id 413, so the bar is checked as
        // last redrawn rather than as first inflated.
        return show(shadowOf(manager).getNotification(413));
    }

    @Test
    public void toolsBarButtonsDoTheirJobAndTheBarRedraws() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CameraManager cameras = (CameraManager) app.getSystemService(CameraManager.class);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // Camera "0" faces back and has a flash, which gives the flashlight a torch to drive;
        // overlay permission is granted for the eye mode.
        shadowOf(cameras).addCamera("0", back);
        ShadowSettings.setCanDrawOverlays(true);

        ToolsService service = Robolectric.setupService(ToolsService.class);
        FlashlightListener widget = new FlashlightListener() {
            @Override public void onTorchOn() { heardOn = FlashlightManager.getInstance().isOn(); }
            @Override public void onTorchOff() { heardOn = FlashlightManager.getInstance().isOn(); }
        };
        FlashlightManager.getInstance().addListener(widget);
        Notification first = shadowOf(service).getLastForegroundNotification();
        assertNotNull(first);
        View bar = show(first);
        // Grey text marks a tool that is off; the asserts below expect white once it is on.
        int off = Color.parseColor("#9F9F9F");
        assertEquals(off, color(bar, R.id.tools_flash_tv));
        assertEquals(off, color(bar, R.id.tools_eye_tv));

        // flashlight on from the bar, then off again
        bar.findViewById(R.id.tools_flash).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertTrue(heardOn);
        assertEquals(Color.WHITE, color(latestBar(), R.id.tools_flash_tv));
        // Clicks through a fresh inflation of the redrawn bar, since the view from the first
        // inflation is stale.
        latestBar().findViewById(R.id.tools_flash).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertFalse(heardOn);
        assertEquals(off, color(latestBar(), R.id.tools_flash_tv));

        // eye mode goes through ToolsEtyActivity, which hands the action on to the bar
        latestBar().findViewById(R.id.tools_eye).performClick();
        Intent eye = shadowOf(app).getNextStartedActivity();
        assertEquals(ToolsEtyActivity.class.getName(), eye.getComponent().getClassName());
        // Creating the relay activity with the intent the bar started lets it pass the eye action
        // on; draining the looper then runs it.
        Robolectric.buildActivity(ToolsEtyActivity.class, eye).create();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ToolState.instance.showing);
        assertEquals(Color.WHITE, color(latestBar(), R.id.tools_eye_tv));

        // mobile data: Android 5 and later switch it in the system's data settings, opened off
        // the main thread
        Intent data = new Intent(ToolsBarManager.class.getName() + ".ACTION_DATA").setPackage(app.getPackageName());
        Robolectric.buildActivity(ToolsEtyActivity.class, data).create();
        Intent opened = null;
        long deadline = System.currentTimeMillis() + 20000;
        // Polls every 20 ms for up to 20 seconds, draining the main looper each round, because the
        // settings screen is started from another thread.
        while (opened == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, opened.getAction());

        // the tools switch turned off takes the bar away
        service.onSwitchToolEvent(new ToggleState(false));
        assertTrue(shadowOf(service).isForegroundStopped());
    }
}
