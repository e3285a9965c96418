/*
 * Gives the first four adapter positions, the top row of a four-column grid, a top gap of half the
 * spacing, and sets every other side to zero.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;

    public SpacingItemDecoration(int space) {
        this.spacing = space;
        this.spanCount = 4;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = 0;
        outRect.right = 0;
        // only the first row gets a top offset
        if (position < this.spanCount) {
            // This is integer division: a spacing of 10 gives 5, and a spacing of 7 gives 3.
            outRect.top = spacing / 2;
        } else {
            outRect.top = 0;
        }

        outRect.bottom = 0;
    }
}
