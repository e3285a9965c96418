/*
 * Robolectric test that long-presses a home-screen shortcut and checks that the drop guide bar
 * appears, with only its end target shown on the first page. It then moves the drag to the first
 * page's lower right corner and drops it there. After the drop it checks that the bar hides again
 * and that the icon's layout params name the last column and row. It also checks that the model's
 * reloaded workspace holds the same cell, so the view and the database agree.
 */
package com.hello.launcher;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.apps.nexuslauncher.HelloLauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DragDropGuideTest {

    @Test
    public void draggingAnIconShowsTheGuideBarAndDropMovesIt() {
        // setupActivity runs create, start and resume, so the workspace and drag layer exist
        // before any item is bound.
        HelloLauncherActivity launcher = Robolectric.setupActivity(HelloLauncherActivity.class);
        ShortcutInfo info = new ShortcutInfo();
        info.title = "Clock";
        info.intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName("a.b", "a.b.C"));
        info.screenId = 0;
        info.cellX = 0;
        info.cellY = 0;
        // The item is written to the database before binding, so loadWorkspace can read it back at
        // the end.
        launcher.getModelWriter().addItemToDatabase(info);
        View icon = launcher.bindItem(info);
        View bar = launcher.findViewById(R.id.drop_guide_bar);
        assertEquals(View.GONE, bar.getVisibility());

        icon.performLongClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // on the first page only the end target shows
        assertEquals(View.GONE, launcher.findViewById(R.id.start_guide_target).getVisibility());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.end_guide_target).getVisibility());

        // drop in the workspace's lower right corner
        View page = launcher.getWorkspace().getScreen(0);
        int[] loc = new int[2];
        // Turns the page's origin into drag-layer coordinates, because the touch events below are
        // sent to the drag layer.
        launcher.getDragLayer().getLocationInDragLayer(page, loc);
        // Forty pixels in from the right edge and five up from the bottom still fall inside the
        // last cell, so the drop aims at column numColumns - 1 and row numRows - 1.
        float x = loc[0] + page.getWidth() - 40;
        float y = loc[1] + page.getHeight() - 5;
        long t = SystemClock.uptimeMillis();
        // The move event sets the drag position first, and the up event at the same point ends the
        // drag there.
        launcher.getDragLayer().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        launcher.getDragLayer().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));

        assertEquals(View.GONE, bar.getVisibility());
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) icon.getLayoutParams();
        assertEquals(launcher.getDeviceProfile().inv.numColumns - 1, lp.cellX);
        assertEquals(launcher.getDeviceProfile().inv.numRows - 1, lp.cellY);
        // the new place is what the model reads back
        // after the launcher's own icon, which the first start put on the first page
        ItemInfo stored = launcher.getModel().loadWorkspace().get(1);
        assertEquals(lp.cellX, stored.cellX);
        assertEquals(lp.cellY, stored.cellY);
    }
}
