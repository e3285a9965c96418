package home.emoji.themes.wallpapers.funny.ui.diy.theme.widget.grally;

import android.support.v7.widget.RecyclerView;

/**
 * Follows the gallery's horizontal scroll. consumeX is the scrolled distance up to the right edge
 * of the centred page, so item n is centred at (n + 1) pages; it starts at 0 and the caller adds
 * the first page before starting the gallery. consumeTotal counts the same way but never shrinks.
 * While scrolling, the items around the centre are scaled; when the scroll stops, the nearest item
 * is snapped to the middle.
 */
public final class ScrollManager extends RecyclerView.OnScrollListener {
    public final GalleryRecyclerView recyclerView;
    public int consumeX;
    public int consumeTotal;
    private final GalleryScaler scaler = new GalleryScaler();

    ScrollManager(GalleryRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    int pageWidth() {
        GalleryDecoration decoration = recyclerView.getDecoration();
        return Math.max(1, GalleryUtils.toPixels(decoration.itemWidth + decoration.spacing * 2));
    }

    /** Pixels to scroll so that the item at position is centred. */
    int distanceTo(int position) {
        return (position + 1) * pageWidth() - consumeX;
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        consumeX += dx;
        consumeTotal += Math.abs(dx);
        int page = pageWidth();
        int centerIndex = consumeX / page - 1;
        float proportion = (consumeX % page) / (float) page;
        scaler.applyScale(rv, centerIndex, proportion);
        recyclerView.currentItem = Math.max(0, Math.round(consumeX / (float) page) - 1);
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int distance = distanceTo(recyclerView.currentItem);
            if (distance != 0) {
                rv.smoothScrollBy(distance, 0);
            }
        }
    }
}
