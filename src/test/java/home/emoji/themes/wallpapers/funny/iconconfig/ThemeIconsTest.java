package home.emoji.themes.wallpapers.funny.iconconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.google.android.apps.nexuslauncher.HelloLauncherActivity;
import com.hello.launcher.ShortcutInfo;

import home.emoji.themes.wallpapers.funny.broadcast.ThemeNotifier;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;

import org.junit.Before;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ThemeIconsTest {

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The notifier is one per process; each test here starts a fresh app, so a fresh notifier. */
    @Before
    public void freshNotifier() throws Exception {
        java.lang.reflect.Field instance = ThemeNotifier.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void applyingAThemeChangesTheIconsAndTheDefaultBringsTheAppsOwnBack() throws Exception {
        HelloLauncherActivity launcher = Robolectric.setupActivity(HelloLauncherActivity.class);
        ShortcutInfo emoji = new ShortcutInfo();
        emoji.title = "Emoji";
        emoji.intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(launcher,
                "home.emoji.themes.wallpapers.funny.ui.emoji.EmojiActivity"));
        emoji.screenId = 0;
        emoji.cellX = emoji.cellY = 0;
        launcher.getModelWriter().addItemToDatabase(emoji);
        launcher.bindItem(emoji);
        final Bitmap own = emoji.iconBitmap;

        // a downloaded theme hands over its icon files
        File icon = new File(launcher.getCacheDir(), "ic_emoji.png");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100,
                new FileOutputStream(icon));
        ArrayList<String> uris = new ArrayList<>();
        uris.add(Uri.fromFile(icon).toString());
        launcher.sendBroadcast(new Intent("home.emoji.themes.wallpapers.funny.apply.theme")
                .putExtra("EXTRA_PACKAGE_NAME", "com.funny.emoji.themes.blue")
                .putExtra("EXTRA_THEME_NAME", "Blue")
                .putStringArrayListExtra("EXTRA_URI_NAME", uris));
        waitFor(() -> emoji.iconBitmap != own);

        assertTrue(new File(launcher.getFilesDir(), "com.funny.emoji.themes.blue/ic_emoji.png").exists());
        assertEquals("com.funny.emoji.themes.blue", AppIcons.currentThemePackage());
        assertTrue(LauncherPrefs.isCustomIconPack());
        assertNotSame(own, emoji.iconBitmap);
        assertNull(emoji.iconResource);

        launcher.sendBroadcast(new Intent("home.emoji.themes.wallpapers.funny.apply.default.theme"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", AppIcons.currentThemePackage());
        assertNotNull(emoji.iconResource);
        assertEquals(launcher.getResources().getResourceName(home.emoji.themes.wallpapers.funny.R.mipmap.ic_emoji),
                emoji.iconResource.resourceName);
    }
}
