/*
 * Checks that the emoji settings screen stores its new-emoji reminder switch in LauncherPrefs, and
 * that its report and design rows start pre-filled email intents.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;

@RunWith(RobolectricTestRunner.class)
public class EmojiSettingActivityTest {

    @Test
    public void reminderSwitchIsStoredAndEntriesOpenPrefilledEmails() {
        EmojiSettingActivity activity = Robolectric.buildActivity(EmojiSettingActivity.class).setup().get();
        SwitchCompat reminder = activity.findViewById(R.id.switch_newEmoji_reminder);
        // The switch starts from the stored preference.
        assertEquals(LauncherPrefs.isNewEmojiRemind(), reminder.isChecked());

        boolean before = reminder.isChecked();
        reminder.performClick();
        // A click flips the stored value. The check is relative to the starting state, so it holds
        // whatever an earlier test left behind.
        assertEquals(!before, LauncherPrefs.isNewEmojiRemind());

        activity.findViewById(R.id.layout_report).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        // The report intent uses SENDTO with mailto data and a one-address recipient array.
        assertEquals(Intent.ACTION_SENDTO, report.getAction());
        assertEquals("mailto:contact@mail.example", report.getDataString());
        assertArrayEquals(new String[]{"contact@mail.example"}, report.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(report.getStringExtra(Intent.EXTRA_TEXT).contains("Reporter Name:"));

        // the click debounce re-enables clicks on the next main-looper turn
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.layout_design).performClick();
        Intent design = shadowOf(activity).getNextStartedActivity();
        assertTrue(design.getStringExtra(Intent.EXTRA_TEXT).contains("Designer Name:"));
        // A final idle lets the pending click re-enable run before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
