/*
 * Recycler adapter that shows each EmojiModel as a single image: createDefaultViewHolder inflates
 * item_emoji_list into an EmojiViewHolder, and convert loads the model's image URL into that
 * holder's cover view through Glide.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.WallpaperRequestManager;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseRecyclerAdapter;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseViewHolder;
import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiModel;

public final class EmojiListAdapter extends BaseRecyclerAdapter {
    public EmojiListAdapter(Context context) {
        super(context, R.layout.item_emoji_list, null);
    }

    @Override public final BaseViewHolder createDefaultViewHolder(ViewGroup parent, int viewType) {
        return new EmojiViewHolder(inflater.inflate(layoutResId, parent, false));
    }

    @Override public final void convert(BaseViewHolder holder, Object item) {
        EmojiViewHolder emojiViewHolder = (EmojiViewHolder) holder;
        // Items must be EmojiModel and holders EmojiViewHolder, or these casts throw
        // ClassCastException. The default drawable is shown both while loading and when loading
        // fails.
        EmojiModel model = (EmojiModel) item;
        ((WallpaperRequestManager) Glide.with(context)).loadString(model.imageUrl).placeholder(R.drawable.bg_emoji_default).error(R.drawable.bg_emoji_default).into(emojiViewHolder.coverIv);
    }

    class EmojiViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_cover) ImageView coverIv;
        public EmojiViewHolder(View itemView) {
            super(itemView);
            // Fills coverIv from the inflated item view, so convert can use it.
            ButterKnife.bind(this, itemView);
        }
    }
}
