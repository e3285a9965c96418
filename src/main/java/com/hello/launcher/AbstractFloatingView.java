package com.hello.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.hello.launcher.dragndrop.DragLayer;

/**
 * A sheet or popup that opens over the desk as a child of the drag layer.
 */
public abstract class AbstractFloatingView extends FrameLayout {
    /** Every type of floating view. */
    public static final int TYPE_ALL = ~0;

    protected boolean mIsOpen;

    public AbstractFloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isOpen() {
        return mIsOpen;
    }

    public final void close(boolean animate) {
        handleClose(animate);
    }

    protected abstract void handleClose(boolean animate);

    /** Whether this view is one of the types in the mask. */
    protected abstract boolean isOfType(int type);

    /** Called when the view's content is ready to be shown. */
    protected void onWidgetsBound() {
    }

    /** The topmost open floating view of one of the types, or null. */
    protected static AbstractFloatingView getOpenView(Launcher launcher, int type) {
        DragLayer dragLayer = launcher.getDragLayer();
        for (int i = dragLayer.getChildCount() - 1; i >= 0; i--) {
            View child = dragLayer.getChildAt(i);
            if (child instanceof AbstractFloatingView) {
                AbstractFloatingView view = (AbstractFloatingView) child;
                if (view.isOfType(type) && view.isOpen()) {
                    return view;
                }
            }
        }
        return null;
    }

    public static AbstractFloatingView getTopOpenView(Launcher launcher) {
        return getOpenView(launcher, TYPE_ALL);
    }
}
