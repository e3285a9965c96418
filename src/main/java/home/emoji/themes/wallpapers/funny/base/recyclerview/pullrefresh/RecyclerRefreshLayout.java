/*
 * Lays out one content child and a refresh view that sits above it, and shifts both down by
 * currentOffset. Once a downward drag passes the touch slop while the content is at its top, the
 * intercept pass claims it. onTouchEvent then damps the finger's travel into the offset and
 * reports the progress to a RefreshStatus view. On release the offset animates either to the
 * refresh distance, which starts a refresh, or back to zero. Each offset change requests a new
 * layout.
 */
package home.emoji.themes.wallpapers.funny.base.recyclerview.pullrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh around one scrolling child (the layout's own child). Pulling down while the child
 * is at its top drags the child and the refresh view (set with setRefreshView) down, damped by the
 * drag distance converter; releasing past the refresh view's height starts refreshing and tells
 * the OnRefreshListener. setRefreshing(false) ends it and the child slides back.
 */
public class RecyclerRefreshLayout extends ViewGroup {
    /**
     * Duration of every offset animation, both settling at the refresh distance and sliding back.
     */
    private static final long ANIMATION_MS = 200;

    /**
     * While this is true, both touch handlers ignore every event, so the user cannot drag during a
     * refresh; setRefreshing(false) ends it.
     */
    public boolean isRefreshing;
    private View target;
    private View refreshView;
    private OnRefreshListener onRefreshListener;
    private PullDistanceConverter dragDistanceConverter = new PullDistanceConverter();
    private final int touchSlop;
    private float initialDownY;
    private boolean beingDragged;
    private float currentOffset;
    private ValueAnimator animator;

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Implemented by refresh views that draw the pull and the refresh.
     */
    public interface RefreshStatus {
        void reset();

        void refreshing();

        void pullProgress(float pullDistance, float pullProgress);
    }

    public RecyclerRefreshLayout(Context context) {
        this(context, null);
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setDragDistanceConverter(PullDistanceConverter converter) {
        this.dragDistanceConverter = converter;
    }

    public void setRefreshView(View view, ViewGroup.LayoutParams params) {
        if (this.refreshView != null) {
            removeView(this.refreshView);
        }
        this.refreshView = view;
        addView(view, params);
    }

    /**
     * Shows or ends the refresh without telling the listener.
     */
    public void setRefreshing(boolean refreshing) {
        if (this.isRefreshing == refreshing) {
            return;
        }
        this.isRefreshing = refreshing;
        if (refreshing) {
            // Holds the content one refresh-view height down, so the header stays fully shown
            // during the refresh.
            animateTo(refreshDistance());
            if (this.refreshView instanceof RefreshStatus) {
                ((RefreshStatus) this.refreshView).refreshing();
            }
        } else {
            animateTo(0);
            if (this.refreshView instanceof RefreshStatus) {
                ((RefreshStatus) this.refreshView).reset();
            }
        }
    }

    /**
     * The refresh view's height: the pull needed to refresh and the offset held while refreshing.
     */
    private float refreshDistance() {
        if (this.refreshView == null) {
            return 0;
        }
        int height = this.refreshView.getMeasuredHeight();
        // Before the first measure the height is 0, so the layout params height is used;
        // WRAP_CONTENT or MATCH_PARENT is negative and becomes 1 through the max below.
        if (height <= 0 && this.refreshView.getLayoutParams() != null) {
            height = this.refreshView.getLayoutParams().height;
        }
        // The floor of 1 keeps the progress division in onTouchEvent from dividing by zero.
        return Math.max(1, height);
    }

    private View target() {
        if (this.target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != this.refreshView) {
                    this.target = getChildAt(i);
                    break;
                }
            }
        }
        return this.target;
    }

    private boolean canChildScrollUp() {
        View child = target();
        return child != null && child.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any of these leaves the whole gesture to the children; canChildScrollUp means the
        // content is not at its top, so a downward drag scrolls it instead.
        if (!isEnabled() || this.isRefreshing || this.refreshView == null || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.initialDownY = ev.getY();
                this.beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move beyond the touch slop starts a pull; upward or small moves
                // stay with the child.
                if (ev.getY() - this.initialDownY > this.touchSlop) {
                    this.beingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.beingDragged = false;
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture, so later moves reach onTouchEvent and are
        // measured from this same initialDownY.
        return this.beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || this.isRefreshing || this.refreshView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.initialDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Raw travel is damped: with a 100-pixel refresh view, a 100-pixel pull gives
                // about 79 pixels of offset, and upward travel gives 0.
                float distance = this.dragDistanceConverter.convert(ev.getY() - this.initialDownY, refreshDistance());
                setOffset(distance);
                if (this.refreshView instanceof RefreshStatus) {
                    ((RefreshStatus) this.refreshView).pullProgress(distance, distance / refreshDistance());
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.beingDragged = false;
                // A refresh starts only on a real release at or past the refresh distance; with a
                // 100-pixel view that takes about 139 pixels of travel (200·ln 2), and a cancel
                // always slides back.
                if (this.currentOffset >= refreshDistance() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    setRefreshing(true);
                    if (this.onRefreshListener != null) {
                        this.onRefreshListener.onRefresh();
                    }
                } else {
                    // A short or cancelled pull slides back from wherever the finger left it and
                    // clears the header's progress.
                    animateTo(0);
                    if (this.refreshView instanceof RefreshStatus) {
                        ((RefreshStatus) this.refreshView).reset();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void animateTo(float offset) {
        // Cancelling first keeps two animators from fighting over the offset, for example a slide
        // back interrupted by setRefreshing(true); the new one starts from the current offset.
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.animator = ValueAnimator.ofFloat(this.currentOffset, offset);
        this.animator.setDuration(ANIMATION_MS);
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        this.animator.start();
    }

    private void setOffset(float offset) {
        this.currentOffset = offset;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View child = target();
        if (child != null) {
            // The content always fills the layout inside its padding, whatever its own params ask;
            // the offset moves it and never resizes it.
            child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        if (this.refreshView != null) {
            measureChild(this.refreshView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = (int) this.currentOffset;
        View child = target();
        if (child != null) {
            child.layout(getPaddingLeft(), getPaddingTop() + offset,
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + offset + child.getMeasuredHeight());
        }
        if (this.refreshView != null) {
            int width = this.refreshView.getMeasuredWidth();
            int height = this.refreshView.getMeasuredHeight();
            int left = (getMeasuredWidth() - width) / 2;
            // The refresh view's bottom edge rests on the content's top, so at offset 0 it sits
            // wholly above the padded top and follows the content down.
            int top = getPaddingTop() + offset - height;
            this.refreshView.layout(left, top, left + width, top + height);
        }
    }
}
