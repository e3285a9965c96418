package com.hello.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.hello.launcher.dragndrop.DragController;
import com.hello.launcher.dragndrop.DragOptions;

/**
 * A strip at one edge of the workspace shown while an item is dragged: holding the item over it
 * turns to the page on that side. Over the end strip of the last page a new empty page is added.
 */
public class GuideLineTarget extends TextView implements DropTarget, DragController.DragListener {
    private static final float IDLE_ALPHA = 0.5f;

    private DropGuideBar mDropTargetBar;

    public GuideLineTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropTargetBar(DropGuideBar dropTargetBar) {
        mDropTargetBar = dropTargetBar;
    }

    private boolean isEndTarget() {
        return mDropTargetBar.getEndGuideLineTarget() == this;
    }

    @Override
    public boolean isDropEnabled() {
        return isShown();
    }

    @Override
    public void onDragEnter(DragObject dragObject) {
        setAlpha(1f);
        Launcher launcher = Launcher.getLauncher(getContext());
        Workspace workspace = launcher.getWorkspace();
        int page = workspace.getCurrentPage() + (isEndTarget() ? 1 : -1);
        if (page == workspace.getPageCount()) {
            workspace.addPage();
        }
        workspace.snapToPage(page);
        mDropTargetBar.updateDragStartTarget(workspace.getCurrentPage());
    }

    @Override
    public void onDragExit(DragObject dragObject) {
        setAlpha(IDLE_ALPHA);
    }

    /** A drop on the strip lands on the page it turned to. */
    @Override
    public void onDrop(DragObject dragObject) {
        Launcher.getLauncher(getContext()).getWorkspace().onDrop(dragObject);
    }

    @Override
    public void getHitRectRelativeToDragLayer(Rect outRect) {
        Launcher.getLauncher(getContext()).getDragLayer().getDescendantRectRelativeToSelf(this, outRect);
    }

    @Override
    public void onDragStart(DragObject dragObject, DragOptions options) {
        setAlpha(IDLE_ALPHA);
    }

    @Override
    public void onDragEnd() {
        setAlpha(IDLE_ALPHA);
    }
}
