/*
 * Shows a folder's shortcuts in a grid inside a view that is added to the launcher's drag layer.
 * open builds the folder and the grid, attaches it and marks it open. A tap on an icon closes the
 * folder first and then starts that shortcut. A tap anywhere else on the folder view closes it.
 * handleClose removes the view only while the folder is open, so a second close does nothing.
 */
package com.hello.launcher.folder;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import com.hello.launcher.AbstractFloatingView;
import com.hello.launcher.BubbleTextView;
import com.hello.launcher.FolderInfo;
import com.hello.launcher.Launcher;
import com.hello.launcher.ShortcutInfo;

/**
 * An open folder: its shortcuts in a grid over the home screen. A tap on one starts it; a tap
 * beside the grid, or back, closes the folder.
 */
public class Folder extends AbstractFloatingView {
    /**
     * Bit that isOfType tests, so a query may combine several floating-view types with OR.
     */
    public static final int TYPE_FOLDER = 1;

    private final Launcher mLauncher;

    private Folder(Context context) {
        super(context, null, 0);
        mLauncher = Launcher.getLauncher(context);
        setBackgroundColor(0x99000000);
        // Taps on the icons go to their own listeners, so this catches only taps on the backdrop
        // beside the grid.
        setOnClickListener(v -> close(true));
    }

    public static Folder open(Launcher launcher, FolderInfo info) {
        Folder folder = new Folder(launcher);
        GridLayout grid = new GridLayout(launcher);
        // The grid takes the home screen's column count, and the rows follow from the number of
        // shortcuts.
        grid.setColumnCount(launcher.getDeviceProfile().inv.numColumns);
        for (ShortcutInfo item : info.contents) {
            BubbleTextView icon = new BubbleTextView(launcher);
            icon.applyFromShortcutInfo(item);
            icon.setOnClickListener(v -> {
                // Closes first, so the folder is already gone by the time the shortcut's activity
                // starts.
                folder.close(true);
                launcher.startShortcut(item);
            });
            // Each cell is square, twice the icon size on each side, which leaves room for the
            // label under the icon.
            grid.addView(icon, launcher.getDeviceProfile().iconSizePx * 2, launcher.getDeviceProfile().iconSizePx * 2);
        }
        folder.addView(grid, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        launcher.getDragLayer().addView(folder);
        // Set only after the view is attached, because handleClose reads this flag to decide
        // whether there is a view to remove.
        folder.mIsOpen = true;
        return folder;
    }

    @Override
    protected void handleClose(boolean animate) {
        // Guards against removing the view twice; animate is not read, so closing always happens
        // at once.
        if (mIsOpen) {
            mIsOpen = false;
            mLauncher.getDragLayer().removeView(this);
        }
    }

    @Override
    protected boolean isOfType(int type) {
        return (type & TYPE_FOLDER) != 0;
    }
}
