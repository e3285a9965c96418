/*
 * Binds and releases the cover image of an EmojiListAdapter.EmojiViewHolder: the constructor looks
 * the view up by id in the item layout and fails if it is absent, and unbind clears it.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class EmojiListAdapter$EmojiViewHolder_ViewBinding implements Unbinder {
    private EmojiListAdapter.EmojiViewHolder target;

    @UiThread public EmojiListAdapter$EmojiViewHolder_ViewBinding(EmojiListAdapter.EmojiViewHolder target, View source) {
        this.target = target;

        target.coverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'coverIv'", ImageView.class);
    }

    @Override @CallSuper public void unbind() {
        EmojiListAdapter.EmojiViewHolder target = this.target;
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coverIv = null;
    }
}
