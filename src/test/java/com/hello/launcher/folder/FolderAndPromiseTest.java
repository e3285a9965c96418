/*
 * Robolectric tests of folders and of apps still being installed. The first test adds two
 * shortcuts in row 1 and drags the second onto the first. It then checks the folder that results
 * in the view, in the model and in its preview layout, and that clicking the folder opens it. The
 * second test creates an install session with progress and finds the promise entry in the drawer.
 * It checks the entry's title, level, percent label and market link, and the shortcut made from
 * it.
 */
package com.hello.launcher.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.apps.nexuslauncher.HelloLauncherActivity;
import com.hello.launcher.AppInfo;
import com.hello.launcher.BubbleTextView;
import com.hello.launcher.CellLayout;
import com.hello.launcher.FolderInfo;
import com.hello.launcher.PromiseAppInfo;
import com.hello.launcher.ShortcutInfo;
import com.hello.launcher.allapps.AllAppsContainerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FolderAndPromiseTest {

    /**
     * Writes a shortcut on screen 0, row 1, at the given column, then binds a view for it; the
     * package is "a." plus the title, so each title gives a different component.
     */
    private static View addShortcut(HelloLauncherActivity launcher, String title, int cellX) {
        ShortcutInfo info = new ShortcutInfo();
        info.title = title;
        info.intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName("a." + title, "a.Main"));
        info.screenId = 0;
        info.cellX = cellX;
        info.cellY = 1;
        launcher.getModelWriter().addItemToDatabase(info);
        return launcher.bindItem(info);
    }

    @Test
    public void droppingAShortcutOnAnotherMakesAFolderDrawnOnTheSquareGrid() {
        HelloLauncherActivity launcher = Robolectric.setupActivity(HelloLauncherActivity.class);
        View first = addShortcut(launcher, "One", 0);
        View second = addShortcut(launcher, "Two", 1);
        // Idles the main looper so the bound views are laid out before their positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        int[] loc = new int[2];
        // The drop point is the centre of the first icon, in drag-layer coordinates.
        launcher.getDragLayer().getLocationInDragLayer(first, loc);
        float x = loc[0] + first.getWidth() / 2f;
        float y = loc[1] + first.getHeight() / 2f;

        second.performLongClick();
        long t = SystemClock.uptimeMillis();
        launcher.getDragLayer().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        launcher.getDragLayer().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));

        CellLayout page = launcher.getWorkspace().getScreen(0);
        // the folder beside the launcher's own icon, which the first start put on the first page
        assertEquals(2, page.getChildCount());
        // The folder takes the cell of the icon that was dropped on, column 0 of row 1.
        FolderIcon folderIcon = (FolderIcon) page.getChildAt(0, 1);
        assertEquals(2, folderIcon.getFolderInfo().contents.size());
        // Index 1 again skips the launcher's own icon in the loaded workspace.
        FolderInfo stored = (FolderInfo) launcher.getModel().loadWorkspace().get(1);
        assertEquals(2, stored.contents.size());

        // two items sit side by side in the top row of a 2 x 2 grid with 6 px gaps
        float iconSize = launcher.getDeviceProfile().iconSizePx;
        // Three 6 px gaps (left, middle, right) leave two cells across the icon; for a 48 px icon
        // each cell is (48 - 18) / 2 = 15 px.
        float cell = (iconSize - 3 * 6f) / 2;
        List<PreviewItemDrawingParams> params = folderIcon.computePreviewItems();
        assertEquals(6f, params.get(0).transX, 0.01f);
        // The second item starts after the first gap, the first cell and the middle gap: 6 + cell
        // + 6, which is 27 with a 15 px cell.
        assertEquals(cell + 12f, params.get(1).transX, 0.01f);
        assertEquals(6f, params.get(1).transY, 0.01f);
        // Each preview shrinks a full icon to one cell, for example 15 / 48 = 0.3125.
        assertEquals(cell / iconSize, params.get(1).scale, 0.001f);

        folderIcon.performClick();
        // Clicking the folder icon opens the folder as the top floating view.
        assertTrue(com.hello.launcher.AbstractFloatingView.getTopOpenView(launcher) instanceof Folder);
    }

    @Test
    public void anAppBeingInstalledShowsAsAPromiseWithItsProgress() throws Exception {
        HelloLauncherActivity launcher = Robolectric.setupActivity(HelloLauncherActivity.class);
        PackageInstaller installer = launcher.getPackageManager().getPackageInstaller();
        PackageInstaller.SessionParams params =
                new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setAppPackageName("g.game");
        params.setAppLabel("Game");
        int session = installer.createSession(params);
        // A progress of 0.4 shows as level 40, a percent.
        shadowOf(installer).setSessionProgress(session, 0.4f);

        AllAppsContainerView allApps = launcher.showAllApps();
        PromiseAppInfo promise = null;
        // The loop keeps the last promise entry among the drawer's apps.
        for (AppInfo app : allApps.getApps().getApps()) {
            if (app instanceof PromiseAppInfo) {
                promise = (PromiseAppInfo) app;
            }
        }
        assertEquals("Game", promise.title.toString());
        assertEquals(40, promise.level);
        BubbleTextView icon = new BubbleTextView(launcher);
        icon.applyFromApplicationInfo(promise);
        // The label adds the level and a percent sign after the title.
        assertEquals("Game 40%", icon.getText().toString());
        // The market intent's data is a details link built from the package name.
        assertEquals("market://details?id=g.game", promise.getMarketIntent().getData().toString());

        // on the workspace the promise shows the same progress
        ShortcutInfo shortcut = promise.makeShortcut();
        icon.applyFromShortcutInfo(shortcut);
        assertEquals("Game 40%", icon.getText().toString());
    }
}
