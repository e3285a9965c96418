/*
 * Recycler adapter for the new-emoji list, in which each EmojiSortModel row shows a thumbnail, a
 * title, a description and an add button. convert fills a NewEmojiViewHolder and attaches an
 * ItemClickListener to the row, which reports non-ad emojis to clickListener. For models with
 * sortOrder 0 it also attaches an AddClickListener to the button, which calls addEmoji. sortOrder
 * therefore also serves as the added state: 0 means the emoji can be added, and 1 means it is
 * already added and the button shows its added style.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.WallpaperRequestManager;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseRecyclerAdapter;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseViewHolder;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiSortModel;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;

public final class NewEmojiAdapter extends BaseRecyclerAdapter {
    public NewEmojiAdapter(Context context) {
        super(context, R.layout.layout_new_emoji_item, null);
    }

    @Override public final BaseViewHolder createDefaultViewHolder(ViewGroup parent, int viewType) {
        return new NewEmojiViewHolder(inflater.inflate(layoutResId, parent, false));
    }

    @Override public final void convert(BaseViewHolder holder, Object item) {
        NewEmojiViewHolder newEmojiViewHolder = (NewEmojiViewHolder) holder;
        EmojiSortModel emoji = (EmojiSortModel) item;
        // The holder is never reused for another item, so a button restyled as added, or a
        // listener set here, cannot carry over to a different row.
        newEmojiViewHolder.setIsRecyclable(false);
        newEmojiViewHolder.itemView.setTag(emoji);
        ((WallpaperRequestManager) Glide.with(context)).loadString(emoji.imageUrl).into(newEmojiViewHolder.ivNewEmojiThumb);

        // Ad rows keep whatever text the layout gives them; only non-ad rows get a title and a
        // description.
        if (emoji.isAd == 0) {
            String emojiName = emoji.getTitle();
            // U+2028 line separators are removed from the title and the description before
            // display.
            if (emojiName.contains("\u2028")) emojiName = emojiName.replace("\u2028", "");
            newEmojiViewHolder.tvNewEmojiName.setText(emojiName);
            String content = emoji.description;
            if (content.contains("\u2028")) content = content.replace("\u2028", "");
            newEmojiViewHolder.tvNewEmojiContent.setText(content);
        }

        newEmojiViewHolder.llEmojiItem.setOnClickListener(new ItemClickListener(this, emoji, newEmojiViewHolder));

        // Rows with sortOrder 0 get a working add button. Rows with 1 only show the added look and
        // get no listener. Any other value leaves the button as the layout has it.
        switch (emoji.sortOrder) {
            case 0:
                newEmojiViewHolder.btnNewEmojiAdd.setOnClickListener(new AddClickListener(newEmojiViewHolder, emoji));
                break;

            case 1:
                newEmojiViewHolder.btnNewEmojiAdd.setBackground(LauncherApplication.getInstance().getResources()
                    .getDrawable(R.drawable.add_btn_bg));
                newEmojiViewHolder.btnNewEmojiAdd.setText(LauncherApplication.getInstance().getString(R.string.emoji_added));
                break;

            default:
                break;
        }
    }

    public interface OnEmojiClickListener {
        void onEmojiClick(EmojiSortModel emoji);
    }
    /**
     * ItemClickListener calls this without a null check, so it must be set before any non-ad row
     * is clicked.
     */
    public OnEmojiClickListener clickListener;

    public class NewEmojiViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_new_emoji_thumb) ImageView ivNewEmojiThumb;
        @BindView(R.id.tv_new_emoji_name) TextView tvNewEmojiName;
        @BindView(R.id.tv_new_emoji_content) TextView tvNewEmojiContent;
        @BindView(R.id.btn_new_emoji_add) Button btnNewEmojiAdd;
        @BindView(R.id.ll_emoji_item) LinearLayout llEmojiItem;

        public NewEmojiViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Restyles the button, marks the model and stores it. sortOrder is set before setLocalEmojiList,
     * so the model handed over already reads 1.
     */
    static final void addEmoji(NewEmojiViewHolder holder, EmojiSortModel emoji) {
        holder.btnNewEmojiAdd.setBackground(LauncherApplication.getInstance().getResources().getDrawable(R.drawable.add_btn_bg));
        holder.btnNewEmojiAdd.setText(LauncherApplication.getInstance().getString(R.string.emoji_added));
        emoji.sortOrder = 1;
        AppSettings.setLocalEmojiList(emoji);
        // Other parts of the app learn of the addition through the EVENT_EMOJI_ADD string event,
        // which is posted last, after the model is marked and saved.
        EventBusHelper.post("EVENT_EMOJI_ADD");
    }
}
