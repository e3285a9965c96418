package home.emoji.themes.wallpapers.funny.ui.diy.theme.widget.grally;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A horizontal list shown as a gallery: one centred item per page, neighbours scaled down, a
 * fling moves by whole pages, and autoPlay turns the pages every autoPlayDuration ms. Set the
 * params, then call startGallery; releaseGallery stops it.
 */
public class GalleryRecyclerView extends RecyclerView {

    /** Sizes in dp: startOffset is added to the margin at each side, itemSpacing is the gap between items. */
    public static final class PageParams {
        public int startOffset;
        public int itemSpacing;
    }

    /** A fling of velocity v moves v * flingFactor pixels (at least one page); slower ones than minVelocity stay. */
    public static final class FlingParams {
        public float flingFactor = 0.15f;
        public int minVelocity;
    }

    public final PageParams pageParams = new PageParams();
    public final FlingParams flingParams = new FlingParams();
    /** With an adapter longer than this (a looping one), the gallery starts this many items further on. */
    public int loopOffset;
    public boolean autoPlay;
    public int autoPlayDuration = 3000;
    public int currentItem;
    public final ScrollManager scrollManager = new ScrollManager(this);
    private final GalleryDecoration decoration = new GalleryDecoration(pageParams);
    private boolean started;

    private final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
            if (count > 0) {
                smoothScrollBy(scrollManager.distanceTo((currentItem + 1) % count), 0);
            }
            postDelayed(this, autoPlayDuration);
        }
    };

    public GalleryRecyclerView(Context context) {
        this(context, null);
    }

    public GalleryRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The decoration, its sizes brought up to date with the params and this list's width. */
    public GalleryDecoration getDecoration() {
        decoration.update(getWidth());
        return decoration;
    }

    public void startGallery() {
        if (!started) {
            started = true;
            addItemDecoration(decoration);
            addOnScrollListener(scrollManager);
        }
        if (getAdapter() != null && getAdapter().getItemCount() > loopOffset && loopOffset > 0) {
            currentItem += loopOffset;
        }
        // The decoration knows the page width only after a layout pass.
        post(new Runnable() {
            @Override
            public void run() {
                int distance = scrollManager.distanceTo(currentItem);
                if (distance != 0) {
                    scrollBy(distance, 0);
                }
            }
        });
        removeCallbacks(autoPlayRunnable);
        if (autoPlay) {
            postDelayed(autoPlayRunnable, autoPlayDuration);
        }
    }

    public void releaseGallery() {
        removeCallbacks(autoPlayRunnable);
        removeOnScrollListener(scrollManager);
        if (started) {
            removeItemDecoration(decoration);
            started = false;
        }
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (!started) {
            return super.fling(velocityX, velocityY);
        }
        int target = currentItem;
        if (Math.abs(velocityX) > flingParams.minVelocity) {
            int pages = Math.max(1, Math.round(Math.abs(velocityX) * flingParams.flingFactor / scrollManager.pageWidth()));
            target += velocityX > 0 ? pages : -pages;
        }
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        target = Math.max(0, Math.min(count - 1, target));
        smoothScrollBy(scrollManager.distanceTo(target), 0);
        return true;
    }
}
