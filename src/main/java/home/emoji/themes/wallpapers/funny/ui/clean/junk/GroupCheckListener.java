package home.emoji.themes.wallpapers.funny.ui.clean.junk;

import home.emoji.themes.wallpapers.funny.ui.clean.lib.junk.JunkSizeCalculator;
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
		long selectedBefore = JunkSizeCalculator.sumSelectedSize(junkType.getItems());
		// The state is stored before the callback, so the callback sees the updated group.
		junkType.setAllChecked(checked);
		long changedSize = Math.abs(JunkSizeCalculator.sumSelectedSize(junkType.getItems()) - selectedBefore);
		if (adapter.groupCheckedListener != null) {
			adapter.groupCheckedListener.onCheckedChanged(changedSize, checked);
		}
		adapter.notifyDataSetChanged();
	}
}
