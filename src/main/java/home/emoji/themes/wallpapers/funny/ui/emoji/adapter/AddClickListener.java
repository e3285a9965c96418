/*
 * Click handler for an emoji row's add button; it passes its holder and model to
 * NewEmojiAdapter.addEmoji, which restyles the button and stores the emoji.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji.adapter;

import android.view.View;

import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiSortModel;

final class AddClickListener implements View.OnClickListener {
    private final NewEmojiAdapter.NewEmojiViewHolder holder;
    private final EmojiSortModel emoji;

    AddClickListener(NewEmojiAdapter.NewEmojiViewHolder holder, EmojiSortModel emoji) {
        this.holder = holder;
        this.emoji = emoji;
    }

    @Override
    public final void onClick(View it) {
        NewEmojiAdapter.addEmoji(this.holder, this.emoji);
    }
}
