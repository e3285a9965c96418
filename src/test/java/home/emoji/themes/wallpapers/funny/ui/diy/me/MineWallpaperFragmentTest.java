/*
 * Checks that the mine tab's wallpaper list is built from files on disk. The wallpaper folder
 * holds saved.jpg and notes.txt, and the default wallpaper file is also present. The list must
 * then hold three items: the picker cell (paperFrom 2), then the default path, then saved.jpg.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import home.emoji.themes.wallpapers.funny.data.model.diy.WallpaperModel;
import home.emoji.themes.wallpapers.funny.ui.diy.DIYWallpaperActivity;
import home.emoji.themes.wallpapers.funny.ui.diy.TestSupport;
import home.emoji.themes.wallpapers.funny.ui.diy.download.cache.WallpaperDownloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import stubs.server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class MineWallpaperFragmentTest {

    /** Job: the mine tab lists the picker cell, then the default wallpaper, then the other saved ones. */
    @Test
    public void listsSavedWallpapers() throws Exception {
        File dir = new File(WallpaperDownloader.getWallpaperDir());
        dir.mkdirs();
        new File(dir, "saved.jpg").createNewFile();
        new File(WallpaperDownloader.getDefaultWallpaperPath()).createNewFile();
        // notes.txt must not be listed: three items is the picker cell plus the default wallpaper
        // plus saved.jpg, which excludes the text file.
        new File(dir, "notes.txt").createNewFile();

        ContentServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DIYWallpaperActivity.class).putExtra("EXTRA_DIY_TYPE", 2);
        DIYWallpaperActivity activity = Robolectric.buildActivity(DIYWallpaperActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        List<?> items = TestSupport.find(activity.getSupportFragmentManager(), MineWallpaperFragment.class).getAdapter().getData();
        assertEquals(3, items.size());
        assertEquals(2, ((WallpaperModel) items.get(0)).paperFrom);
        assertEquals(WallpaperDownloader.getDefaultWallpaperPath(), ((WallpaperModel) items.get(1)).imageUrl);
        assertEquals(new File(dir, "saved.jpg").getPath(), ((WallpaperModel) items.get(2)).imageUrl);
    }
}
