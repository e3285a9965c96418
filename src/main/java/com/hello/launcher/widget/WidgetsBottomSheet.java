/*
 * Shows a floating sheet by adding it to the drag layer and sliding it up from a full screen
 * height below its place over 200 ms. As a touch controller it sees each touch first: a press
 * above its top edge closes it, unless it is previewing a page effect. Once it is open it consumes
 * all touch events sent to it. handleClose removes it from the drag layer right away.
 */
package com.hello.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.hello.launcher.AbstractFloatingView;
import com.hello.launcher.ItemInfo;
import com.hello.launcher.Launcher;
import com.hello.launcher.util.TouchController;

/**
 * A sheet that slides up from the bottom of the home screen. A touch above it closes it, except
 * while it previews a page effect: then the pages above it can be swiped to try the effect.
 */
public class WidgetsBottomSheet extends AbstractFloatingView implements TouchController {
    /**
     * Bit that isOfType tests against a mask of floating-view types.
     */
    public static final int TYPE_WIDGETS_BOTTOM_SHEET = 4;

    protected final Launcher mLauncher;
    /**
     * While set, presses above the sheet pass through to the pages so the effect can be tried.
     */
    private boolean mIsInEffectPreview;

    public WidgetsBottomSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLauncher = Launcher.getLauncher(context);
    }

    public void populateAndShow(ItemInfo itemInfo) {
        // Filled before it is attached, so the slide-in shows the content.
        onWidgetsBound();
        mLauncher.getDragLayer().addView(this);
        // Set before the animation, so a close during the slide still removes the view.
        mIsOpen = true;
        // Starts one screen height down, which is below the visible area wherever the sheet sits.
        setTranslationY(getResources().getDisplayMetrics().heightPixels);
        animate().translationY(0).setDuration(200).start();
    }

    public void setIsInEffectPreview(boolean isInEffectPreview) {
        mIsInEffectPreview = isInEffectPreview;
    }

    @Override
    protected void handleClose(boolean animate) {
        if (!mIsOpen) {
            return;
        }
        mIsOpen = false;
        mLauncher.getDragLayer().removeView(this);
    }

    @Override
    protected boolean isOfType(int type) {
        return (type & TYPE_WIDGETS_BOTTOM_SHEET) != 0;
    }

    @Override
    public boolean onControllerInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getY() < getTop()
                && !mIsInEffectPreview) {
            close(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onControllerTouchEvent(MotionEvent ev) {
        // Consumes every event it is given, so nothing behind the sheet reacts to them.
        return true;
    }
}
