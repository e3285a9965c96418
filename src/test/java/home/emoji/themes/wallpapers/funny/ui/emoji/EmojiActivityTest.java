package home.emoji.themes.wallpapers.funny.ui.emoji;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.recyclerview.view.MultiStateView;
import home.emoji.themes.wallpapers.funny.ui.widget.slidingtab.SlidingIconTabLayout;
import stubs.server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class EmojiActivityTest {

    @Before
    public void startServer() {
        ContentServer.start();
    }

    @Test
    public void tabsComeFromTheServerAndEachTabListsItsSort() throws Exception {
        EmojiActivity activity = Robolectric.buildActivity(EmojiActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        SlidingIconTabLayout tabs = activity.findViewById(R.id.tab);
        // the recent tab, then the catalogue's three group-1 sorts (ids 1, 2, 3)
        Waits.until("tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        assertEquals(4, tabs.getTabCount());
        assertEquals(1, pager.getCurrentItem());
        Waits.until("sort 1's emojis", () -> emojiCount(pager, 1) == 5);

        // a tap on the third tab shows sort 2 and its three emojis
        ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        Waits.until("sort 2's emojis", () -> emojiCount(pager, 2) == 3);
    }

    @Test
    public void withoutTheServerTheRetryViewShowsAndRetryLoadsTheTabs() throws Exception {
        ContentServer.stop();
        EmojiActivity activity = Robolectric.buildActivity(EmojiActivity.class).setup().get();
        MultiStateView states = activity.findViewById(R.id.multiStateView);
        Waits.until("retry view", () -> states.getViewState() == 1);

        ContentServer.start();
        states.getView(1).findViewById(R.id.a2_retry).performClick();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        Waits.until("tabs after retry", () -> states.getViewState() == 0
                && pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
    }

    private static int emojiCount(ViewPager pager, int position) {
        EmojiListFragment page = (EmojiListFragment) ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
        return page.getAdapter() == null ? -1 : page.getAdapter().getData().size();
    }
}
