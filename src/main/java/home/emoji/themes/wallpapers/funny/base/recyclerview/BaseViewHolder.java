/*
 * Wraps an item view for BaseRecyclerAdapter, which builds every extra-row holder and, by default,
 * data-row holders as this class; the view cache and click-id sets start empty.
 */
package home.emoji.themes.wallpapers.funny.base.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import java.util.LinkedHashSet;

public class BaseViewHolder extends RecyclerView.ViewHolder {
	private final SparseArray<View> views;

	public final LinkedHashSet<Integer> childClickIds;

	public final LinkedHashSet<Integer> childLongClickIds;
	public View contentView;

	public BaseViewHolder(View view) {
		super(view);
		this.views = new SparseArray<>();
		this.childClickIds = new LinkedHashSet<>();
		this.childLongClickIds = new LinkedHashSet<>();
		this.contentView = view;
	}

	/**
	 * Does nothing here; subclasses may override it to fill their views.
	 */
	public void bindData(Object data) {
	}
}
