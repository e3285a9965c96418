package home.emoji.themes.wallpapers.funny.appwidget;

import com.hello.launcher.widget.WidgetsDiffReporter;

/**
 * Forwards the diff reporter's per-position change notifications to the adapter, so RecyclerView
 * updates only the affected rows.
 */
public final class WidgetListAdapter$1 implements WidgetsDiffReporter.NotifyListener {
	final WidgetListAdapter adapter;

	public WidgetListAdapter$1(final WidgetListAdapter adapter) {
		super();

		this.adapter = adapter;
	}

	@Override
	public final void notifyDataSetChanged() {
		final WidgetListAdapter adapter = this.adapter;
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void notifyItemChanged(final int n) {
		final WidgetListAdapter adapter = this.adapter;
		adapter.notifyItemChanged(n);
	}

	@Override
	public final void notifyItemInserted(final int n) {
		final WidgetListAdapter adapter = this.adapter;
		adapter.notifyItemInserted(n);
	}

	@Override
	public final void notifyItemRemoved(final int n) {
		final WidgetListAdapter adapter = this.adapter;
		adapter.notifyItemRemoved(n);
	}
}
