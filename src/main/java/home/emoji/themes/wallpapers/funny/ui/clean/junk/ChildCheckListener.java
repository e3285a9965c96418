/*
 * Handles a child row's checkbox change: it stores the new state on its BaseJunk entry, refreshes
 * the adapter's separate group header view if that view shows the same group, rebinds all rows,
 * and reports the entry's full size with the new state to the adapter's child listener.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.junk;

import android.widget.TextView;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.junk.SizeFormatter;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.model.BaseJunk;
import home.emoji.themes.wallpapers.funny.ui.clean.source.model.JunkType;
import home.emoji.themes.wallpapers.funny.ui.clean.widget.IndeterminateCheckBox;

final class ChildCheckListener implements IndeterminateCheckBox.OnStateChangedListener {
	private final JunkExpandableAdapter adapter;
	private final BaseJunk junk;
	/**
	 * This is the group index passed by getChildView, not the child's index, and it is used to
	 * look up the JunkType.
	 */
	private final int position;

	ChildCheckListener(JunkExpandableAdapter adapter, BaseJunk junk, int i) {
		this.adapter = adapter;
		this.junk = junk;
		this.position = i;
	}

	@Override
	public final void onStateChanged(Boolean checked) {
		// junk.checked is written first so that the header refresh and the rebind below read the
		// new state.
		junk.checked = checked;
		if (!adapter.junkTypes.isEmpty() && adapter.junkTypes.size() > position) {
			JunkType junkType = adapter.junkTypes.get(position);
			// Refresh the separate group header view when it shows this group
			if (adapter.groupView != null && junkType.getCount() == adapter.groupViewType) {
				IndeterminateCheckBox checkBox = (IndeterminateCheckBox) adapter.groupView
						.findViewById(R.id.clean_first_item_checkbox);
				((TextView) adapter.groupView.findViewById(R.id.clean_first_size_textview))
						.setText(SizeFormatter.format(junkType.getSize()));
				checkBox.setState(junkType.getCheckedState());
			}
		}
		adapter.notifyDataSetChanged();
		if (adapter.childCheckedListener != null) {
			adapter.childCheckedListener.onCheckedChanged(junk.size, checked);
		}
	}
}
