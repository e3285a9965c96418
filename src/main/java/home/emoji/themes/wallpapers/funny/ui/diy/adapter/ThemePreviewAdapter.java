/*
 * Shows three preview images for one theme in a RecyclerView. A theme with a title loads its
 * preview URLs in order; a theme without a title loads images named img_theme1 to img_theme3
 * through AppIcons.loadIcon.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.WallpaperRequestManager;
import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;
import home.emoji.themes.wallpapers.funny.iconconfig.AppIcons;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

public final class ThemePreviewAdapter extends RecyclerView.Adapter {

    /**
     * Taken from the parent in onCreateViewHolder, which RecyclerView runs before any bind, so
     * onBindViewHolder can hand it to Glide.
     */
    private Context context;
    private ThemeModel theme;

    public ThemePreviewAdapter(ThemeModel theme) {
        this.theme = theme;
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so a titled theme's preview list is read at indexes 0, 1 and 2.
        return 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PreviewViewHolder viewHolder = (PreviewViewHolder) holder;
        // A null theme binds nothing, and a titled theme with an empty preview list returns early;
        // in both cases the image view is left as it was.
        if (ValueChecks.isNotNull(theme)) {
            if (ValueChecks.isTextNotEmpty(theme.title)) {
                if (ValueChecks.isListEmpty(theme.preview)) {
                    return;
                }

                ((WallpaperRequestManager) Glide.with(context))
                        .load(theme.preview.get(position))
                        .into(viewHolder.preview);

            } else {

                ((WallpaperRequestManager) Glide.with(context))
                        .load(AppIcons.loadIcon(context, theme, 0, "img_theme" + (position + 1), "drawable"))
                        .into(viewHolder.preview);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_perview, parent, false);
        return new PreviewViewHolder(view);
    }


    public final class PreviewViewHolder extends RecyclerView.ViewHolder {
        public final ImageView preview;

        public PreviewViewHolder(View view) {
            super(view);

            preview = (ImageView) view.findViewById(R.id.imageView);
        }
    }
}
