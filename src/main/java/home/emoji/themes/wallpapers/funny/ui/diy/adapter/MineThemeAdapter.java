/*
 * Binds the user's theme list to rows of item_theme_mine and marks the theme now in use. Each row
 * is a ThemeViewHolder whose views ButterKnife fills. convert reads a ThemeModel: for type 1 it
 * compares the model's package with AppIcons.currentThemePackage() to pick the in-use or apply
 * state, then loads the label and cover from that package. Any other type is the built-in default
 * theme, which is in use when no theme package is set and gets its cover through Glide.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import home.emoji.themes.wallpapers.funny.util.PackageUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

public final class MineThemeAdapter extends BaseRecyclerAdapter {

    /**
     * Context given to the constructor, used in convert to load the theme cover icon and to start
     * Glide loads.
     */
    private Context context2;

    public MineThemeAdapter(Context context) {
        // Hands the row layout to the base adapter; createDefaultViewHolder later inflates it
        // through layoutResId.
        super(context, R.layout.item_theme_mine, null);
        this.context2 = context;
    }

    @Override
    public BaseViewHolder createDefaultViewHolder(ViewGroup parent, int viewType) {
        // All rows get a ThemeViewHolder, so convert can cast without a check.
        return new ThemeViewHolder(inflater.inflate(layoutResId, parent, false));
    }

    @Override
    public void convert(BaseViewHolder holder, Object data) {
        ThemeViewHolder holder1 = (ThemeViewHolder) holder;
        ThemeModel model = (ThemeModel) data;
        // For type 1 the theme is named by model.packageName. It counts as in use when that equals
        // AppIcons.currentThemePackage(), which shows selectRl and btnBg with the in-use text.
        if (model.type == 1) {
            if (AppIcons.currentThemePackage().equals(model.packageName)) {
                // Both branches set all three views, because a recycled holder may still show the
                // state of an earlier row.
                holder1.selectRl.setVisibility(View.VISIBLE);
                holder1.downloadTv.setText(LauncherApplication.getInstance().getString(R.string.theme_in_use));
                holder1.btnBg.setVisibility(View.VISIBLE);
            } else {
                holder1.selectRl.setVisibility(View.GONE);
                holder1.downloadTv.setText(LauncherApplication.getInstance().getString(R.string.theme_apply));
                holder1.btnBg.setVisibility(View.GONE);
            }

            String label = PackageUtils.getAppLabel(model.packageName);
            Drawable drawable = AppIcons.loadIcon(context2, model, 0, "img_theme_cover", "drawable");
            holder1.nameTv.setText(label);
            holder1.coverIv.setImageDrawable(drawable);
        } else {
            // The default theme is in use when no theme package is set
            if (ValueChecks.isEmpty(AppIcons.currentThemePackage())) {
                holder1.selectRl.setVisibility(View.VISIBLE);
                holder1.downloadTv.setText(LauncherApplication.getInstance().getString(R.string.theme_in_use));
                holder1.btnBg.setVisibility(View.VISIBLE);
            } else {
                holder1.selectRl.setVisibility(View.GONE);
                holder1.downloadTv.setText(LauncherApplication.getInstance().getString(R.string.theme_apply));
                holder1.btnBg.setVisibility(View.GONE);
            }
            holder1.nameTv.setText(LauncherApplication.getInstance().getString(R.string.theme_def_theme));
            ((WallpaperRequestManager) Glide.with(context2))
                    .loadResource(R.drawable.img_default_theme)
                    .into(holder1.coverIv);
        }
    }

    /**
     * Holder for one theme row. ButterKnife fills the five annotated fields in the constructor, so
     * they are ready before convert runs.
     */
    class ThemeViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_cover)
        ImageView coverIv;

        @BindView(R.id.tv_name)
        TextView nameTv;

        @BindView(R.id.rl_selected)
        RelativeLayout selectRl;

        @BindView(R.id.tv_download)
        TextView downloadTv;

        @BindView(R.id.v_btn_bg)
        View btnBg;

        public ThemeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
