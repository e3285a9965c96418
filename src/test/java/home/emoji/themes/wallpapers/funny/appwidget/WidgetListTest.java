/*
 * Checks the launcher's widget list in overview mode against two fake installed providers: the
 * app's own EffectWidgetProvider and a foreign clock. The list must hold the built-in search,
 * accelerate and emoji entries next to the system clock. Tapping the effect row must place an
 * EffectWidgetView on the current page and hide the row's add button, and the button stays hidden
 * after the list rebinds. Last, the placed widget's first child, clicked back on the workspace,
 * must open a WidgetsBottomSheet.
 */
package home.emoji.themes.wallpapers.funny.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.view.View;

import com.google.android.apps.nexuslauncher.HelloLauncherActivity;
import com.hello.launcher.AbstractFloatingView;
import com.hello.launcher.CellLayout;
import com.hello.launcher.LauncherAppWidgetInfo;
import com.hello.launcher.model.WidgetItem;
import com.hello.launcher.widget.WidgetsBottomSheet;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.effect.EffectWidgetProvider;
import home.emoji.themes.wallpapers.funny.effect.EffectWidgetView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetListTest {

    /**
     * Registers the provider with Robolectric's AppWidgetManager shadow so the launcher finds it
     * among the installed providers; the minimum size is set to 40 by 40.
     */
    private static void install(HelloLauncherActivity launcher, ComponentName provider, String label) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = provider;
        info.label = label;
        info.minWidth = 40;
        info.minHeight = 40;
        shadowOf(AppWidgetManager.getInstance(launcher)).addInstalledProvider(info);
    }

    private static WidgetListAdapter.WidgetViewHolder holderOf(WidgetListView list, String label) {
        // The list is measured and laid out 20000 px wide so that all its rows are laid out;
        // findViewHolderForAdapterPosition returns null for a row that was not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 20000, list.getMeasuredHeight());
        List<WidgetItem> items = list.getWidgetListAdapter().items;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).label.equals(label)) {
                return (WidgetListAdapter.WidgetViewHolder) list.findViewHolderForAdapterPosition(i);
            }
        }
        // A missing label fails the test with the label named, rather than returning null.
        throw new AssertionError(label + " not listed");
    }

    @Test
    public void widgetListShowsOwnWidgetsBesideTheSystemsAndAddsOneToTheHomeScreen() {
        HelloLauncherActivity launcher = Robolectric.setupActivity(HelloLauncherActivity.class);
        install(launcher, new ComponentName(launcher, EffectWidgetProvider.class), "Effects");
        install(launcher, new ComponentName("x.clock", "x.clock.ClockWidget"), "Clock");

        launcher.showOverviewMode(false, true);
        WidgetListView list = launcher.findViewById(R.id.widgets_list_view);
        List<String> labels = new ArrayList<>();
        for (WidgetItem item : list.getWidgetListAdapter().items) {
            labels.add(item.label);
        }
        // The full label list is the assertion message, so a failure shows every label that was
        // present.
        assertTrue(labels.toString(), labels.contains(launcher.getString(R.string.widget_search)));
        assertTrue(labels.toString(), labels.contains(launcher.getString(R.string.tools_accelerate)));
        assertTrue(labels.toString(), labels.contains(launcher.getString(R.string.title_emoji)));
        assertTrue(labels.toString(), labels.contains("Clock"));

        WidgetListAdapter.WidgetViewHolder effects = holderOf(list, "Effects");
        assertEquals(View.VISIBLE, effects.addButton.getVisibility());
        effects.cell.performClick();
        assertEquals(View.GONE, effects.addButton.getVisibility());

        CellLayout page = launcher.getWorkspace().getScreen(launcher.getWorkspace().getCurrentPage());
        // The new widget is taken as the last child of the current page's CellLayout, so the add
        // is expected to append it there.
        View widget = page.getChildAt(page.getChildCount() - 1);
        assertTrue(widget instanceof EffectWidgetView);
        assertTrue(((LauncherAppWidgetInfo) widget.getTag()).isCustomWidget());
        // a second listing knows it is on the home screen
        list.getWidgetListAdapter().notifyDataSetChanged();
        assertEquals(View.GONE, holderOf(list, "Effects").addButton.getVisibility());

        // the effect widget on the home screen opens the effect sheet
        launcher.showWorkspace(false);
        ((android.view.ViewGroup) widget).getChildAt(0).performClick();
        assertTrue(AbstractFloatingView.getTopOpenView(launcher) instanceof WidgetsBottomSheet);
    }
}
