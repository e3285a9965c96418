package com.hello.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;

/**
 * The dock below the pages: one row of icons that stays while the pages turn. Icons are dragged
 * in and out of it as on a page; their labels show only while the dock-labels setting is on.
 */
public class Hotseat extends CellLayout implements DropTarget {

    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs, 1);
    }

    @Override
    public void addViewToCellLayout(View child, ItemInfo info) {
        super.addViewToCellLayout(child, info);
        showLabel(child);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child instanceof BubbleTextView) {
            ((BubbleTextView) child).setLabelVisible(true);
        }
    }

    /** Shows or hides the icons' labels as the dock-labels setting says. */
    public void updateLabels() {
        for (int i = 0; i < getChildCount(); i++) {
            showLabel(getChildAt(i));
        }
    }

    private static void showLabel(View child) {
        if (child instanceof BubbleTextView) {
            ((BubbleTextView) child).setLabelVisible(LauncherPrefs.isShowBottomText());
        }
    }

    @Override
    public boolean isDropEnabled() {
        return isShown();
    }

    @Override
    public void onDragEnter(DragObject dragObject) {
    }

    @Override
    public void onDragExit(DragObject dragObject) {
    }

    @Override
    public void onDrop(DragObject dragObject) {
        Launcher.getLauncher(getContext()).getWorkspace().dropOnLayout(this, dragObject);
    }

    @Override
    public void getHitRectRelativeToDragLayer(Rect outRect) {
        Launcher.getLauncher(getContext()).getDragLayer().getDescendantRectRelativeToSelf(this, outRect);
    }
}
