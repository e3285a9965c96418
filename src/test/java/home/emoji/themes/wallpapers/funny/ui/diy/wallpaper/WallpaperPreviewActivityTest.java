/*
 * Exercises the wallpaper preview screen under Robolectric: setting the shown wallpaper,
 * downloading a server wallpaper, sharing one, and the undo bar that follows a set. The local
 * cases write solid-colour JPEGs into the downloader's wallpaper directory. They then open the
 * screen with the local flag, the position and the model list as extras. The server case starts
 * the stub content server and waits until the activity's refreshPosition field reads 0. The waits
 * sleep in real time and drain the main looper on each round, because the screen's work finishes
 * off the main thread and posts its results back to it.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.navigation.Navigator;
import home.emoji.themes.wallpapers.funny.data.model.diy.WallpaperModel;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.ui.dialog.WallpaperUndoDialog;
import home.emoji.themes.wallpapers.funny.ui.diy.DIYWallpaperActivity;
import home.emoji.themes.wallpapers.funny.ui.diy.TestSupport;
import home.emoji.themes.wallpapers.funny.ui.diy.download.cache.WallpaperDownloader;
import home.emoji.themes.wallpapers.funny.ui.guide.TransparentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import stubs.server.ContentServer;

/**
 * Native graphics mode makes Bitmap filling and JPEG compression produce real pixel data, which
 * savedWallpaper writes to disk.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperPreviewActivityTest {

    /**
     * Writes a 90 x 160 bitmap filled with one colour as a quality-90 JPEG under the downloader's
     * wallpaper directory. Returns a model whose image and thumb both point at that file path,
     * with paperFrom set to 1.
     */
    private static WallpaperModel savedWallpaper(String name, int color) throws Exception {
        File file = new File(WallpaperDownloader.getWallpaperDir(), name);
        // The directory may not exist on a fresh run; the mkdirs result is ignored, so an existing
        // directory is fine.
        file.getParentFile().mkdirs();
        Bitmap image = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        image.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        WallpaperModel model = new WallpaperModel();
        model.imageUrl = file.getPath();
        model.thumbUrl = file.getPath();
        model.paperFrom = 1;
        return model;
    }

    /**
     * Binds the download service before the activity is built, then runs setup so the views are
     * ready for clicks when this returns.
     */
    private static WallpaperPreviewActivity openLocal(ArrayList<WallpaperModel> models, int position) {
        TestSupport.bindDownloadService();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperPreviewActivity.class)
                .putExtra("EXTRA_IS_LOCAL_WALLPAGER", true)
                .putExtra("EXTRA_WALLPAGER_CURRENTPOSITION", position)
                .putParcelableArrayListExtra("EXTRA_WALLPAGER_TOTALWALLPAPER", models);
        return Robolectric.buildActivity(WallpaperPreviewActivity.class, intent).setup().get();
    }

    /**
     * Polls up to 400 times at 50 ms, about 20 seconds, draining the main looper each round. It
     * returns quietly on timeout, so callers must assert isFinishing themselves.
     */
    private static void waitUntilFinishing(Activity activity) throws InterruptedException {
        for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Job: the shown wallpaper is set through WallpaperManager and remembered as the current one. */
    @Test
    public void setsTheShownWallpaper() throws Exception {
        ArrayList<WallpaperModel> models = new ArrayList<>();
        models.add(savedWallpaper("one.jpg", Color.RED));
        models.add(savedWallpaper("two.jpg", Color.GREEN));
        // Position 1 selects the green second wallpaper; the assertions below therefore check the
        // model at index 1 and a recycle index of 1.
        WallpaperPreviewActivity activity = openLocal(models, 1);

        activity.findViewById(R.id.tv_wallpaper_preview_confirm).performClick();
        waitUntilFinishing(activity);

        assertTrue(activity.isFinishing());
        Application app = RuntimeEnvironment.getApplication();
        // The shadow wallpaper manager keeps the bitmap set for the system flag, so a non-null
        // value shows a set really happened.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(models.get(1).imageUrl, AppSettings.getCurrentWallpaper());
        assertEquals(1, AppSettings.getWallpaperFrom());
        assertEquals(1, AppSettings.getWallpaperRecycleIndex());
    }

    /** Job: a server wallpaper shown in the preview is downloaded and stored; the download button then finds it. */
    @Test
    public void downloadsTheShownServerWallpaper() throws Exception {
        // start returns the server's base URL, to which the catalogue image path is appended.
        String base = ContentServer.start();
        TestSupport.bindDownloadService();
        WallpaperModel remote = new WallpaperModel();
        remote.imageUrl = base + "images/wallpaper_3.png";
        remote.thumbUrl = remote.imageUrl;
        ArrayList<WallpaperModel> models = new ArrayList<>();
        models.add(remote);
        // No local flag here, so the screen treats the model as a server wallpaper.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperPreviewActivity.class)
                .putExtra("EXTRA_WALLPAGER_CURRENTPOSITION", 0)
                .putParcelableArrayListExtra("EXTRA_WALLPAGER_TOTALWALLPAPER", models);
        WallpaperPreviewActivity activity = Robolectric.buildActivity(WallpaperPreviewActivity.class, intent).setup().get();

        // The expected stored path is derived from the image URL by the downloader, the same rule
        // the screen uses when saving.
        File stored = new File(WallpaperDownloader.getWallpaperPath(remote.imageUrl));
        // idleFor moves the looper clock 50 ms per round so delayed main-thread messages also run.
        // The loop ends once refreshPosition reads 0 or after about 20 seconds.
        for (int i = 0; i < 400 && activity.refreshPosition != 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(stored.isFile());
        // The stored file must match the catalogue source's length under the working directory, so
        // a partial download fails here.
        assertEquals(new File(System.getProperty("user.dir"), "stubs/stubs/server/catalogue/images/wallpaper_3.png").length(), stored.length());

        // With the file already stored, the download tap is expected to show the "already exists"
        // toast instead of fetching again.
        activity.findViewById(R.id.iv_wallpaper_priview_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.download_wallpaper_exist), ShadowToast.getTextOfLatestToast());
    }

    /** Job: share hands the shown wallpaper's file to a share intent. */
    @Test
    public void sharesTheShownWallpaper() throws Exception {
        ArrayList<WallpaperModel> models = new ArrayList<>();
        models.add(savedWallpaper("shared.jpg", Color.BLUE));
        WallpaperPreviewActivity activity = openLocal(models, 0);

        activity.findViewById(R.id.iv_wallpaper_priview_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        // The share may come wrapped in a chooser; unwrapping EXTRA_INTENT lets either form pass.
        Intent share = Intent.ACTION_CHOOSER.equals(started.getAction())
                ? (Intent) started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
        assertEquals(Intent.ACTION_SEND, share.getAction());
    }

    /** Job: the undo bar shown after setting a wallpaper leads back to where it was chosen (mine tab for a local one). */
    @Test
    public void undoBarOpensTheMineTab() {
        // Source 1 is the value a local set leaves behind, as setsTheShownWallpaper asserts, and
        // it is stored before the host opens.
        AppSettings.setWallpaperFrom(1);
        Application app = RuntimeEnvironment.getApplication();
        TransparentActivity host = Robolectric.buildActivity(TransparentActivity.class,
                Navigator.createTransparentIntent(app, 6)).setup().get();
        // Idling lets the host's fragment transaction commit, so the undo bar is in the fragment
        // list scanned below.
        shadowOf(Looper.getMainLooper()).idle();

        WallpaperUndoDialog bar = null;
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WallpaperUndoDialog) {
                bar = (WallpaperUndoDialog) fragment;
            }
        }
        bar.getDialog().findViewById(R.id.tv_wallpaper_setting_undo).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The undo tap is expected to start the DIY activity with type 2.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(DIYWallpaperActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("EXTRA_DIY_TYPE", -1));
    }
}
