/*
 * Turns a stream of touch events into swipe callbacks along one axis. onTouchEvent records each
 * event in a VelocityTracker that it obtains lazily and recycles on up or cancel. A move starts a
 * drag only from IDLE, while the scroller is enabled, once the finger has passed the touch slop
 * (unless slop is ignored) and moved in an allowed direction. While dragging, every move reports
 * its displacement from the down point together with the velocity. Up or cancel reports the end,
 * with a fling flag, and returns to IDLE.
 */
package com.hello.launcher.touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Tells a listener when a swipe along one axis starts, moves and ends. Displacement is positive
 * towards the top (vertical) or the left (horizontal).
 */
public class SwipeDetector {
    public static final int DIRECTION_POSITIVE = 1;
    public static final int DIRECTION_NEGATIVE = 2;
    /**
     * Bit flags: setDetectableScrollConditions takes any OR of them, and BOTH allows a drag in
     * either direction.
     */
    public static final int DIRECTION_BOTH = DIRECTION_POSITIVE | DIRECTION_NEGATIVE;

    public static final Direction VERTICAL = new Direction(true);
    public static final Direction HORIZONTAL = new Direction(false);

    /**
     * SETTLING lasts only for the onDragEnd call; the same event then sets IDLE.
     */
    private enum State { IDLE, DRAGGING, SETTLING }

    private final Listener mListener;
    private final Direction mDir;
    private final float mTouchSlop;
    private final float mFlingVelocity;
    private State mState = State.IDLE;
    private int mScrollConditions = DIRECTION_BOTH;
    private boolean mIgnoreSlop;
    private boolean mScrollerEnabled = true;
    private float mDownPos;
    private VelocityTracker mVelocityTracker;

    public SwipeDetector(Context context, Listener listener, Direction dir) {
        mListener = listener;
        mDir = dir;
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        // Four times the platform's minimum fling velocity, so only a fast release counts as a
        // fling.
        mFlingVelocity = vc.getScaledMinimumFlingVelocity() * 4;
    }

    public boolean isIdleState() {
        return mState == State.IDLE;
    }

    public boolean isDraggingOrSettling() {
        return mState != State.IDLE;
    }

    public void setDetectableScrollConditions(int scrollDirectionFlags, boolean ignoreSlop) {
        mScrollConditions = scrollDirectionFlags;
        mIgnoreSlop = ignoreSlop;
    }

    /** While disabled, no new swipe starts, so the content under the finger can scroll instead. */
    public void setScroller(boolean enabled) {
        mScrollerEnabled = enabled;
    }

    private float position(MotionEvent ev) {
        return mDir.mVertical ? ev.getY() : ev.getX();
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownPos = position(ev);
                break;
            case MotionEvent.ACTION_MOVE: {
                // Measured from the down point, so a drag started after passing the slop reports
                // the slop distance too. Example: down at y=500 and move to y=480 gives +20, which
                // is upward.
                float displacement = mDownPos - position(ev);
                // Units of 1000 ms give pixels per second.
                mVelocityTracker.computeCurrentVelocity(1000);
                // Negated so that, like displacement, velocity is positive towards the top or
                // left.
                float velocity = -(mDir.mVertical ? mVelocityTracker.getYVelocity() : mVelocityTracker.getXVelocity());
                // The check runs again on every move while idle, so a finger that first moves in a
                // direction that is not allowed can still start a drag later when it reverses.
                if (mState == State.IDLE && mScrollerEnabled
                        && (mIgnoreSlop || Math.abs(displacement) > mTouchSlop)) {
                    int direction = displacement > 0 ? DIRECTION_POSITIVE : DIRECTION_NEGATIVE;
                    // Example: with only DIRECTION_NEGATIVE allowed, the +20 move above stays idle
                    // and the content under the finger keeps the gesture.
                    if ((mScrollConditions & direction) != 0) {
                        mState = State.DRAGGING;
                        mListener.onDragStart(true);
                    }
                }
                if (mState == State.DRAGGING) {
                    // Also runs on the move that started the drag, so the listener sees a
                    // displacement straight away.
                    mListener.onDrag(displacement, velocity);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == State.DRAGGING) {
                    mState = State.SETTLING;
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = -(mDir.mVertical ? mVelocityTracker.getYVelocity() : mVelocityTracker.getXVelocity());
                    mListener.onDragEnd(velocity, Math.abs(velocity) > mFlingVelocity);
                }
                mState = State.IDLE;
                // The tracker is released here and a new one is obtained on the next event.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
        // Claims every event, whether or not a swipe was detected.
        return true;
    }

    public static final class Direction {
        final boolean mVertical;

        private Direction(boolean vertical) {
            mVertical = vertical;
        }
    }

    public interface Listener {
        void onDragStart(boolean start);

        boolean onDrag(float displacement, float velocity);

        void onDragEnd(float velocity, boolean fling);
    }
}
