/*
 * Turns positions of its descendants into its own coordinates through window locations, which the
 * drag code uses for hit tests and for placing the drag picture. A running drag takes every touch.
 * Otherwise the top open floating view gets them if it is a TouchController and claims the
 * gesture.
 */
package com.hello.launcher.dragndrop;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.hello.launcher.AbstractFloatingView;
import com.hello.launcher.Launcher;
import com.hello.launcher.util.TouchController;

/**
 * The launcher's root view. It holds the desk and the floating sheets, and hands its touches to
 * the running drag or to the open sheet before its children see them.
 */
public class DragLayer extends FrameLayout {
    private DragController mDragController;
    private TouchController mActiveController;
    private Launcher mLauncher;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Launcher launcher, DragController dragController) {
        mLauncher = launcher;
        mDragController = dragController;
    }

    /** Fills loc with the top-left corner of a descendant view in this layer's coordinates. */
    public void getLocationInDragLayer(View descendant, int[] loc) {
        int[] mine = new int[2];
        getLocationInWindow(mine);
        descendant.getLocationInWindow(loc);
        loc[0] -= mine[0];
        loc[1] -= mine[1];
    }

    public void getDescendantRectRelativeToSelf(View descendant, Rect r) {
        int[] loc = new int[2];
        getLocationInDragLayer(descendant, loc);
        r.set(loc[0], loc[1], loc[0] + descendant.getWidth(), loc[1] + descendant.getHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a drag runs, each event is intercepted and reaches the drag controller through
        // onTouchEvent.
        if (mDragController != null && mDragController.isDragging()) {
            mActiveController = null;
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new gesture forgets the controller that took the previous one.
            mActiveController = null;
        }
        // Before setup, mLauncher is null and no floating view is asked.
        AbstractFloatingView topView = mLauncher == null ? null : AbstractFloatingView.getTopOpenView(mLauncher);
        if (topView instanceof TouchController
                && ((TouchController) topView).onControllerInterceptTouchEvent(ev)) {
            mActiveController = (TouchController) topView;
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A floating view that claimed the gesture gets its events. Otherwise the drag controller
        // gets them, and it returns false when no drag runs.
        if (mActiveController != null) {
            return mActiveController.onControllerTouchEvent(ev);
        }
        return mDragController != null && mDragController.onTouchEvent(ev);
    }
}
