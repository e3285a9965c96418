/*
 * Shows a floating group header over an expandable list. On each scroll, an adapter that
 * implements FloatStateProvider gives a state for the first visible row: 1 hides the header, 2
 * shows it pushed up by the row below, and 3 pins it at the top. The updater fills the header for
 * that group. dispatchDraw paints it over the rows. When the header is pinned, a tap that starts
 * and ends inside it toggles the group at the first visible position.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

public class FloatTitleExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * Not added as a child: it is measured in onMeasure, placed in onLayout and onScroll, and
     * drawn in dispatchDraw.
     */
    public View floatView;
    /**
     * Changed only in onScroll; draw and touch handling look at the header only while this is
     * true.
     */
    private boolean floatVisible;

    /**
     * Where a press on the header began, checked again on release to count it as a tap.
     */
    private float downY;
    private float downX;

    /**
     * Header size from onMeasure, used as the bounds when onScroll places it.
     */
    private int floatWidth;
    private int floatHeight;

    public interface FloatStateProvider {
        int getFloatState(int groupPosition, int childPosition);
    }

    public interface FloatTitleUpdater {
        void updateFloatTitle(View floatTitle, int groupPosition);
    }

    public FloatTitleUpdater updater;

    /**
     * Sets the header view drawn over the list and the updater that fills it for a group.
     */
    public void setFloatTitle(View floatView, FloatTitleUpdater updater) {
        this.floatView = floatView;
        this.updater = updater;
        requestLayout();
    }

    /**
     * Starts at 1, the hidden state, until the first scroll reports otherwise.
     */
    private int floatState = 1;

    public FloatTitleExpandableListView(Context context) {
        this(context, null);
    }

    public FloatTitleExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatTitleExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Registers itself as the scroll listener; setting another listener replaces it and stops
        // the header from updating.
        this.setOnScrollListener(this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (floatVisible) {
            // Drawn after the rows so it covers them.
            drawChild(canvas, floatView, getDrawingTime());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && floatVisible) {
            Rect rect = new Rect();
            floatView.getDrawingRect(rect);
            // A press inside the pinned header is taken from the rows, so the tap reaches
            // onTouchEvent instead of the row underneath.
            if (rect.contains((int) ev.getX(), (int) ev.getY()) && floatState == 3) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (floatView != null) {
            // Placed at the top left; onScroll may place it again with an offset.
            floatView.layout(0, 0, floatWidth, floatHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (floatView != null) {
            measureChild(floatView, widthMeasureSpec, heightMeasureSpec);
            floatWidth = floatView.getMeasuredWidth();
            floatHeight = floatView.getMeasuredHeight();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

        // Turns the first visible flat position into group and child; for a group row the child is
        // -1.
        long flatPos = getExpandableListPosition(firstVisibleItem);
        int groupPos = getPackedPositionGroup(flatPos);
        int childPos = getPackedPositionChild(flatPos);

        if (this.getExpandableListAdapter() != null
                && this.getExpandableListAdapter() instanceof FloatStateProvider) {

            floatState = ((FloatStateProvider) this.getExpandableListAdapter()).getFloatState(
                    groupPos, childPos);

            switch (floatState) {
                case 1:
                    floatVisible = false;
                    break;
                case 2:
                    if (updater != null) {
                        this.isGroupExpanded(groupPos);
                        updater.updateFloatTitle(floatView, groupPos);
                    }
                    View firstVisibleView = this.getChildAt(0);
                    int dis = 0;
                    // Push-up: with a header 120 px tall and a first row ending at 80, dis is -40,
                    // so the header is placed from -40 to 80 and appears to be pushed out.
                    if (firstVisibleView.getBottom() < floatHeight) {
                        dis = firstVisibleView.getBottom() - floatHeight;
                    }
                    floatView.measure(MeasureSpec.makeMeasureSpec(floatWidth,
                            MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(floatHeight,
                            MeasureSpec.AT_MOST));

                    floatView.layout(0, dis, floatWidth, floatHeight + dis);
                    floatVisible = true;
                    break;
                case 3:
                    if (updater != null) {
                        this.isGroupExpanded(groupPos);
                        updater.updateFloatTitle(floatView, groupPos);
                    }
                    floatView.measure(MeasureSpec.makeMeasureSpec(floatWidth,
                            MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(floatHeight,
                            MeasureSpec.AT_MOST));

                    // Pinned flush at the top.
                    floatView.layout(0, 0, floatWidth, floatHeight);
                    floatVisible = true;
                    break;

            }

        }
    }

    /**
     * Left empty; the interface requires it.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Only a press and release over the visible header are handled here; everything else goes
        // to the list.
        if (floatVisible) {
            Rect rect = new Rect();
            floatView.getDrawingRect(rect);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (rect.contains((int) ev.getX(), (int) ev.getY())) {
                        downY = ev.getY();
                        downX = ev.getX();
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The group to toggle is taken from the first visible row at release time.
                    long flatPos = getExpandableListPosition(this.getFirstVisiblePosition());
                    int groupPos = getPackedPositionGroup(flatPos);

                    // Both the press and the release must fall inside the header, and only the
                    // pinned state toggles.
                    if (rect.contains((int) ev.getX(), (int) ev.getY())
                            && rect.contains((int) downX, (int) downY) && floatState == 3) {
                        if (this.isGroupExpanded(groupPos)) {
                            this.collapseGroup(groupPos);
                        } else {
                            this.expandGroup(groupPos);
                        }
                        return true;
                    }
                    break;

            }
        }
        return super.onTouchEvent(ev);
    }

}
