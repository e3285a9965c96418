/*
 * Gives a vertical list equal gaps: every item gets spacing below it, and the item at adapter
 * position 0 also gets it above, so the list has a gap before its first row.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class ListSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public ListSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //对于最上面的位置应该加上分隔符
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
