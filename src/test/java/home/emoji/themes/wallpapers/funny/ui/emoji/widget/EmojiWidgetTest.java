/*
 * Adds the emoji widget to the launcher's workspace and checks three things. Its animation overlay
 * shows until the widget is tapped. The tap opens the emoji screen. The emoji-anim setting reads
 * true afterwards.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.nexuslauncher.HelloLauncherActivity;
import com.hello.launcher.CellLayout;
import com.hello.launcher.LauncherAppState;
import com.hello.launcher.model.WidgetItem;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.clean.WidgetItemsBuilder;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.ui.emoji.EmojiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EmojiWidgetTest {

    @Test
    public void emojiWidgetPlaysItsOverlayUntilTappedAndOpensTheEmojiScreen() {
        HelloLauncherActivity launcher = Robolectric.setupActivity(HelloLauncherActivity.class);
        ArrayList<WidgetItem> items = new ArrayList<>();
        // Fills items with the default widget list, sized with the launcher's invariant device
        // profile.
        WidgetItemsBuilder.addDefaultWidgets(launcher, launcher.getPackageManager(),
                LauncherAppState.getInstance(launcher).getInvariantDeviceProfile(), items);
        for (WidgetItem item : items) {
            // Widgets are matched by label against the emoji title string, and every match must be
            // added successfully.
            if (item.label.equals(launcher.getString(R.string.title_emoji))) {
                assertTrue(launcher.addWidget(item));
            }
        }
        CellLayout page = launcher.getWorkspace().getScreen(launcher.getWorkspace().getCurrentPage());
        // The added widget is taken as the last child of the current page's cell layout, which
        // relies on addWidget placing it there.
        EmojiWidgetView widget = (EmojiWidgetView) page.getChildAt(page.getChildCount() - 1);
        View overlay = widget.findViewById(R.id.iv_emoji_anim);
        assertEquals(View.VISIBLE, overlay.getVisibility());

        ((ViewGroup) widget).getChildAt(0).performClick();
        assertEquals(EmojiActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // After the tap the overlay is hidden and the flag below is stored.
        assertEquals(View.GONE, overlay.getVisibility());
        assertTrue(AppSettings.isEmojiAnim());
    }
}
