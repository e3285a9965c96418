/*
 * Binds the five views of a NewEmojiAdapter.NewEmojiViewHolder to their ids in the item layout,
 * and releases them again in unbind.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class NewEmojiAdapter$NewEmojiViewHolder_ViewBinding implements Unbinder {
    private NewEmojiAdapter.NewEmojiViewHolder target;

    @UiThread public NewEmojiAdapter$NewEmojiViewHolder_ViewBinding(NewEmojiAdapter.NewEmojiViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // the view has another type, so a layout change shows up at bind time rather than as a
        // null later.
        target.ivNewEmojiThumb = Utils.findRequiredViewAsType(source, R.id.iv_new_emoji_thumb, "field 'ivNewEmojiThumb'", ImageView.class);
        target.tvNewEmojiName = Utils.findRequiredViewAsType(source, R.id.tv_new_emoji_name, "field 'tvNewEmojiName'", TextView.class);
        target.tvNewEmojiContent = Utils.findRequiredViewAsType(source, R.id.tv_new_emoji_content, "field 'tvNewEmojiContent'", TextView.class);
        target.btnNewEmojiAdd = Utils.findRequiredViewAsType(source, R.id.btn_new_emoji_add, "field 'btnNewEmojiAdd'", Button.class);
        target.llEmojiItem = Utils.findRequiredViewAsType(source, R.id.ll_emoji_item, "field 'llEmojiItem'", LinearLayout.class);
    }

    @Override @CallSuper public void unbind() {
        NewEmojiAdapter.NewEmojiViewHolder target = this.target;
        // Unbinding twice throws, because the first call sets target to null before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNewEmojiThumb = null;
        target.tvNewEmojiName = null;
        target.tvNewEmojiContent = null;
        target.btnNewEmojiAdd = null;
        target.llEmojiItem = null;
    }
}
