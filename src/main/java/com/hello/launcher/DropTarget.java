package com.hello.launcher;

/**
 * A view that accepts items dragged over it.
 */
public interface DropTarget {

    class DragObject {
        public int x;
        public int y;
        public ItemInfo dragInfo;
        public DragSource dragSource;
        public android.view.View dragView;
    }

    boolean isDropEnabled();

    void onDragEnter(DragObject dragObject);

    void onDragExit(DragObject dragObject);

    void onDrop(DragObject dragObject);

    /** Fills outRect with this target's bounds in drag layer coordinates. */
    void getHitRectRelativeToDragLayer(android.graphics.Rect outRect);
}
