/*
 * Drives the emoji screen against the stub content server. Tabs are built from the server's sorts
 * and each tab lists its sort's emojis. A tapped emoji is recorded as recent, downloaded and
 * shared, and a retry view appears when the server is down. Before each test the server is started
 * and the download service bound. Every wait goes through Waits.until, which drains the main
 * looper until a condition holds or a wall-clock deadline passes. Pages are read back from the
 * pager's FragmentStatePagerAdapter and checked by their adapter's item count.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.recyclerview.view.MultiStateView;
import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiModel;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.ui.diy.TestSupport;
import home.emoji.themes.wallpapers.funny.ui.diy.download.cache.EmojiImageCache;
import home.emoji.themes.wallpapers.funny.ui.widget.slidingtab.SlidingIconTabLayout;
import stubs.server.ContentServer;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EmojiActivityTest {

    @Before
    public void startServer() {
        ContentServer.start();
        // Bound before the activity is built, so the download started by an emoji tap has a
        // service to run in.
        TestSupport.bindDownloadService();
    }

    @Test
    public void tabsComeFromTheServerAndEachTabListsItsSort() throws Exception {
        EmojiActivity activity = Robolectric.buildActivity(EmojiActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        SlidingIconTabLayout tabs = activity.findViewById(R.id.tab);
        // the recent tab, then the catalogue's three group-1 sorts (ids 1, 2, 3)
        Waits.until("tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        assertEquals(4, tabs.getTabCount());
        // The screen opens on the first sort's tab, not the recent tab at position 0.
        assertEquals(1, pager.getCurrentItem());
        Waits.until("sort 1's emojis", () -> emojiCount(pager, 1) == 5);

        // a tap on an emoji puts it first in the recent list, downloads it and shares the file
        RecyclerView grid = page(pager, 1).getView().findViewById(R.id.recycler_view);
        Waits.until("grid laid out", () -> grid.getChildCount() > 0);
        View cell = grid.getChildAt(0);
        // The tap is dispatched as touch events at the first cell's centre rather than by
        // performClick on the cell.
        tap(grid, cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f);
        // The tapped emoji, id 1001, becomes the head of the stored recent list as soon as the tap
        // is handled.
        assertEquals(1001, AppSettings.getPrefs().get(0).emojiId);
        Waits.until("share of the downloaded emoji", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started activity is a chooser; its EXTRA_INTENT holds the send intent.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String url = ((EmojiModel) page(pager, 1).getAdapter().getItem(0)).imageUrl;
        // The shared file must exist at the cache path derived from the emoji's URL.
        assertTrue(new File(EmojiImageCache.getImagePath(url)).isFile());

        // a tap on the third tab shows sort 2 and its three emojis
        ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        Waits.until("sort 2's emojis", () -> emojiCount(pager, 2) == 3);
    }

    @Test
    public void withoutTheServerTheRetryViewShowsAndRetryLoadsTheTabs() throws Exception {
        // Stopped before the activity is built, so the first tab load fails.
        ContentServer.stop();
        EmojiActivity activity = Robolectric.buildActivity(EmojiActivity.class).setup().get();
        MultiStateView states = activity.findViewById(R.id.multiStateView);
        // State 1 is the view holding the a2_retry button clicked below; after a successful retry
        // the state returns to 0.
        Waits.until("retry view", () -> states.getViewState() == 1);

        ContentServer.start();
        states.getView(1).findViewById(R.id.a2_retry).performClick();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        Waits.until("tabs after retry", () -> states.getViewState() == 0
                && pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
    }

    private static EmojiListFragment page(ViewPager pager, int position) {
        // Casts to the pager's adapter and takes the page fragment by position through getItem.
        return (EmojiListFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
    }

    private static int emojiCount(ViewPager pager, int position) {
        EmojiListFragment page = page(pager, position);
        // Returns -1 until the page has an adapter, so waits keep polling instead of failing on
        // null.
        return page.getAdapter() == null ? -1 : page.getAdapter().getData().size();
    }

    /**
     * Both events share the same down time; the up event comes 50 ms later, with no modifier keys.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
