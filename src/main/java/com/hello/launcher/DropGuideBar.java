/*
 * Shows drop guides and action targets while an item is dragged. setup registers the bar as a drag
 * listener and walks its child views to register each drop target with the drag controller.
 * onFinishInflate must run before any drag callback, because the callbacks use the four child
 * views it looks up. On drag start, outside the spring-loaded state, the bar appears, the edge
 * guide lines are chosen from the workspace's current page, and the remove and app info targets
 * follow what the drag source supports; drag end hides all of them again.
 */
package com.hello.launcher;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hello.launcher.dragndrop.DragController;
import com.hello.launcher.dragndrop.DragOptions;

public class DropGuideBar extends FrameLayout implements DragController.DragListener{
    protected final Launcher mLauncher;

    private GuideLineTarget mEndGuideLineTarget;
    private GuideLineTarget mStartGuideLineTarget;
    private View mDeleteTarget;
    private View mInfoTarget;

    public DropGuideBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropGuideBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLauncher = Launcher.getLauncher(context);
    }

    /**
     * Walks the view tree from the given view, visiting children last to first and descending into
     * nested groups, so targets at any depth are registered. Guide line targets also get a
     * reference back to this bar and receive drag start and end callbacks, while other button
     * targets only receive drops.
     */
    private void setupButtonDropTarget(View v, DragController dragController) {
        if (v instanceof GuideLineTarget) {
            GuideLineTarget dropTarget = (GuideLineTarget) v;
            dropTarget.setDropTargetBar(this);
            dragController.addDragListener(dropTarget);
            dragController.addDropTarget(dropTarget);
        } else if (v instanceof ButtonDropTarget) {
            dragController.addDropTarget((ButtonDropTarget) v);
        } else if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                setupButtonDropTarget(group.getChildAt(i), dragController);
            }
        }
    }

    /**
     * Hides only the remove and info targets; updateDragEndTarget hides the guide lines
     * separately.
     */
    public void changeDragEndStatus() {
        mDeleteTarget.setVisibility(View.GONE);
        mInfoTarget.setVisibility(View.GONE);
    }

    /** The remove target shows when the drag's source lets its items be removed. */
    public void changeDragStartStatus(boolean delete) {
        mDeleteTarget.setVisibility(delete ? View.VISIBLE : View.GONE);
    }

    public GuideLineTarget getEndGuideLineTarget() {
        return mEndGuideLineTarget;
    }

    public GuideLineTarget getStartGuideLineTarget() {
        return mStartGuideLineTarget;
    }

    /**
     * In the spring-loaded state both drag callbacks return at once, leaving the bar and its
     * targets as they were.
     */
    @Override
    public void onDragEnd() {
        if (mLauncher.isStateSpringLoaded()) {
            return;
        }
        setVisibility(View.GONE);
        updateDragEndTarget();
        changeDragEndStatus();
    }

    @Override
    public void onDragStart(DropTarget.DragObject dragObject, DragOptions options) {
        if (mLauncher.isStateSpringLoaded()) {
            return;
        }
        setVisibility(View.VISIBLE);
        updateDragStartTarget(mLauncher.getWorkspace().getCurrentPage());
        changeDragStartStatus(dragObject.dragSource.supportsDeleteDropTarget());
        // app info is offered for app icons only
        boolean app = dragObject.dragInfo.itemType == 0 && dragObject.dragInfo.getTargetComponent() != null;
        mInfoTarget.setVisibility(app && dragObject.dragSource.supportsAppInfoDropTarget() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mStartGuideLineTarget = findViewById(R.id.start_guide_target);
        mEndGuideLineTarget =  findViewById(R.id.end_guide_target);
        mDeleteTarget = findViewById(R.id.delete_target);
        mInfoTarget = findViewById(R.id.info_target);
    }

    /**
     * Registers this bar and its guide line targets with the drag controller.
     */
    public void setup(DragController dragController, Launcher launcher) {
        dragController.addDragListener(this);
        setupButtonDropTarget(this, dragController);
    }

    public void updateDragEndTarget() {
        mStartGuideLineTarget.setVisibility(View.GONE);
        mEndGuideLineTarget.setVisibility(View.GONE);
    }

    /**
     * Shows the guide toward each neighbouring page that exists. With three pages, page 0 shows
     * only the end guide, page 2 only the start guide, and page 1 both. With a single page, page 0
     * takes the first branch, so only the end guide shows.
     */
    public void updateDragStartTarget(int currentPage) {
        if (currentPage == 0) {
            mStartGuideLineTarget.setVisibility(View.GONE);
            mEndGuideLineTarget.setVisibility(View.VISIBLE);
        } else if (currentPage == mLauncher.getWorkspace().getPageCount() - 1) {
            mStartGuideLineTarget.setVisibility(View.VISIBLE);
            mEndGuideLineTarget.setVisibility(View.GONE);
        } else {
            mStartGuideLineTarget.setVisibility(View.VISIBLE);
            mEndGuideLineTarget.setVisibility(View.VISIBLE);
        }
    }
}
