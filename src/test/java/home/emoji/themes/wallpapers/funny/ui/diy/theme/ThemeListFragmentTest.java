/*
 * Runs DIYThemeActivity against the stub ContentServer. The first test waits for ThemeListFragment
 * to load the server's themes, checks their count and order, and taps the second row to start
 * ThemePreviewActivity with that theme. The second test installs a theme package, taps the first
 * row's download view, and checks that the progress view stays visible until ThemeNotifier reports
 * the theme applied.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.broadcast.ThemeNotifier;
import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;
import home.emoji.themes.wallpapers.funny.ui.diy.DIYThemeActivity;

import home.emoji.themes.wallpapers.funny.ui.diy.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import stubs.server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ThemeListFragmentTest {

    @Before
    public void startServer() throws Exception {
        ContentServer.start();
        // The notifier is a singleton: each test's application needs its own.
        Field instance = ThemeNotifier.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static RecyclerView loadedList(ThemeListFragment list) throws Exception {
        // Waits up to 400 rounds, each a 30 ms real sleep plus 30 ms of looper time, for the
        // adapter to fill. If it never fills, the later assertions fail.
        for (int i = 0; i < 400 && list.getAdapter().getData().isEmpty(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        }
        RecyclerView recycler = (RecyclerView) list.getView().findViewById(R.id.recycler_view);
        // The RecyclerView is measured and laid out at 1080x1920 by hand so its view holders are
        // bound and findViewHolderForAdapterPosition can return them.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        return recycler;
    }

    /** Job: the theme tab lists the server's themes, and tapping one opens its preview. */
    @Test
    public void listsThemesFromTheServerAndOpensOne() throws Exception {
        DIYThemeActivity activity = Robolectric.buildActivity(DIYThemeActivity.class).setup().get();
        ThemeListFragment list = TestSupport.find(activity.getSupportFragmentManager(), ThemeListFragment.class);
        RecyclerView recycler = loadedList(list);
        List<?> themes = list.getAdapter().getData();
        // The expected count comes from the server's own catalogue, so it follows whatever themes
        // array is served. Position 0 is Ocean, and position 1, tapped below, is Rose.
        assertEquals(ContentServer.get().catalogue().themes.getAsJsonArray("themes").size(), themes.size());
        assertEquals("Ocean", ((ThemeModel) themes.get(0)).title);

        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertNotNull(preview);
        assertEquals(ThemePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("Rose", ((ThemeModel) preview.getSerializableExtra("EXTRA_THEME_PREVIEW")).title);
    }

    /** Applying an installed theme from the list shows progress until the theme reports success. */
    @Test
    public void applyingAnInstalledThemeHidesTheProgressOnceItSucceeds() throws Exception {
        TestSupport.installTheme("com.example.theme.ocean");
        DIYThemeActivity activity = Robolectric.buildActivity(DIYThemeActivity.class).setup().get();
        ThemeListFragment list = TestSupport.find(activity.getSupportFragmentManager(), ThemeListFragment.class);
        RecyclerView recycler = loadedList(list);
        // Tapping the first row's download view applies the theme, since its package was installed
        // above; the progress view must be visible at once.
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_download).performClick();
        View progress = list.getView().findViewById(R.id.theme_list_progress);
        assertEquals(View.VISIBLE, progress.getVisibility());

        // A second of looper time passes before the success notice, so the progress view must
        // outlast any delayed work and be hidden only by the notice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ThemeNotifier.notifyThemeApplied(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, progress.getVisibility());
    }
}
