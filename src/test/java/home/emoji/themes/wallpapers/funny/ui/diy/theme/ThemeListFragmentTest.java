package home.emoji.themes.wallpapers.funny.ui.diy.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;
import home.emoji.themes.wallpapers.funny.ui.diy.DIYThemeActivity;

import home.emoji.themes.wallpapers.funny.ui.diy.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import stubs.server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ThemeListFragmentTest {

    @Before
    public void startServer() {
        ContentServer.start();
    }

    /** Job: the theme tab lists the server's themes, and tapping one opens its preview. */
    @Test
    public void listsThemesFromTheServerAndOpensOne() throws Exception {
        DIYThemeActivity activity = Robolectric.buildActivity(DIYThemeActivity.class).setup().get();
        ThemeListFragment list = TestSupport.find(activity.getSupportFragmentManager(), ThemeListFragment.class);
        for (int i = 0; i < 400 && list.getAdapter().getData().isEmpty(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        }
        List<?> themes = list.getAdapter().getData();
        assertEquals(ContentServer.get().catalogue().themes.getAsJsonArray("themes").size(), themes.size());
        assertEquals("Ocean", ((ThemeModel) themes.get(0)).title);

        RecyclerView recycler = (RecyclerView) list.getView().findViewById(R.id.recycler_view);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertNotNull(preview);
        assertEquals(ThemePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("Rose", ((ThemeModel) preview.getSerializableExtra("EXTRA_THEME_PREVIEW")).title);
    }
}
