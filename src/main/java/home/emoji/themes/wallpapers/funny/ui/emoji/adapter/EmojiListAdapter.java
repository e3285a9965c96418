package home.emoji.themes.wallpapers.funny.ui.emoji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.e_2;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.WallpaperRequestManager;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseRecyclerAdapter;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseViewHolder;
import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiModel;

/**
 * Adapter for a plain image list of EmojiModel items, each row inflated from item_emoji_list.
 */
public final class EmojiListAdapter extends BaseRecyclerAdapter {
    public EmojiListAdapter(Context context) {
        super(context, R.layout.item_emoji_list, null);
    }

    @Override public final BaseViewHolder createDefaultViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout and holder type.
        return new EmojiViewHolder(inflater.inflate(layoutResId, parent, false));
    }

    @Override protected final void bindItem(BaseViewHolder holder, Object item) {
        EmojiViewHolder emojiViewHolder = (EmojiViewHolder) holder;
        // Items must be EmojiModel; any other type fails this cast with ClassCastException.
        EmojiModel model = (EmojiModel) item;
        ((WallpaperRequestManager) e_2.b(context)).loadString(model.imageUrl).a(R.drawable.bg_emoji_default).b(R.drawable.bg_emoji_default).a(emojiViewHolder.coverIv);
    }

    /**
     * coverIv is filled by ButterKnife.bind, so it is only usable after the constructor returns.
     */
    class EmojiViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_cover) ImageView coverIv;
        public EmojiViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
