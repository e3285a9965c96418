/*
 * Checks ThemeNotifier, a singleton Observable fed by the apply-theme broadcast; setUp clears its
 * static instance by reflection. A broadcast with a theme name, a package and a list of content
 * URIs must reach observers as a ThemeModel and copy each URI's bytes to filesDir/<package>/. The
 * second URI, whose last segment encodes "../..", must not produce a file in filesDir or in its
 * parent. The applied notices reach observers as action strings, until the observer is removed.
 */
package home.emoji.themes.wallpapers.funny.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

@RunWith(RobolectricTestRunner.class)
public class ThemeNotifierTest {

    private final List<Object> told = new ArrayList<>();
    private final Observer observer = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            // A ThemeModel is recorded as title/package/isSame, and any other argument as it
            // stands.
            told.add(arg instanceof ThemeModel ? ((ThemeModel) arg).title + "/" + ((ThemeModel) arg).packageName
                    + "/" + ((ThemeModel) arg).isSame : arg);
        }
    };
    private Application app;

    @Before
    public void setUp() throws Exception {
        Field instance = ThemeNotifier.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void themeBroadcastsReachObserversAndSaveTheSentFiles() {
        ThemeNotifier notifier = ThemeNotifier.getInstance(app);
        notifier.addObserver(observer);

        Uri icon = Uri.parse("content://com.example.neon.files/icons/ic_phone.png");
        Uri escape = Uri.parse("content://com.example.neon.files/icons/..%2F..%2Fevil.png");
        // Robolectric's ContentResolver shadow returns these bytes when the receiver opens each
        // URI.
        shadowOf(app.getContentResolver()).registerInputStream(icon, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(app.getContentResolver()).registerInputStream(escape, new ByteArrayInputStream(new byte[]{4}));
        app.sendBroadcast(new Intent("home.emoji.themes.wallpapers.funny.apply.theme")
                .putExtra("EXTRA_THEME_NAME", "Neon")
                .putExtra("EXTRA_PACKAGE_NAME", "com.example.neon")
                .putStringArrayListExtra("EXTRA_URI_NAME", new ArrayList<>(Arrays.asList(icon.toString(), escape.toString()))));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Neon/com.example.neon/false", told.get(0));
        // The 3 bytes from the first URI are saved under the theme's package folder by its last
        // path segment.
        assertEquals(3, new File(app.getFilesDir(), "com.example.neon/ic_phone.png").length());
        // A name that climbs out of the theme's folder is not written.
        assertFalse(new File(app.getFilesDir().getParentFile(), "evil.png").exists());
        assertFalse(new File(app.getFilesDir(), "evil.png").exists());

        ThemeNotifier.notifyThemeApplied(app);
        shadowOf(Looper.getMainLooper()).idle();
        // The theme-applied notice reaches observers as the apply action with ".success" appended.
        assertEquals("home.emoji.themes.wallpapers.funny.apply.theme.success", told.get(1));

        notifier.deleteObserver(observer);
        ThemeNotifier.notifyWallpaperApplied(app);
        shadowOf(Looper.getMainLooper()).idle();
        // Still 2 entries: with the observer removed, the wallpaper notice is not recorded.
        assertEquals(2, told.size());
    }
}
