/*
 * Checks the emoji sort detail screen. A sort is parsed from JSON and opened through Navigator,
 * and the start intent it records is used to build the real screen. The test then waits for the
 * sort's three emojis from the stub server, adds the sort to the local list and shares it.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.navigation.Navigator;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseRecyclerAdapter;
import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiSortModel;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import stubs.server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class EmojiDetailActivityTest {

    @Before
    public void startServer() {
        ContentServer.start();
    }

    @Test
    public void showsTheSortsEmojisAddsTheSortAndSharesIt() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EmojiSortModel sort = new Gson().fromJson("{\"em_cat_id\":2,\"title\":\"Animals\",\"descrip\":\"Animals emojis by Ben\",\"author\":\"Ben\"}", EmojiSortModel.class);
        // Opening through Navigator from a bare host activity gives the detail screen the same
        // extras the app's own navigation would.
        Navigator.openEmojiDetail(host, sort);
        Intent open = shadowOf(host).getNextStartedActivity();
        EmojiDetailActivity activity = Robolectric.buildActivity(EmojiDetailActivity.class, open).setup().get();

        RecyclerView grid = activity.findViewById(R.id.rv_emoji_list);
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) grid.getAdapter();
        // Sort 2 in the catalogue has three emojis.
        Waits.until("the sort's emojis", () -> adapter.getData().size() == 3);
        assertEquals("Animals", activity.titleView.getText().toString());

        Button add = activity.addButton;
        add.performClick();
        assertEquals(activity.getString(R.string.emoji_added), add.getText().toString());
        // The added sort is stored first in the local list, carrying its id and a sort order of 1.
        EmojiSortModel stored = AppSettings.getLocalEmojiList().get(0);
        assertEquals(2, stored.emojiSortId);
        assertEquals(1, stored.sortOrder);

        activity.findViewById(R.id.iv_emoji_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is built from the sort's title.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("I really like Animals's emoji"));
        // runs ButterKnife's click re-enable, which a looper reset between tests would drop
        shadowOf(Looper.getMainLooper()).idle();
    }
}
