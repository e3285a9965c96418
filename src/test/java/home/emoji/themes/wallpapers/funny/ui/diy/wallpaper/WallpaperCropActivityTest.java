/*
 * Writes a 900x1600 blue JPEG into the wallpaper folder, opens WallpaperCropActivity on it, picks
 * the fixed frame and confirms. It then checks that the crop folder holds a same-named image at
 * about 9:16 and no larger than the source, that WallpaperManager received a system bitmap, and
 * that AppSettings records the source path as current. Native graphics mode makes the bitmaps
 * really encode and decode.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.ui.diy.TestSupport;
import home.emoji.themes.wallpapers.funny.ui.diy.download.cache.WallpaperDownloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperCropActivityTest {

    /** Job: the chosen image is cropped to the frame, written to the crop folder and set as the wallpaper. */
    @Test
    public void cropsTheChosenImageAndSetsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.bindDownloadService();
        File source = new File(WallpaperDownloader.getWallpaperDir(), "picked.jpg");
        source.getParentFile().mkdirs();
        // 900x1600 is already 9:16, so the crop may keep the whole image; the size check below
        // allows at most that.
        Bitmap image = Bitmap.createBitmap(900, 1600, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(source)) {
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        Intent intent = new Intent(app, WallpaperCropActivity.class).putExtra("EXTRA_WALLPAGER_URL", source.getPath());
        WallpaperCropActivity activity = Robolectric.buildActivity(WallpaperCropActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The "fixed" frame is 9:16, the screen's shape.
        activity.findViewById(R.id.rb_wallpaper_fixed).performClick();
        activity.findViewById(R.id.tv_wallpaper_preview_confirm).performClick();

        File cropped = new File(WallpaperDownloader.getCropDir(), "picked.jpg");
        // Cropping and setting the wallpaper complete asynchronously. The loop waits up to 400
        // rounds of 50 ms, about 20 seconds, idling the main looper so the finish call can run.
        for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertTrue(cropped.isFile());
        Bitmap result = BitmapFactory.decodeFile(cropped.getPath());
        // 9/16 is 0.5625, and the 0.02 tolerance absorbs rounding of the cropped pixel sizes.
        assertEquals(9f / 16f, result.getWidth() / (float) result.getHeight(), 0.02f);
        assertTrue(result.getWidth() <= 900 && result.getHeight() <= 1600);
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The saved setting is the source path, not the cropped file's path.
        assertEquals(source.getPath(), AppSettings.getCurrentWallpaper());
    }
}
