/*
 * Measures each child to the view's size minus padding and places page i at i times the view
 * width, so the horizontal scroll alone decides which page shows. A touch that moves past the
 * touch slop becomes a drag that scrolls directly. On release, a Scroller animates to the nearest
 * page, or after a fast fling to the neighbouring one, and computeScroll steps that animation.
 * Every scroll change, layout and effect change runs screenScrolled, which passes each page and
 * its progress to the current effect.
 */
package com.hello.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.hello.launcher.effects.BaseEffectAnimation;
import com.hello.launcher.effects.Classic;

/**
 * Lays its children out as full-size pages side by side and scrolls between them by touch. As the
 * pages scroll, each page is handed to the chosen effect with its signed scroll progress: 0 when
 * it fills the screen, towards -1 as it lies to the right of the screen, towards 1 to the left.
 */
public class PagedView extends ViewGroup {
    private static final int PAGE_SNAP_DURATION = 300;

    protected int mCurrentPage;
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mFlingVelocity;
    private float mDownX;
    private float mLastX;
    private boolean mIsBeingDragged;
    private BaseEffectAnimation mEffect;

    public PagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        // A fling must be four times the system's minimum fling speed to turn to the next page.
        mFlingVelocity = vc.getScaledMinimumFlingVelocity() * 4;
    }

    public float getDensity() {
        return getResources().getDisplayMetrics().density;
    }

    public boolean isLayoutRtl() {
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getPageCount() {
        return getChildCount();
    }

    public View getPageAt(int index) {
        return getChildAt(index);
    }

    public BaseEffectAnimation getEffectAnimation() {
        return mEffect;
    }

    /** A null effect (no effect) puts every page back to its plain place. */
    public void setEffectAnimation(BaseEffectAnimation effect) {
        // Each page is first passed to a Classic effect at progress 0, which puts it back to its
        // plain place, so the old effect's look does not carry over to the new one.
        Classic reset = new Classic(this);
        for (int i = 0; i < getChildCount(); i++) {
            reset.screenScrolled(getChildAt(i), 0f);
        }
        mEffect = effect;
        // Applies the new effect at once to the pages' current positions.
        screenScrolled();
    }

    protected int getPageWidth() {
        // This excludes padding, while the step between pages is the full measured width.
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    protected int getScrollForPage(int page) {
        // For example, page 2 on a view 1080 wide starts at a scroll of 2160.
        return page * getMeasuredWidth();
    }

    public void setCurrentPage(int page) {
        // Stopping a running snap keeps it from moving the view away from the page set here.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        // With no pages, the upper bound is -1, which clamps to 0.
        mCurrentPage = Math.max(0, Math.min(page, getPageCount() - 1));
        // Jumps without animation, and onPageChanged runs even when the page is unchanged.
        scrollTo(getScrollForPage(mCurrentPage), 0);
        onPageChanged(mCurrentPage);
    }

    public void snapToPage(int page) {
        page = Math.max(0, Math.min(page, getPageCount() - 1));
        // With a scroll of 1300 and a target of page 1 on a view 1080 wide, delta is -220.
        int delta = getScrollForPage(page) - getScrollX();
        mScroller.startScroll(getScrollX(), 0, delta, 0, PAGE_SNAP_DURATION);
        // The current page changes when the animation starts, not when it ends.
        boolean changed = page != mCurrentPage;
        mCurrentPage = page;
        if (changed) {
            onPageChanged(page);
        }
        // This starts the frame loop that computeScroll keeps going.
        postInvalidateOnAnimation();
    }

    /** Called when the page that the pager rests on changes. */
    protected void onPageChanged(int page) {
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the animation is done, which ends the frame loop.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The effect therefore follows drags, animated snaps and direct jumps alike.
        screenScrolled();
    }

    /** Signed progress of a page: its distance from the screen in page widths, from -1 to 1. */
    protected float getScrollProgress(int index) {
        int width = getMeasuredWidth();
        // Before measuring, every page reports 0.
        if (width == 0) {
            return 0f;
        }
        // With a width of 1080 and a scroll of 540, page 0 gets 0.5 and page 1 gets -0.5. Pages
        // more than one width away are clamped to 1 or -1.
        float progress = (getScrollX() - getScrollForPage(index)) / (float) width;
        return Math.max(-1f, Math.min(1f, progress));
    }

    protected void screenScrolled() {
        if (mEffect == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            mEffect.screenScrolled(getChildAt(i), getScrollProgress(i));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, getPageWidth()), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(
                Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getScrollForPage(i) + getPaddingLeft();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
        // After a width change the pages move, so the scroll is reset to the current page's new
        // place, unless a snap or drag is still running.
        if (mScroller.isFinished() && !mIsBeingDragged) {
            scrollTo(getScrollForPage(mCurrentPage), 0);
        }
        screenScrolled();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                // A touch that lands while a snap is running counts as a drag at once, so catching
                // a moving page takes the gesture from the children.
                mIsBeingDragged = !mScroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                // mLastX is reset here, so the drag starts from this point without a jump.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mIsBeingDragged = true;
                    mLastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The tracker is created on the first event and released on up or cancel.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mDownX = mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // The drag also starts here when no child took the down and the events come
                // straight to this view.
                if (!mIsBeingDragged && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mIsBeingDragged = true;
                }
                if (mIsBeingDragged) {
                    // Overscroll is limited to a quarter width past the ends. For example, 3 pages
                    // 1080 wide give a range from -270 to 2430.
                    int max = getScrollForPage(Math.max(0, getPageCount() - 1));
                    // Moving the finger left increases the scroll, which brings in the next page.
                    int x = (int) (getScrollX() + mLastX - ev.getX());
                    scrollTo(Math.max(-getMeasuredWidth() / 4, Math.min(max + getMeasuredWidth() / 4, x)), 0);
                    mLastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getXVelocity();
                    // Rounds to the nearest page; a scroll of 1700 on a width of 1080 gives 1.57,
                    // so page 2.
                    int nearest = Math.round(getScrollX() / (float) Math.max(1, getMeasuredWidth()));
                    if (Math.abs(velocity) > mFlingVelocity) {
                        // A fling overrides the rounding: a leftward (negative) velocity goes to
                        // the page after the current one. Any step past the first or last page is
                        // clamped by snapToPage.
                        nearest = velocity < 0 ? mCurrentPage + 1 : mCurrentPage - 1;
                    }
                    snapToPage(nearest);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Up falls through to here, so the tracker is released on both up and cancel.
                mIsBeingDragged = false;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
        // Every event is consumed, so the gesture stays with this view once it arrives here.
        return true;
    }
}
