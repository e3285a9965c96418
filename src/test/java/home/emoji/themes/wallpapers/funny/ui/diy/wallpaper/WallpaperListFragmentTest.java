/*
 * Runs DIYWallpaperActivity against the stub ContentServer with the download service bound
 * in-process. It waits for DIYWallpaperFragment to receive its sorts and label the tabs, and for
 * the first list to hold five wallpapers. It then moves the pager to the fourth sort and clicks
 * its first item, a type 3 zip. Finally it checks that the progress view shows and then hides at
 * 100%, that the zip and its extracted layer_0.png exist, and that the live wallpaper picker is
 * started.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.data.model.diy.WallpaperModel;
import home.emoji.themes.wallpapers.funny.ui.diy.DIYWallpaperActivity;
import home.emoji.themes.wallpapers.funny.ui.diy.TestSupport;
import home.emoji.themes.wallpapers.funny.ui.diy.download.cache.LiveWallpaperDownloader;
import home.emoji.themes.wallpapers.funny.ui.widget.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import stubs.server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperListFragmentTest {

    /**
     * Each round sleeps 30 ms of real time for background threads and advances the main looper 30
     * ms for posted and delayed work. It stops early once done holds and does not fail by itself
     * when the rounds run out.
     */
    private static void pump(int rounds, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        }
    }

    /** Job: the wallpaper tab shows the server's sorts and their wallpapers; a live one is downloaded with progress and stored. */
    @Test
    public void listsSortsAndDownloadsALiveWallpaper() throws Exception {
        ContentServer.start();
        TestSupport.bindDownloadService();
        DIYWallpaperActivity activity = Robolectric.buildActivity(DIYWallpaperActivity.class).setup().get();
        DIYWallpaperFragment sorts = TestSupport.find(activity.getSupportFragmentManager(), DIYWallpaperFragment.class);
        pump(400, () -> sorts.sorts != null);
        SmartTabLayout tabs = (SmartTabLayout) sorts.getView().findViewById(R.id.tab);
        assertEquals("Nature", ((TextView) tabs.getTabAt(0)).getText().toString());
        assertEquals("Abstract", ((TextView) tabs.getTabAt(1)).getText().toString());

        WallpaperListFragment list = TestSupport.find(sorts.getChildFragmentManager(), WallpaperListFragment.class);
        pump(400, () -> !list.getAdapter().getData().isEmpty());
        assertEquals(5, list.getAdapter().getData().size());

        // The fourth sort holds the live wallpapers; its first one is a zip of layers.
        ((ViewPager) sorts.getView().findViewById(R.id.viewpager)).setCurrentItem(3);
        // Pages are matched by the tab index stored in their arguments rather than by their order
        // in the child manager. If several match, the loop keeps the last one.
        WallpaperListFragment liveList = null;
        for (Fragment page : sorts.getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("EXTRA_WALLPAPER_LIST_TAB_INDEX") == 3) {
                liveList = (WallpaperListFragment) page;
            }
        }
        // The lambda below needs an effectively final reference.
        final WallpaperListFragment live = liveList;
        pump(400, () -> !live.getAdapter().getData().isEmpty());
        WallpaperModel zip = (WallpaperModel) live.getAdapter().getData().get(0);
        assertEquals(3, zip.type);
        // Fires the item click through the fragment's own touch listener instead of tapping a
        // view.
        live.createTouchListener().onItemClick(live.getAdapter(), 0);
        assertEquals(View.VISIBLE, live.mProgressDialog.getVisibility());

        // Up to 600 rounds are allowed here, since both the download and the unzip must finish.
        pump(600, () -> live.mProgressDialog.getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, live.mProgressDialog.getVisibility());
        assertEquals("100%", live.mWallpaperProTv.getText().toString());
        File stored = new File(LiveWallpaperDownloader.getDownloadPath(zip.imageUrl, 3));
        assertTrue(stored.isFile());
        // The layers are extracted into a folder named after the zip path without its .zip suffix.
        assertTrue(new File(stored.getPath().replace(".zip", ""), "layer_0.png").isFile());
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.getAction());
    }
}
