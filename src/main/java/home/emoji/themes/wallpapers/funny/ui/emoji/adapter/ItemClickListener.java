/*
 * Click handler for a whole emoji row that forwards the row's EmojiSortModel to the adapter's
 * OnEmojiClickListener.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji.adapter;

import android.view.View;

import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiSortModel;

final class ItemClickListener implements View.OnClickListener {
    private final NewEmojiAdapter adapter;
    private final EmojiSortModel emoji;
    private final NewEmojiAdapter.NewEmojiViewHolder holder;

    ItemClickListener(NewEmojiAdapter adapter, EmojiSortModel emoji, NewEmojiAdapter.NewEmojiViewHolder holder) {
        this.adapter = adapter;
        this.emoji = emoji;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Rows whose isAd is not 0 are ignored, so only non-ad emojis reach the listener.
        if (this.emoji.isAd == 0) {
            adapter.clickListener.onEmojiClick(this.emoji);
        }
    }
}
