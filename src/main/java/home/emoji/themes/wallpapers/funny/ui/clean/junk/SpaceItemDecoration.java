/*
 * Gives every RecyclerView item the same offsets. Only the bottom, set by the constructor, is
 * non-zero, so each item gets that many pixels of space below it and none on other sides.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.junk;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {

	private int top = 0;
	private int left = 0;
	private int right = 0;
	private int bottom = 0;

	public SpaceItemDecoration(int bottom) {
		this.bottom = bottom;
	}

	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(left, top, right, bottom);
	}
}
