package home.emoji.themes.wallpapers.funny.ui.diy.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.Taps;
import home.emoji.themes.wallpapers.funny.broadcast.ThemeNotifier;
import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;

import home.emoji.themes.wallpapers.funny.ui.diy.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ThemePreviewActivityTest {

    /** ThemeNotifier keeps the application it was first made with; each test runs in a new one. */
    @Before
    public void forgetNotifier() throws Exception {
        Field instance = ThemeNotifier.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static ThemePreviewActivity open(String packageName) {
        ThemeModel theme = new ThemeModel();
        theme.packageName = packageName;
        theme.title = "Neon";
        theme.themeUrl = "market://details?id=" + packageName;
        theme.preview = new ArrayList<>(Arrays.asList("file:///nonexistent/a.jpg", "file:///nonexistent/b.jpg", "file:///nonexistent/c.jpg"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemePreviewActivity.class)
                .putExtra("EXTRA_THEME_PREVIEW", theme);
        return Robolectric.buildActivity(ThemePreviewActivity.class, intent).setup().get();
    }

    /** Job: applying an installed theme asks the launcher to apply it and closes on ThemeNotifier's success notice. */
    @Test
    public void appliesAnInstalledThemeAndClosesOnSuccess() {
        TestSupport.installTheme("com.example.theme.neon");
        ThemePreviewActivity activity = open("com.example.theme.neon");
        assertEquals(activity.getString(R.string.theme_apply), activity.mThemeBtn.getText().toString());

        activity.findViewById(R.id.theme_button).performClick();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        Application app = RuntimeEnvironment.getApplication();
        Intent applied = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("home.emoji.themes.wallpapers.funny.apply.theme".equals(sent.getAction())) {
                applied = sent;
            }
        }
        assertNotNull(applied);
        assertEquals("com.example.theme.neon", applied.getStringExtra("EXTRA_PACKAGE_NAME"));

        // What the launcher sends once it has applied the theme.
        ThemeNotifier.notifyThemeApplied(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** Job: a theme that is not installed is downloaded from the store. */
    @Test
    public void downloadsAThemeThatIsNotInstalled() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        ThemePreviewActivity activity = open("com.example.theme.missing");
        assertEquals(activity.getString(R.string.theme_download), activity.mThemeBtn.getText().toString());

        activity.findViewById(R.id.theme_button).performClick();
        // Lets the click debouncer re-enable clicks.
        shadowOf(Looper.getMainLooper()).idle();

        // The store is opened from the application context.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("com.android.vending", opened.getComponent().getPackageName());
        assertTrue(String.valueOf(opened.getData()).contains("com.example.theme.missing"));
        assertTrue(activity.isFinishing());
    }

    /** Job: the screen's own top row is its only bar, and its back button takes a tap and closes the preview. */
    @Test
    public void ownTopRowIsTheOnlyBarAndBackClosesThePreview() {
        ThemePreviewActivity activity = open("com.example.theme.missing");
        assertNull(activity.getSupportActionBar());
        Taps.tap(activity, R.id.theme_back);
        assertTrue(activity.isFinishing());
    }
}
