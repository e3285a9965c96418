/*
 * Places child views on a grid of columns by rows. Each child's LayoutParams hold its top-left
 * cell and its span. onMeasure sizes a child to its span times the cell size, and onLayout puts it
 * at its cell times the cell size. Occupancy is not stored anywhere: getChildAt(x, y) scans the
 * children's params each time, and isOccupied, isVacant and findVacantCell all build on it.
 */
package com.hello.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * One workspace page: a grid of cells that holds icons and widgets, each over one or more cells.
 */
public class CellLayout extends ViewGroup {
    private final int mCountX;
    private final int mCountY;

    public CellLayout(Context context) {
        // Rows come from the grid profile here; Hotseat passes 1 to the protected constructor
        // instead.
        this(context, null, Launcher.getLauncher(context).getDeviceProfile().inv.numRows);
    }

    /** A layout of the grid's columns and the given number of rows. */
    protected CellLayout(Context context, AttributeSet attrs, int countY) {
        super(context, attrs);
        mCountX = Launcher.getLauncher(context).getDeviceProfile().inv.numColumns;
        mCountY = countY;
    }

    public int getCountX() {
        return mCountX;
    }

    public int getCountY() {
        return mCountY;
    }

    public int getCellWidth() {
        // Integer division: a width of 1080 over 5 columns gives 216, and a width of 1081 also
        // gives 216, leaving the spare pixel unused.
        return getWidth() / mCountX;
    }

    public void addViewToCellLayout(View child, ItemInfo info) {
        LayoutParams lp = new LayoutParams(info.cellX, info.cellY, info.spanX, info.spanY);
        // The tag lets a view be traced back to its item.
        child.setTag(info);
        addView(child, lp);
    }

    public boolean isOccupied(int cellX, int cellY, View ignore) {
        View child = getChildAt(cellX, cellY);
        // The ignored view, such as the one being dragged, does not block its own cells.
        return child != null && child != ignore;
    }

    /** The view over a cell, or null. */
    public View getChildAt(int cellX, int cellY) {
        // A linear scan over the children; if two spans overlap, the earlier child wins.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (cellX >= lp.cellX && cellX < lp.cellX + lp.cellHSpan
                    && cellY >= lp.cellY && cellY < lp.cellY + lp.cellVSpan) {
                return child;
            }
        }
        return null;
    }

    /** The first free area of the given span, reading rows from the top, or null when full. */
    public int[] findVacantCell(int spanX, int spanY, View ignore) {
        // The loops stop where the span would run past the edge: with 4 columns and a span of 2, x
        // tries 0, 1 and 2. A span larger than the grid returns null.
        for (int y = 0; y + spanY <= mCountY; y++) {
            for (int x = 0; x + spanX <= mCountX; x++) {
                if (isVacant(x, y, spanX, spanY, ignore)) {
                    return new int[]{x, y};
                }
            }
        }
        return null;
    }

    public boolean isVacant(int x, int y, int spanX, int spanY, View ignore) {
        // An area that runs off the grid is never vacant.
        if (x < 0 || y < 0 || x + spanX > mCountX || y + spanY > mCountY) {
            return false;
        }
        for (int i = x; i < x + spanX; i++) {
            for (int j = y; j < y + spanY; j++) {
                if (isOccupied(i, j, ignore)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The cell under a point given in this layout's coordinates. */
    public int[] pointToCell(int x, int y) {
        // Scales the point by the count over the size and clamps the result into 0 to count - 1.
        // With a width of 1000 and 4 columns, x = 620 gives 2480 / 1000 = 2. Math.max(1, ...)
        // avoids dividing by zero before layout.
        int cellX = Math.max(0, Math.min(mCountX - 1, x * mCountX / Math.max(1, getWidth())));
        int cellY = Math.max(0, Math.min(mCountY - 1, y * mCountY / Math.max(1, getHeight())));
        return new int[]{cellX, cellY};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes whatever size the parent offers; the children do not change it.
        setMeasuredDimension(width, height);
        int cellWidth = width / mCountX;
        int cellHeight = height / mCountY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // EXACTLY makes each child fill its whole span.
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth * lp.cellHSpan, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight * lp.cellVSpan, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / mCountX;
        int cellHeight = (b - t) / mCountY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Positions are relative to this layout, with no padding or gaps between cells.
            int left = lp.cellX * cellWidth;
            int top = lp.cellY * cellHeight;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Measure and layout cast every child's params to this LayoutParams.
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int cellX;
        public int cellY;
        public int cellHSpan;
        public int cellVSpan;

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            // The MATCH_PARENT size is not read by this layout, which sizes children from their
            // spans.
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }
    }
}
