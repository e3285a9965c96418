/*
 * Adds gaps between the cells of a two-column grid. Items after the first headerCount positions
 * are split into columns, each column takes a share of the horizontal gap, and every item gets
 * spacing below it.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int headerCount;
    private int spanCount;

    public GridSpacingDecoration(int spacing){
        this.spacing = spacing;
        this.spanCount = 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Header positions get no offsets, and neither does a view with no adapter position (-1).
        if (position >= headerCount) {
            position = position - headerCount;
            int column = position % spanCount;
            // With spacing 20 and two columns, s = 20 / 2 = 10. The left column gets right 10 and
            // the right column gets left 10, so the gap between them is 20 and there is none at
            // the outer edges.
            int s = ((spanCount - 1) * spacing) / spanCount;
            if (column == 0) {
                outRect.left = 0;
                outRect.right = s;
            } else if (column == spanCount - 1) {
                outRect.left = s;
                outRect.right = 0;
            } else {
                outRect.left = s / 2;
                outRect.right = s / 2;
            }
            outRect.top = 0;
            outRect.bottom = spacing;
        }
    }
}
