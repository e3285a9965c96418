package home.emoji.themes.wallpapers.funny.ui.diy.theme.widget.grally;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes every item to one page and spaces the items so that the selected one sits in the middle.
 * Sizes are in dp: the item is the list width less startOffset and the item spacing on each side,
 * and spacing is half the gap between two items, so one page is itemWidth + spacing * 2.
 */
public final class GalleryDecoration extends RecyclerView.ItemDecoration {
    private final GalleryRecyclerView.PageParams pageParams;
    public int itemWidth;
    public int spacing;

    GalleryDecoration(GalleryRecyclerView.PageParams pageParams) {
        this.pageParams = pageParams;
    }

    /** Recomputes the sizes for a list of the given width in pixels (the screen's while not laid out). */
    void update(int widthPx) {
        if (widthPx <= 0) {
            widthPx = Resources.getSystem().getDisplayMetrics().widthPixels;
        }
        spacing = pageParams.itemSpacing / 2;
        itemWidth = Math.max(0, GalleryUtils.toDp(widthPx) - (pageParams.startOffset + pageParams.itemSpacing) * 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        update(parent.getWidth());
        int edge = pageParams.startOffset + pageParams.itemSpacing;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = GalleryUtils.toPixels(itemWidth);
        view.setLayoutParams(params);

        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.left = GalleryUtils.toPixels(position == 0 ? edge : spacing);
        outRect.right = GalleryUtils.toPixels(position == count - 1 ? edge : spacing);
    }
}
