/*
 * Drives the launcher's memory-boost widget under Robolectric. A helper places the widget on the
 * current home screen page, and two tests check what the tap starts and the ring and text colour
 * that follow the memory figure. Each test builds its own launcher activity, so no widget state
 * passes between them. The second test sets the device memory info before the launcher and widget
 * are created.
 */
package home.emoji.themes.wallpapers.funny.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.nexuslauncher.HelloLauncherActivity;
import com.hello.launcher.CellLayout;
import com.hello.launcher.LauncherAppState;
import com.hello.launcher.model.WidgetItem;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ui.widget.progress.CircularProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CleanWidgetTest {

    /**
     * Finds the boost entry among the default widgets by matching its label to the
     * tools_accelerate string and adds it; if several entries share that label, the last one wins.
     * The widget is then taken as the last child of the current page's cell layout, so this relies
     * on addWidget appending the new view there.
     */
    private static CleanWidgetView addBoostWidget(HelloLauncherActivity launcher) {
        ArrayList<WidgetItem> items = new ArrayList<>();
        WidgetItemsBuilder.addDefaultWidgets(launcher, launcher.getPackageManager(),
                LauncherAppState.getInstance(launcher).getInvariantDeviceProfile(), items);
        WidgetItem boost = null;
        for (WidgetItem item : items) {
            if (item.label.equals(launcher.getString(R.string.tools_accelerate))) {
                boost = item;
            }
        }
        assertTrue(launcher.addWidget(boost));

        CellLayout page = launcher.getWorkspace().getScreen(launcher.getWorkspace().getCurrentPage());
        return (CleanWidgetView) page.getChildAt(page.getChildCount() - 1);
    }

    @Test
    public void boostWidgetShowsMemoryUseAsAColouredRingAndCleansWhenTapped() {
        HelloLauncherActivity launcher = Robolectric.setupActivity(HelloLauncherActivity.class);
        CleanWidgetView widget = addBoostWidget(launcher);
        CircularProgress ring = widget.findViewById(R.id.task_memory_used);
        // Right after placement the ring already shows the widget's own memory percentage.
        assertEquals(widget.memoryPercent, ring.getCircularProgress());

        // These three calls pin the colour bands of the memory text: 61 is red, 60 is already
        // yellow and 40 is green, so the red band starts above 60.
        widget.setProgressAndColor(61);
        assertEquals(61, ring.getCircularProgress());
        assertEquals(launcher.getResources().getColor(R.color.clean_red),
                ((android.widget.TextView) widget.findViewById(R.id.memory_text)).getCurrentTextColor());
        widget.setProgressAndColor(60);
        assertEquals(launcher.getResources().getColor(R.color.clean_yellow),
                ((android.widget.TextView) widget.findViewById(R.id.memory_text)).getCurrentTextColor());
        widget.setProgressAndColor(40);
        assertEquals(launcher.getResources().getColor(R.color.clean_green),
                ((android.widget.TextView) widget.findViewById(R.id.memory_text)).getCurrentTextColor());

        // The first child is the tappable content. A tap makes the black-hole view visible and
        // leaves the content disabled.
        View content = ((ViewGroup) widget).getChildAt(0);
        content.performClick();
        assertEquals(View.VISIBLE, widget.findViewById(R.id.clean_blackHoleView).getVisibility());
        assertFalse(content.isEnabled());
    }

    @Test
    public void boostWithNoUserAppsInstalledEndsInItsResultDialog() {
        // 90% of the memory in use, so the boost counts well down; only this app is installed
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4000 total with 400 available is 90% in use. The shadowed activity manager returns this
        // info to anything that asks for it after this point.
        memory.totalMem = 4000;
        memory.availMem = 400;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        CleanWidgetView widget = addBoostWidget(Robolectric.setupActivity(HelloLauncherActivity.class));

        ((ViewGroup) widget).getChildAt(0).performClick();
        // Fifteen simulated seconds of the main looper let the whole boost sequence run without
        // real waiting. Afterwards the widget's result dialog must be the last dialog shown, and
        // still showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertSame(widget.flashView.progressDialog, ShadowDialog.getLatestDialog());
        assertTrue(widget.flashView.progressDialog.isShowing());
    }
}
