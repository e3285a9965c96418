/*
 * Makes a tap anywhere on a child row flip that row's checkbox, through the holder the row was
 * bound with.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.junk;

import android.view.View;

final class ChildRowClickListener implements View.OnClickListener {
	private final JunkExpandableAdapter.ChildViewHolder holder;

	ChildRowClickListener(JunkExpandableAdapter.ChildViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		JunkExpandableAdapter.toggleCheckBox(holder);
	}
}
