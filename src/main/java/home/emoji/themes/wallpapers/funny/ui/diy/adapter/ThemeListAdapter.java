/*
 * Shows the theme catalogue as rows, each with a cover, a title and an action button. The button's
 * label and color reflect whether the theme's package is installed and whether it is the
 * launcher's current theme. convert fills a recycled holder for each ThemeModel, attaches the two
 * click listeners once a ThemeClickListener has been set, and loads the cover with Glide. Clicks
 * travel through ThemeItemClickListener and DownloadClickListener back to the public listener
 * field.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.WallpaperRequestManager;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseRecyclerAdapter;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseViewHolder;
import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;
import home.emoji.themes.wallpapers.funny.iconconfig.AppIcons;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;
import home.emoji.themes.wallpapers.funny.util.PackageUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.image.RoundedCornerTransform;

public final class ThemeListAdapter extends BaseRecyclerAdapter {

    public ThemeClickListener listener;
    /**
     * Package-visible so that DownloadClickListener can show its toast with the context the
     * adapter was built with.
     */
    Context hostContext;

    public ThemeListAdapter(Context context) {
        super(context, R.layout.item_theme_list, null);
        this.hostContext = context;
    }

    @Override
    public BaseViewHolder createDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ThemeViewHolder(inflater.inflate(layoutResId, parent, false));
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
        ThemeModel item = (ThemeModel) o;

        // There are three states. Not installed shows the free-download label in the layout's
        // original colors. Installed and active shows the in-use label in a fixed hex color.
        // Installed but inactive shows the apply label in the primary color.
        if (PackageUtils.isPackageInstalled(item.packageName)) {
            if (ValueChecks.textEquals(item.packageName, AppIcons.currentThemePackage())) {
                viewHolder.downloadTv.setText(LauncherApplication.getInstance().getString(R.string.theme_in_use));
                viewHolder.downloadTv.setTextColor(Color.parseColor("#AA90E7"));
            } else {
                viewHolder.downloadTv.setText(LauncherApplication.getInstance().getString(R.string.theme_list_type_apply));
                viewHolder.downloadTv.setTextColor(LauncherApplication.getInstance().getResources().getColor(R.color.color_primary));
            }
        } else {
            viewHolder.downloadTv.setText(LauncherApplication.getInstance().getString(R.string.theme_list_type_free_down));
            // Each branch sets both text and color because holders are recycled, and restoring the
            // saved colors undoes a color left over from an earlier row.
            viewHolder.downloadTv.setTextColor(viewHolder.defaultDownloadColors);
        }

        viewHolder.nameTv.setText(item.title);

        // A new pair of handler objects is created on every bind, so each one captures the item
        // currently shown in this holder.
        if (ValueChecks.isNotNull(listener)) {
            viewHolder.clContainer.setOnClickListener(new ThemeItemClickListener(this, viewHolder, item));

            viewHolder.downloadTv.setOnClickListener(new DownloadClickListener(this, item, viewHolder));
        }

        ((WallpaperRequestManager) Glide.with(hostContext))
                .load(item.coverUrl)
                .placeholder(R.drawable.bg_theme_default)
                .error(R.drawable.bg_theme_default)
                .transform(new RoundedCornerTransform(DeviceUtils.dpToPx(2)))
                .into(viewHolder.coverIv);
    }

    public class ThemeViewHolder extends BaseViewHolder {

        @BindView(R.id.cl_container)
        ConstraintLayout clContainer;

        @BindView(R.id.iv_cover)
        ImageView coverIv;

        @BindView(R.id.tv_name)
        TextView nameTv;

        @BindView(R.id.tv_download)
        public TextView downloadTv;

        /**
         * Captured in the constructor before convert changes any color, so it holds the layout's
         * own text colors for the not-installed state.
         */
        ColorStateList defaultDownloadColors;

        public ThemeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultDownloadColors = downloadTv.getTextColors();
        }

    }

    public interface ThemeClickListener {
        void onItemClick(ThemeViewHolder holder, ThemeModel item);

        void onApplyClick(ThemeModel item);
    }

}
