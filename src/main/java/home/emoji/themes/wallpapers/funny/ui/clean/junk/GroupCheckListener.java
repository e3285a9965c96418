package home.emoji.themes.wallpapers.funny.ui.clean.junk;

import home.emoji.themes.wallpapers.funny.ui.clean.lib.model.BaseJunk;
import home.emoji.themes.wallpapers.funny.ui.clean.source.model.JunkType;
import home.emoji.themes.wallpapers.funny.ui.clean.widget.IndeterminateCheckBox;

/**
 * Applies a group checkbox change to the whole JunkType and reports the size of the entries whose
 * state it changed. It then rebinds every row.
 */
final class GroupCheckListener implements IndeterminateCheckBox.OnStateChangedListener {
	private final JunkExpandableAdapter adapter;
	private final JunkType junkType;

	GroupCheckListener(JunkExpandableAdapter adapter, JunkType junkType) {
		this.adapter = adapter;
		this.junkType = junkType;
	}

	@Override
	public final void onStateChanged(Boolean checked) {
		long changedSize = 0;
		for (BaseJunk junk : junkType.getItems()) {
			if (junk.checked != checked) {
				changedSize += junk.size;
			}
		}
		// The state is stored before the callback, so the callback sees the updated group.
		junkType.setAllChecked(checked);
		if (adapter.groupCheckedListener != null) {
			adapter.groupCheckedListener.onCheckedChanged(changedSize, checked);
		}
		adapter.notifyDataSetChanged();
	}
}
