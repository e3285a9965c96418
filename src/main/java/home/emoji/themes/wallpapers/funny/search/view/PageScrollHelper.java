/*
 * Snaps scrolling to whole pages, where a page is the RecyclerView's width or, vertically, its
 * height. The caller sets recyclerView and registers the three public listener fields. offsetX and
 * offsetY are a running sum of onScrolled deltas, so they match the real position only if
 * scrollListener is attached before any scrolling. A touch records the starting offset. A fling
 * then moves one page from there, and an idle stop snaps to the nearest page. scrollToPage
 * animates the move and tells the listener.
 */
package home.emoji.themes.wallpapers.funny.search.view;

import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/**
 * Makes a paged RecyclerView snap to whole pages: a fling or a released drag scrolls to the next,
 * previous or nearest page, and the listener hears the page index it settles on.
 */
public class PageScrollHelper {

    public enum ScrollDirection {
        HORIZONTAL, VERTICAL, NONE
    }

    public interface PageChangeListener {
        void onPageChange(int index);
    }

    public RecyclerView recyclerView;
    public PageChangeListener activity;
    public ScrollDirection scrollDirection = ScrollDirection.HORIZONTAL;
    public ValueAnimator scrollAnimator;
    public int offsetX;
    public int offsetY;
    public int lastX;
    public int lastY;
    /**
     * When set, the next touch event records the start offsets even if that event is not
     * ACTION_DOWN.
     */
    private boolean firstTouch = true;

    public final RecyclerView.OnFlingListener flingListener = new RecyclerView.OnFlingListener() {
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            if (scrollDirection == ScrollDirection.NONE) {
                return false;
            }
            boolean vertical = scrollDirection == ScrollDirection.VERTICAL;
            // With a width of 1080 and lastX 2160, the start page is 2. A positive velocity goes
            // to page 3, a negative one to page 1, and zero stays on page 2.
            int page = startPage();
            int velocity = vertical ? velocityY : velocityX;
            if (velocity < 0) {
                page--;
            } else if (velocity > 0) {
                page++;
            }
            scrollToPage(page);
            // Returning true consumes the fling, so RecyclerView runs no fling of its own.
            return true;
        }
    };

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            offsetX += dx;
            offsetY += dy;
        }

        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            // No snap happens while the snapping animator is still running.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollDirection != ScrollDirection.NONE
                    && (scrollAnimator == null || !scrollAnimator.isRunning())) {
                int size = pageSize();
                int offset = scrollDirection == ScrollDirection.VERTICAL ? offsetY : offsetX;
                if (size > 0) {
                    // The offset is rounded to the nearest page. With a size of 1080, an offset of
                    // 1700 gives (1700 + 540) / 1080 = 2, and 1500 gives 1.
                    scrollToPage((offset + size / 2) / size);
                }
            }
        }
    };

    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (firstTouch || event.getAction() == MotionEvent.ACTION_DOWN) {
                firstTouch = false;
                lastX = offsetX;
                lastY = offsetY;
            }
            if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                firstTouch = true;
            }
            // Returns false, so the RecyclerView still handles the touch itself.
            return false;
        }
    };

    private int pageSize() {
        if (recyclerView == null) {
            return 0;
        }
        return scrollDirection == ScrollDirection.VERTICAL ? recyclerView.getHeight()
                : recyclerView.getWidth();
    }

    private int startPage() {
        int size = pageSize();
        if (size == 0) {
            return 0;
        }
        return scrollDirection == ScrollDirection.VERTICAL ? lastY / size : lastX / size;
    }

    /**
     * Animates the list to the given page (clamped to the pages that exist) and reports it.
     */
    public void scrollToPage(int page) {
        int size = pageSize();
        if (size == 0 || recyclerView == null) {
            return;
        }
        boolean vertical = scrollDirection == ScrollDirection.VERTICAL;
        int range = vertical ? recyclerView.computeVerticalScrollRange()
                : recyclerView.computeHorizontalScrollRange();
        // The page count is rounded up and is at least 1. A range of 3240 with a size of 1080
        // gives 3 pages, so the target page is clamped to 0 to 2.
        int pages = Math.max(1, (range + size - 1) / size);
        page = Math.max(0, Math.min(page, pages - 1));
        int from = vertical ? offsetY : offsetX;
        int to = page * size;
        // Any earlier animation is cancelled, so two animators never scroll at once.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        scrollAnimator = ValueAnimator.ofInt(from, to);
        scrollAnimator.setDuration(300);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame scrolls by the gap between the animated value and the current offset.
                // That offset comes from onScrolled, so the scroll ends on the target only when
                // scrollListener is attached.
                int value = (Integer) animation.getAnimatedValue();
                if (scrollDirection == ScrollDirection.VERTICAL) {
                    recyclerView.scrollBy(0, value - offsetY);
                } else {
                    recyclerView.scrollBy(value - offsetX, 0);
                }
            }
        });
        scrollAnimator.start();
        // The listener hears the new page when the animation starts, not when it ends.
        if (activity != null) {
            activity.onPageChange(page);
        }
    }
}
