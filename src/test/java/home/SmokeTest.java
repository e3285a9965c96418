package home;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void appStarts() {
        LauncherApplication app = (LauncherApplication) RuntimeEnvironment.getApplication();
        assertEquals("Emoji Launcher", app.getString(home.emoji.themes.wallpapers.funny.R.string.app_name));
        assertEquals(app, LauncherApplication.getInstance());
    }
}
