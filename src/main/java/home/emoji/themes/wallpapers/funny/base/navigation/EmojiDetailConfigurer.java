/*
 * Puts one EmojiSortModel into the intent under EXTRA_TO_EMOJI_DETAIL_MODEL.
 * Navigator.openEmojiDetail creates it, and the Context overload of startActivity applies it
 * before launching.
 */
package home.emoji.themes.wallpapers.funny.base.navigation;

import android.content.Intent;

import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiSortModel;

final class EmojiDetailConfigurer implements ActivityLauncher.IntentConfigurer {
    private final EmojiSortModel model;

    EmojiDetailConfigurer(EmojiSortModel model) {
        this.model = model;
    }

    @Override
    public final void configure(Intent intent) {
        // The model is held by reference until configure runs, so changes made to it before the
        // launch are carried along.
        EmojiSortModel sortModel = this.model;
        intent.putExtra("EXTRA_TO_EMOJI_DETAIL_MODEL", sortModel);
    }
}
