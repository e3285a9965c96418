/*
 * Places every adapter item in onLayoutChildren, each by its index, and never recycles or adds
 * views while scrolling. A scroll only shifts the children already attached. offsetX and
 * totalWidth are shared by layout and scrolling, and the compute methods report them, so a
 * RecyclerView range query sees the full width of all pages.
 */
package home.emoji.themes.wallpapers.funny.search.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays items out in horizontal pages of rows x columns cells, filling each page row by row, and
 * scrolls horizontally across the pages.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {
    private final int rows;
    private final int columns;
    /**
     * Pixels scrolled from the left edge of the first page. It is kept between 0 and totalWidth
     * minus one page width.
     */
    private int offsetX;
    private int totalWidth;

    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        // In pre-layout, or with no items, nothing is attached and the scroll state resets to the
        // start.
        if (count == 0 || state.isPreLayout()) {
            totalWidth = 0;
            offsetX = 0;
            return;
        }
        int pageSize = rows * columns;
        int itemWidth = pageWidth() / columns;
        int itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        // Pages are rounded up. With 2 rows and 3 columns (6 per page), 13 items give (13 + 5) / 6
        // = 3 pages.
        int pages = (count + pageSize - 1) / pageSize;
        totalWidth = pages * pageWidth();
        // This re-clamps the old offset, so it stays in range after the item count or the width
        // shrinks.
        offsetX = Math.max(0, Math.min(offsetX, totalWidth - pageWidth()));
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            // The space given to the other cells limits the measured child to one cell. It is kept
            // at 0 or more in case the cell is wider than the page.
            int usedWidth = pageWidth() - itemWidth;
            int usedHeight = getHeight() - getPaddingTop() - getPaddingBottom() - itemHeight;
            measureChildWithMargins(view, Math.max(0, usedWidth), Math.max(0, usedHeight));
            // With 2 x 3 cells, item 8 is on page 1, row (8 % 6) / 3 = 0, column 2. Its left edge
            // is then padding + one page width + 2 cell widths - offsetX.
            int page = i / pageSize;
            int row = (i % pageSize) / columns;
            int column = (i % pageSize) % columns;
            int left = getPaddingLeft() + page * pageWidth() + column * itemWidth - offsetX;
            int top = getPaddingTop() + row * itemHeight;
            layoutDecorated(view, left, top, left + itemWidth, top + itemHeight);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The offset is clamped to the scrollable range, so near an edge the consumed amount is
        // less than dx. Returning it tells RecyclerView that the edge was reached.
        int newOffset = Math.max(0, Math.min(offsetX + dx, Math.max(0, totalWidth - pageWidth())));
        int consumed = newOffset - offsetX;
        offsetX = newOffset;
        // Children move the opposite way to the offset.
        offsetChildrenHorizontal(-consumed);
        return consumed;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return totalWidth;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageWidth();
    }
}
