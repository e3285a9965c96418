/*
 * Checks, inside a Robolectric launcher activity, that an app icon built for the clock component
 * becomes the live clock drawable while another app's icon stays plain, and checks the hand angles
 * for 3:30. iconOf builds a minimal app entry with a blank 48 by 48 bitmap, binds it to a
 * BubbleTextView and returns the drawable the view shows.
 */
package com.google.android.apps.nexuslauncher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.google.android.apps.nexuslauncher.clock.DynamicClock;
import com.hello.launcher.AppInfo;
import com.hello.launcher.BubbleTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DynamicDrawableFactoryTest {

    private static Drawable iconOf(HelloLauncherActivity launcher, ComponentName cn) {
        AppInfo app = new AppInfo();
        app.title = "x";
        app.componentName = cn;
        app.intent = new Intent(Intent.ACTION_MAIN).setComponent(cn);
        app.iconBitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        BubbleTextView view = new BubbleTextView(launcher);
        view.applyFromApplicationInfo(app);
        // Index 1 of getCompoundDrawables is the drawable above the text.
        return view.getCompoundDrawables()[1];
    }

    @Test
    public void theClockAppGetsTheLiveClockIconAndOthersThePlainOne() {
        HelloLauncherActivity launcher = Robolectric.setupActivity(HelloLauncherActivity.class);
        assertTrue(iconOf(launcher, DynamicClock.DESK_CLOCK) instanceof DynamicClock.ClockIconDrawable);
        assertFalse(iconOf(launcher, new ComponentName("a.b", "a.b.C")) instanceof DynamicClock.ClockIconDrawable);

        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR, 3);
        time.set(Calendar.MINUTE, 30);
        // 105 and 180 match an hour hand at 3 × 30 + 30 × 0.5 degrees and a minute hand at 30 × 6
        // degrees.
        assertArrayEquals(new float[]{105f, 180f}, DynamicClock.ClockIconDrawable.handAngles(time), 0.01f);
    }
}
