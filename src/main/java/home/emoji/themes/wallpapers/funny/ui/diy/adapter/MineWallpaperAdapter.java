/*
 * Shows the user's wallpapers in a list with two kinds of row, chosen per item. getItemViewType
 * maps a WallpaperModel with paperFrom 2 to type 0, which gets the gallery layout in a plain
 * holder, and every other model to type 1, a WallpaperViewHolder. convert fills only type 1 rows:
 * it shows the selection overlay when the model's imageUrl equals the current wallpaper setting,
 * and it loads the thumbnail with Glide, falling back to a default background.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.WallpaperRequestManager;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseRecyclerAdapter;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseViewHolder;
import home.emoji.themes.wallpapers.funny.data.model.diy.WallpaperModel;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;

public final class MineWallpaperAdapter extends BaseRecyclerAdapter {

    public MineWallpaperAdapter(Context context) {
        // Only the context goes to the base adapter; layouts are chosen per view type in
        // createDefaultViewHolder.
        super(context);
    }

    @Override
    public BaseViewHolder createDefaultViewHolder(ViewGroup parent, int viewType) {
        // Type 0 holders are plain BaseViewHolders with no bound fields, so convert has
        // nothing to fill for them.
        if (viewType == 0) {
            return new BaseViewHolder(inflater.inflate(R.layout.item_wallpaper_mine_grallery, parent, false));
        } else {
            return new WallpaperViewHolder(inflater.inflate(R.layout.item_wallpaper_mine, parent, false));
        }
    }

    @Override
    public void convert(BaseViewHolder holder, Object data) {
        WallpaperModel wallpaperModel = (WallpaperModel)data;
        if (holder instanceof WallpaperViewHolder) {

            // imageUrl, not thumbUrl, is compared with AppSettings.getCurrentWallpaper(). The
            // overlay is set in both branches because recycled holders keep their old visibility.
            if (wallpaperModel.imageUrl.equals(AppSettings.getCurrentWallpaper())) {
                ((WallpaperViewHolder)holder).selectRl.setVisibility(View.VISIBLE);
            } else {
                ((WallpaperViewHolder)holder).selectRl.setVisibility(View.GONE);
            }

            ((WallpaperRequestManager) Glide.with(context))
                    .loadString(wallpaperModel.thumbUrl)
                    .placeholder(R.drawable.bg_wallpaper_default)
                    .error(R.drawable.bg_wallpaper_default)
                    .into(((WallpaperViewHolder) holder).coverIv);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Wallpapers of paper type 2 use the gallery layout
        return ((WallpaperModel) getData().get(position)).paperFrom == 2 ? 0 : 1;
    }

    /**
     * Holder for type 1 rows; ButterKnife fills coverIv and selectRl in the constructor.
     */
    class WallpaperViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_cover)
        ImageView coverIv;

        @BindView(R.id.rl_selected)
        RelativeLayout selectRl;

        public WallpaperViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
