/*
 * A floating sheet that adds itself to the launcher's drag layer and closes as soon as a vertical
 * swipe begins. populateAndShow binds content, attaches and measures the view, then open() sets
 * the open flag, updates system UI state from the theme and calls the listener's onOpen. Touches
 * pass through the one SwipeDetector created in the constructor, and its onDragStart callback
 * calls close(true). onCloseComplete calls the listener's onClose, clears the flag, removes the
 * view and resets UI state. The listener receives that same SwipeDetector on both open and close.
 */
package com.google.android.apps.nexuslauncher;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.hello.launcher.AbstractFloatingView;
import com.hello.launcher.Insettable;
import com.hello.launcher.Launcher;
import com.hello.launcher.R;
import com.hello.launcher.Utilities;
import com.hello.launcher.touch.SwipeDetector;
import com.hello.launcher.util.Themes;
import com.hello.launcher.util.TouchController;

public class FullScreenSheet extends AbstractFloatingView implements Insettable,
        SwipeDetector.Listener, TouchController {
    /**
     * Holds the last insets applied, so setInsets adds only the difference to the padding.
     */
    private Rect mInsets;
    protected Launcher mLauncher;
    private onCloseSheetListener mListener;
    private SwipeDetector mSwipeDetector;

    public FullScreenSheet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullScreenSheet(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        this.mLauncher = Launcher.getLauncher(context);
        this.mInsets = new Rect();
        this.mSwipeDetector = new SwipeDetector(context, this, SwipeDetector.VERTICAL);
    }

    /**
     * Looks up the open floating view with type bit 8 and casts it, the same bit that isOfType
     * accepts.
     */
    public static FullScreenSheet getOpen(Launcher launcher) {
        return (FullScreenSheet) getOpenView(launcher, 8);
    }

    private void open() {
        // Guards against a second open, which would repeat the UI update and the onOpen call.
        if (!this.mIsOpen) {
            this.mIsOpen = true;
            boolean isMainColorDark = Themes.getAttrBoolean(this.mLauncher, R.attr.isMainColorDark);
            // The second argument is 1 on a light main color and 2 on a dark one.
            this.mLauncher.getSystemUiController().updateUiState(2, !isMainColorDark ? 1 : 2);
            if (this.mListener != null) {
                this.mListener.onOpen(this.mSwipeDetector);
            }
        }
    }

    public int getLogContainerType() {
        return 5;
    }

    protected void handleClose(boolean animate) {
        // Runs before the open check, so the indicator is shown even if the sheet is already
        // closed.
        this.mLauncher.showOrHideIndicator(true);
        if (this.mIsOpen) {
            onCloseComplete();
        }
    }

    protected boolean isOfType(int type) {
        // Any mask with bit 8 set matches, so 9 (8|1) matches and 1 does not.
        return (type & 8) != 0;
    }

    protected void onCloseComplete() {
        if (this.mListener != null) {
            this.mListener.onClose(this.mSwipeDetector);
        }
        this.mIsOpen = false;
        this.mLauncher.getDragLayer().removeView(this);
        this.mLauncher.getSystemUiController().updateUiState(2, 0);
    }

    public boolean onControllerInterceptTouchEvent(MotionEvent ev) {
        int directionsToDetectScroll;
        if (this.mSwipeDetector.isIdleState()) {
            directionsToDetectScroll = 2;
        } else {
            directionsToDetectScroll = 0;
        }
        this.mSwipeDetector.setDetectableScrollConditions(directionsToDetectScroll, false);
        this.mSwipeDetector.onTouchEvent(ev);
        // Intercepts only while the detector is dragging or settling, so plain taps still reach
        // child views.
        return this.mSwipeDetector.isDraggingOrSettling();
    }

    public boolean onControllerTouchEvent(MotionEvent ev) {
        return this.mSwipeDetector.onTouchEvent(ev);
    }

    public boolean onDrag(float displacement, float velocity) {
        return false;
    }

    public void onDragEnd(float velocity, boolean fling) {
    }

    /**
     * Any drag start closes the sheet with animation. onDrag and onDragEnd do nothing, so the
     * sheet never follows the finger.
     */
    public void onDragStart(boolean start) {
        close(true);
    }

    public void populateAndShow() {
        onWidgetsBound();
        this.mLauncher.getDragLayer().addView(this);
        // Both specs are 0, which is MeasureSpec UNSPECIFIED with size 0.
        measure(0, 0);
        // Cleared so open() gets past its guard even if the flag was left set.
        this.mIsOpen = false;
        open();
    }

    public void setCloseSheetListener(onCloseSheetListener listener) {
        this.mListener = listener;
    }

    public void setInsets(Rect insets) {
        // These are deltas. If the old bottom was 0 and the new one is 48, the bottom padding
        // grows by 48, and a repeat call with 48 adds 0. The top inset is not applied.
        int leftInset = insets.left - this.mInsets.left;
        int rightInset = insets.right - this.mInsets.right;
        int bottomInset = insets.bottom - this.mInsets.bottom;
        this.mInsets.set(insets);
        // Below Oreo without the vertical bar layout, the bottom delta becomes nav_bar_bg's height
        // and is kept out of the padding.
        if (!(Utilities.ATLEAST_OREO || this.mLauncher.getDeviceProfile().isVerticalBarLayout())) {
            View navBarBg = findViewById(R.id.nav_bar_bg);
            ViewGroup.LayoutParams lp = navBarBg.getLayoutParams();
            lp.height = bottomInset;
            navBarBg.setLayoutParams(lp);
            bottomInset = 0;
        }
        setPadding(getPaddingLeft() + leftInset, getPaddingTop(), getPaddingRight() + rightInset,
                getPaddingBottom() + bottomInset);
    }

    public void setScroller(boolean scroller) {
        this.mSwipeDetector.setScroller(scroller);
    }

    public interface onCloseSheetListener {
        void onClose(SwipeDetector swipeDetector);

        void onOpen(SwipeDetector swipeDetector);
    }
}
