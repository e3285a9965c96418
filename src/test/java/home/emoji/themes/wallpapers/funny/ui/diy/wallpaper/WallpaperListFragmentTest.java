package home.emoji.themes.wallpapers.funny.ui.diy.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.data.model.diy.WallpaperModel;
import home.emoji.themes.wallpapers.funny.ui.diy.DIYWallpaperActivity;
import home.emoji.themes.wallpapers.funny.ui.diy.download.cache.LiveWallpaperDownloader;
import home.emoji.themes.wallpapers.funny.ui.diy.me.MineWallpaperFragmentTest;
import home.emoji.themes.wallpapers.funny.ui.widget.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import stubs.server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperListFragmentTest {

    private static void pump(int rounds, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        }
    }

    /** Job: the wallpaper tab shows the server's sorts and their wallpapers; a live one is downloaded with progress and stored. */
    @Test
    public void listsSortsAndDownloadsALiveWallpaper() throws Exception {
        String base = ContentServer.start();
        WallpaperPreviewActivityTest.bindDownloadService();
        DIYWallpaperActivity activity = Robolectric.buildActivity(DIYWallpaperActivity.class).setup().get();
        DIYWallpaperFragment sorts = MineWallpaperFragmentTest.find(activity.getSupportFragmentManager(), DIYWallpaperFragment.class);
        pump(100, () -> sorts.sorts != null);
        SmartTabLayout tabs = (SmartTabLayout) sorts.getView().findViewById(R.id.tab);
        assertEquals("Nature", ((TextView) tabs.getTabAt(0)).getText().toString());
        assertEquals("Abstract", ((TextView) tabs.getTabAt(1)).getText().toString());

        WallpaperListFragment list = MineWallpaperFragmentTest.find(sorts.getChildFragmentManager(), WallpaperListFragment.class);
        pump(100, () -> !list.getAdapter().getData().isEmpty());
        assertEquals(5, list.getAdapter().getData().size());

        WallpaperModel live = new WallpaperModel();
        live.type = 4;
        live.imageUrl = base + "images/wallpaper_4.png";
        list.getAdapter().addData(new ArrayList<>(Collections.singletonList(live)));
        list.createTouchListener().onItemClick(list.getAdapter(), 5);
        assertEquals(View.VISIBLE, list.mProgressDialog.getVisibility());

        File stored = new File(LiveWallpaperDownloader.getDownloadPath(live.imageUrl, 4));
        pump(150, () -> list.mProgressDialog.getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, list.mProgressDialog.getVisibility());
        assertEquals("100%", list.mWallpaperProTv.getText().toString());
        assertTrue(stored.isFile());
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.getAction());
    }
}
