/*
 * Pages through wallpaper previews, inflating one image page per WallpaperModel as the pager asks
 * for it. Each page shows the full wallpaper from the local cache when WallpaperDownloader reports
 * it cached, and the thumbnail URL otherwise. Pages are tagged with their position so that, on a
 * data-set change, only the page matching the host activity's refreshPosition is rebuilt.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.WallpaperRequestManager;
import home.emoji.themes.wallpapers.funny.data.model.diy.WallpaperModel;
import home.emoji.themes.wallpapers.funny.ui.diy.download.cache.WallpaperDownloader;
import home.emoji.themes.wallpapers.funny.ui.diy.wallpaper.WallpaperPreviewActivity;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.image.RoundedCornerTransform;

import java.util.List;

public final class WallpaperPreviewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<WallpaperModel> models;

    public WallpaperPreviewPagerAdapter(Context context, List<WallpaperModel> models) {
        this.context = context;
        this.models = models;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // An empty list yields zero pages.
        return ValueChecks.isListEmpty(models) ? 0 : models.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        View view = (View) object;
        // POSITION_NONE makes ViewPager destroy and reinstantiate that page on
        // notifyDataSetChanged, while POSITION_UNCHANGED keeps the others. The context must be a
        // WallpaperPreviewActivity for this cast to work.
        return ((WallpaperPreviewActivity) context).refreshPosition == (Integer) view.getTag()
                ? POSITION_NONE : POSITION_UNCHANGED;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent, then added to the container below; destroyItem removes it
        // again later.
        View view = LayoutInflater.from(context).inflate(R.layout.wallpaper_preview_item_layout, null);
        // This tag is what getItemPosition compares against refreshPosition.
        view.setTag(position);
        ImageView wallpaperIv = (ImageView) view.findViewById(R.id.iv_wallpaper_preview);
        String wallpaperUrl = models.get(position).imageUrl;
        if (WallpaperDownloader.isWallpaperCached(wallpaperUrl)) {
            ((WallpaperRequestManager) Glide.with(context))
                    .load(WallpaperDownloader.getWallpaperPath(wallpaperUrl))
                    .placeholder(R.drawable.bg_wallpaper_default)
                    .error(R.drawable.bg_wallpaper_default)
                    .transform(new RoundedCornerTransform())
                    .into(wallpaperIv);
        } else {
            ((WallpaperRequestManager) Glide.with(context))
                    .load(models.get(position).thumbUrl)
                    .placeholder(R.drawable.bg_wallpaper_default)
                    .error(R.drawable.bg_wallpaper_default)
                    .transform(new RoundedCornerTransform())
                    .into(wallpaperIv);
        }

        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view itself is the key object returned by instantiateItem, so an identity
        // comparison is enough.
        return view == object;
    }
}
