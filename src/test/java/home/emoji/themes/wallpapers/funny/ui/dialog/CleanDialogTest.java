/*
 * Checks, under Robolectric, that the clean dialog shown on a bare FragmentActivity displays a
 * size ending in the formatted size text. It also checks that tapping its clean-now button starts
 * HelloLauncherActivity with EXTRA_DEEP_CLEAN set to true and removes the dialog.
 */
package home.emoji.themes.wallpapers.funny.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.google.android.apps.nexuslauncher.HelloLauncherActivity;

import home.emoji.themes.wallpapers.funny.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CleanDialogTest {

    @Test
    public void cleanNowOpensTheDeepCleanAndCloses() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CleanDialog dialog = CleanDialog.create(host.getSupportFragmentManager()).display();
        // Draining the main looper lets the fragment transaction commit, so the dialog is added
        // and its views exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());
        // Formatting the size string with an empty argument and trimming leaves only its fixed
        // text, so the check holds whatever size the dialog computed.
        assertTrue(dialog.mCleanSizeTv.getText().toString().endsWith(
                host.getString(R.string.clean_dialog_content_size, "").trim()));

        dialog.getView().findViewById(R.id.btn_clean_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent is read from the host activity's shadow, which records each activity
        // it started.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(HelloLauncherActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("EXTRA_DEEP_CLEAN", false));
        assertFalse(dialog.isAdded());
    }
}
