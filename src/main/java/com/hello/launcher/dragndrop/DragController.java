/*
 * startDrag stores the item, source and options in a DragObject, puts a bitmap of the view on the
 * drag layer over the view's centre, and hides the view. The drag layer then feeds its touch
 * events to onTouchEvent, which moves the picture and tracks the target under the finger. Release
 * or cancel ends the drag in drop, which removes the picture, shows the view again and tells the
 * source and then the listeners. Only one drag runs at a time, and mDragObject is null between
 * drags.
 */
package com.hello.launcher.dragndrop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.hello.launcher.DragSource;
import com.hello.launcher.DropTarget;
import com.hello.launcher.ItemInfo;
import com.hello.launcher.Launcher;

import java.util.ArrayList;

/**
 * Runs a drag: a picture of the dragged view follows the finger over the drag layer, the drop
 * targets under it are told when it enters and leaves them, and the one under the finger on
 * release gets the drop. Targets are asked in the order they were added.
 */
public class DragController {
    private final Launcher mLauncher;
    private final ArrayList<DragListener> mListeners = new ArrayList<>();
    private final ArrayList<DropTarget> mDropTargets = new ArrayList<>();
    private final Rect mHitRect = new Rect();
    /**
     * Non-null exactly while a drag runs; isDragging and onTouchEvent test it.
     */
    private DropTarget.DragObject mDragObject;
    private DragOptions mOptions;
    /**
     * The target the finger was last over, kept so that enter and exit are sent only when the
     * target changes.
     */
    private DropTarget mLastTarget;
    private View mOriginalView;

    public DragController(Launcher launcher) {
        mLauncher = launcher;
    }

    public void addDragListener(DragListener listener) {
        mListeners.add(listener);
    }

    public void removeDragListener(DragListener listener) {
        mListeners.remove(listener);
    }

    public void addDropTarget(DropTarget target) {
        mDropTargets.add(target);
    }

    public boolean isDragging() {
        return mDragObject != null;
    }

    public DropTarget.DragObject startDrag(View view, ItemInfo info, DragSource source, DragOptions options) {
        mOriginalView = view;
        mOptions = options;
        mDragObject = new DropTarget.DragObject();
        mDragObject.dragInfo = info;
        mDragObject.dragSource = source;
        int[] loc = new int[2];
        mLauncher.getDragLayer().getLocationInDragLayer(view, loc);
        // The drag point starts at the view's centre: a 100 by 120 view at 40, 60 gives 90, 120.
        mDragObject.x = loc[0] + view.getWidth() / 2;
        mDragObject.y = loc[1] + view.getHeight() / 2;
        ImageView dragView = new ImageView(mLauncher);
        // createBitmap rejects a zero width or height, so such a view leaves the picture empty,
        // though the image view is still added at that size.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(b));
            dragView.setImageBitmap(b);
        }
        mLauncher.getDragLayer().addView(dragView, view.getWidth(), view.getHeight());
        mDragObject.dragView = dragView;
        moveDragView();
        // The view is hidden, not removed, and drop shows it again.
        view.setVisibility(View.INVISIBLE);
        // Listeners are called from a copy of the list, so a listener may add or remove listeners
        // during the call.
        for (DragListener listener : new ArrayList<>(mListeners)) {
            listener.onDragStart(mDragObject, options);
        }
        return mDragObject;
    }

    private void moveDragView() {
        View v = mDragObject.dragView;
        // Centres the picture on the drag point, using the layout size it was added with.
        v.setTranslationX(mDragObject.x - v.getLayoutParams().width / 2f);
        v.setTranslationY(mDragObject.y - v.getLayoutParams().height / 2f);
    }

    private DropTarget findDropTarget(int x, int y) {
        for (DropTarget target : mDropTargets) {
            // Disabled targets are skipped. The first enabled target whose hit rectangle holds the
            // point wins, so a target added earlier shadows one added later in the same area.
            if (!target.isDropEnabled()) {
                continue;
            }
            target.getHitRectRelativeToDragLayer(mHitRect);
            if (mHitRect.contains(x, y)) {
                return target;
            }
        }
        return null;
    }

    /** Takes the touch events of the drag layer while a drag runs; x and y are in its coordinates. */
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragObject == null) {
            return false;
        }
        // The point is updated before the switch, so a release drops at the point of release.
        mDragObject.x = (int) ev.getX();
        mDragObject.y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveDragView();
                DropTarget target = findDropTarget(mDragObject.x, mDragObject.y);
                if (target != mLastTarget) {
                    if (mLastTarget != null) {
                        mLastTarget.onDragExit(mDragObject);
                    }
                    if (target != null) {
                        target.onDragEnter(mDragObject);
                    }
                    mLastTarget = target;
                }
                break;
            case MotionEvent.ACTION_UP:
                drop(findDropTarget(mDragObject.x, mDragObject.y));
                break;
            // A cancelled gesture ends the drag with no target.
            case MotionEvent.ACTION_CANCEL:
                drop(null);
                break;
        }
        return true;
    }

    private void drop(DropTarget target) {
        // Kept in a local because mDragObject is cleared before the source is told.
        DropTarget.DragObject dragObject = mDragObject;
        if (mLastTarget != null) {
            mLastTarget.onDragExit(dragObject);
            mLastTarget = null;
        }
        if (target != null) {
            target.onDrop(dragObject);
        }
        // Cleanup runs whether or not a target took the drop.
        mLauncher.getDragLayer().removeView(dragObject.dragView);
        mOriginalView.setVisibility(View.VISIBLE);
        mDragObject = null;
        // success only records that a target was under the finger, not what the target did with
        // the drop.
        dragObject.dragSource.onDropCompleted((View) target, dragObject, target != null, false);
        for (DragListener listener : new ArrayList<>(mListeners)) {
            listener.onDragEnd();
        }
    }

    /**
     * Ends a running drag as a drop on nothing; with no drag running it does nothing.
     */
    public void cancelDrag() {
        if (mDragObject != null) {
            drop(null);
        }
    }

    /** Told when a drag starts and ends. */
    public interface DragListener {
        void onDragStart(DropTarget.DragObject dragObject, DragOptions options);

        void onDragEnd();
    }
}
