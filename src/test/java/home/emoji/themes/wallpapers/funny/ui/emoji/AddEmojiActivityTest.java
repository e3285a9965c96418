package home.emoji.themes.wallpapers.funny.ui.emoji;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiSortModel;
import home.emoji.themes.wallpapers.funny.ui.emoji.adapter.NewEmojiAdapter;
import stubs.server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class AddEmojiActivityTest {

    @Before
    public void startServer() {
        ContentServer.start();
    }

    @Test
    public void sortsArePagedRefreshedAndOpenTheirDetail() throws Exception {
        AddEmojiActivity activity = Robolectric.buildActivity(AddEmojiActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_emoji);
        NewEmojiAdapter adapter = (NewEmojiAdapter) list.getAdapter();
        Waits.until("first page", () -> adapter.getData().size() == 10);

        // scrolling to the end asks for the next page, which holds the remaining sorts
        list.scrollToPosition(adapter.getItemCount() - 1);
        Waits.until("second page", () -> adapter.getData().size() > 10);
        assertEquals(12, adapter.getData().size());

        // a refresh (pulled at the top of the list) starts again from the first page
        list.scrollToPosition(0);
        activity.onRefresh();
        Waits.until("refreshed first page", () -> adapter.getData().size() == 10);

        // row 1 (after the banner header) is the first sort; tapping it opens its detail
        Waits.until("row laid out", () -> list.findViewHolderForAdapterPosition(1) != null);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmojiDetailActivity.class.getName(), detail.getComponent().getClassName());
        EmojiSortModel sort = (EmojiSortModel) detail.getSerializableExtra("EXTRA_TO_EMOJI_DETAIL_MODEL");
        assertEquals(((EmojiSortModel) adapter.getData().get(0)).emojiSortId, sort.emojiSortId);
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgainByTheNextLoadMore() throws Exception {
        AddEmojiActivity activity = Robolectric.buildActivity(AddEmojiActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_emoji);
        NewEmojiAdapter adapter = (NewEmojiAdapter) list.getAdapter();
        Waits.until("first page", () -> adapter.getData().size() == 10);

        // the second page fails while the server is down: the failure toast shows
        ContentServer.stop();
        list.scrollToPosition(adapter.getItemCount() - 1);
        Waits.until("failure toast", () -> ShadowToast.shownToastCount() > 0);

        // the next load-more gets the second page, with the remaining sorts
        ContentServer.start();
        activity.onLoadMore();
        Waits.until("second page", () -> adapter.getData().size() > 10);
        assertEquals(12, adapter.getData().size());
    }
}
