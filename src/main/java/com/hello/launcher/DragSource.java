package com.hello.launcher;

import android.view.View;

import com.hello.launcher.logging.UserEventDispatcher;

/**
 * A source from which items can be dragged.
 */
public interface DragSource extends UserEventDispatcher.LogContainerProvider {

    /**
     * Scale of this source's icons relative to their intrinsic size.
     */
    public float getIntrinsicIconScaleFactor();

    /**
     * Each flag tells whether drops from this source are offered the matching target kind.
     */
    boolean supportsDeleteDropTarget();

    boolean supportsAppInfoDropTarget();

    /**
     * Called when a drag has been completed.
     *
     * @param target         The view the drop ended on
     * @param dragObject     The dragged object
     * @param success        Whether the drag completed successfully
     * @param isDeferredDrop True if it is a deferred drop
     */
    void onDropCompleted(View target, DropTarget.DragObject dragObject, boolean success, boolean isDeferredDrop);
}
