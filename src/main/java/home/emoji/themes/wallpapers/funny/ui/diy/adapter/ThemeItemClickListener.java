package home.emoji.themes.wallpapers.funny.ui.diy.adapter;

import android.view.View;

import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;

/**
 * Forwards a tap on a theme row's container to the adapter's listener, together with the row's
 * holder and theme.
 */
final class ThemeItemClickListener implements View.OnClickListener {
    private final ThemeListAdapter adapter;
    private final ThemeListAdapter.ThemeViewHolder holder;
    private final ThemeModel item;

    ThemeItemClickListener(ThemeListAdapter adapter, ThemeListAdapter.ThemeViewHolder holder, ThemeModel item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ThemeListAdapter adapter = this.adapter;
        ThemeListAdapter.ThemeViewHolder holder = this.holder;
        ThemeModel item = this.item;
        // The listener is read from the adapter at tap time, so a listener set after binding still
        // receives the click.
        adapter.listener.onItemClick(holder, item);
    }
}
