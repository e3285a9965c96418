/*
 * Applies downloaded icon themes to a running launcher by broadcast and checks the icons that
 * result. Each test sends the apply-theme intent with a theme package and a list of file URIs,
 * then polls until an icon changes. A second broadcast returns to the default theme and brings the
 * app's own icons back. The ThemeNotifier singleton is cleared before each test, and two helpers
 * read an app's home-screen icon and sample its centre pixel.
 */
package home.emoji.themes.wallpapers.funny.iconconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.google.android.apps.nexuslauncher.HelloLauncherActivity;
import com.hello.launcher.ShortcutInfo;
import com.hello.launcher.allapps.AllAppsTest;
import com.hello.launcher.allapps.AlphabeticalAppsList;

import home.emoji.themes.wallpapers.funny.broadcast.ThemeNotifier;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;

import org.junit.Before;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ThemeIconsTest {

    /**
     * Polls up to 200 times with 20 ms sleeps, about four seconds. Each round idles the main
     * looper so that work posted back to it from other threads runs. On timeout it simply returns,
     * and the assertions that follow report the failure.
     */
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
        // A home-screen shortcut to this app's emoji activity at screen 0, cell 0. Writing it to
        // the database and binding it gives it the app's own icon, which is kept in own for
        // comparison.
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
        // A blank 8x8 PNG is enough here, because this test only checks that the bitmap object is
        // replaced, not its pixels.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100,
                new FileOutputStream(icon));
        ArrayList<String> uris = new ArrayList<>();
        uris.add(Uri.fromFile(icon).toString());
        // The theme package name decides where the files are copied; the assertion below expects
        // filesDir/com.funny.emoji.themes.blue/ic_emoji.png.
        launcher.sendBroadcast(new Intent("home.emoji.themes.wallpapers.funny.apply.theme")
                .putExtra("EXTRA_PACKAGE_NAME", "com.funny.emoji.themes.blue")
                .putExtra("EXTRA_THEME_NAME", "Blue")
                .putStringArrayListExtra("EXTRA_URI_NAME", uris));
        // Compares references, so any newly loaded bitmap ends the wait.
        waitFor(() -> emoji.iconBitmap != own);

        assertTrue(new File(launcher.getFilesDir(), "com.funny.emoji.themes.blue/ic_emoji.png").exists());
        assertEquals("com.funny.emoji.themes.blue", AppIcons.currentThemePackage());
        // With a theme applied, the launcher reports a custom icon pack and the shortcut no longer
        // names an icon resource.
        assertTrue(LauncherPrefs.isCustomIconPack());
        assertNotSame(own, emoji.iconBitmap);
        assertNull(emoji.iconResource);

        // One idle of the main looper is enough for the default-theme broadcast. After it, the
        // current theme package is cleared and the shortcut points at the app's own ic_emoji
        // mipmap again.
        launcher.sendBroadcast(new Intent("home.emoji.themes.wallpapers.funny.apply.default.theme"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", AppIcons.currentThemePackage());
        assertNotNull(emoji.iconResource);
        assertEquals(launcher.getResources().getResourceName(home.emoji.themes.wallpapers.funny.R.mipmap.ic_emoji),
                emoji.iconResource.resourceName);
    }

    /**
     * Reads the pixel at the centre of the bitmap; for an 8x8 image that is the pixel at (4, 4).
     */
    private static int middle(Bitmap icon) {
        return icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
    }

    /**
     * Returns the icon of the first home-screen item whose target package matches. If none is
     * there, it throws an AssertionError naming the package, so a missing icon fails the test
     * clearly.
     */
    private static Bitmap appIcon(HelloLauncherActivity launcher, String pkg) {
        for (android.view.View view : launcher.getWorkspace().getItemViews()) {
            if (view.getTag() instanceof ShortcutInfo
                    && pkg.equals(((ShortcutInfo) view.getTag()).getTargetComponent().getPackageName())) {
                return ((ShortcutInfo) view.getTag()).iconBitmap;
            }
        }
        throw new AssertionError(pkg + " not on the home screen");
    }

    /**
     * Native graphics mode makes bitmaps hold real pixels, which eraseColor and getPixel need for
     * the colour checks.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aThemesIconForAnInstalledAppShowsOnTheHomeScreenAndInAllApps() throws Exception {
        // The app is installed before the launcher starts, so it is already on the home screen,
        // and its own icon must not be red.
        AllAppsTest.install(RuntimeEnvironment.getApplication(), "a.apple", "Apple");
        HelloLauncherActivity launcher = Robolectric.setupActivity(HelloLauncherActivity.class);
        assertNotEquals(Color.RED, middle(appIcon(launcher, "a.apple")));

        // the theme maps the app's component to its red icon in its config
        File config = new File(launcher.getCacheDir(), "app_icon_config.xml");
        try (FileOutputStream out = new FileOutputStream(config)) {
            // The config maps the component a.apple/a.apple.Main to the drawable name ic_apple,
            // which matches the file name of the red PNG sent with it.
            out.write("<resources><item component=\"a.apple/a.apple.Main\" drawable=\"ic_apple\" /></resources>"
                    .getBytes("UTF-8"));
        }
        File icon = new File(launcher.getCacheDir(), "ic_apple.png");
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        red.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(icon));
        ArrayList<String> uris = new ArrayList<>();
        uris.add(Uri.fromFile(config).toString());
        uris.add(Uri.fromFile(icon).toString());
        // The config and icon URIs travel in one list, and this broadcast carries no theme name
        // extra.
        launcher.sendBroadcast(new Intent("home.emoji.themes.wallpapers.funny.apply.theme")
                .putExtra("EXTRA_PACKAGE_NAME", "com.funny.emoji.themes.red")
                .putStringArrayListExtra("EXTRA_URI_NAME", uris));
        waitFor(() -> middle(appIcon(launcher, "a.apple")) == Color.RED);

        assertEquals(Color.RED, middle(appIcon(launcher, "a.apple")));
        // The All Apps entry for the app must show the same red icon, so the theme reaches both
        // the home screen and the app list.
        for (AlphabeticalAppsList.AdapterItem item : launcher.showAllApps().getApps().getAdapterItems()) {
            if (item.appInfo.title.toString().equals("Apple")) {
                assertEquals(Color.RED, middle(item.appInfo.iconBitmap));
            }
        }

        // After the default theme is applied, the home-screen icon is no longer red.
        launcher.sendBroadcast(new Intent("home.emoji.themes.wallpapers.funny.apply.default.theme"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(Color.RED, middle(appIcon(launcher, "a.apple")));
    }
}
