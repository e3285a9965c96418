/*
 * Renders a preview grid of app icons with labels, restyled live by three setters for icon scale,
 * text scale and text color. Each setter stores its value and calls notifyDataSetChanged, so every
 * visible row passes through convert again and picks up the shared fields. Items are ItemInfo2
 * entries whose position field is used as a drawable resource id.
 */
package home.emoji.themes.wallpapers.funny.ui.settings.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseRecyclerAdapter;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseViewHolder;
import home.emoji.themes.wallpapers.funny.data.item.ItemInfo2;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.icons.mask.IconMaskRenderer;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import java.util.List;

public final class IconAndFontAdapter extends BaseRecyclerAdapter {

    /**
     * Both scales start at 1 (the hex literal 0X01), so rows show the base sizes until a setter
     * runs.
     */
    private float iconScale = 0X01;
    private float textScale = 0X01;
    /**
     * Base icon edge in dp, multiplied by iconScale in convert.
     */
    private int iconSize = 44;//图标大小
    public String textColor = "#ffffff";//文本颜色
    /**
     * Base label size, multiplied by textScale and passed to TextView.setTextSize, which reads it
     * as sp.
     */
    private int textSize = 10;//文本大小

    public IconAndFontAdapter(Context context, List<ItemInfo2> data) {
        super(context, R.layout.item_icon_and_font_adapter, data);
    }

    @Override
    protected final BaseViewHolder createDefaultViewHolder(ViewGroup parent, int viewType) {
        return new IconAndFontViewHolder(inflater.inflate(layoutResId, parent, false));
    }

    @Override
    public final void convert(BaseViewHolder viewHolder, Object item) {
        IconAndFontViewHolder holder = (IconAndFontViewHolder) viewHolder;
        ItemInfo2 info = (ItemInfo2) item;
        // When LauncherPrefs.isIconShapeTypeSet() is true, the drawable for info.position goes
        // through IconMaskRenderer before display; otherwise the resource is shown as is.
        if (LauncherPrefs.isIconShapeTypeSet()) {
            holder.icon.setImageDrawable(IconMaskRenderer.wrapBitmap(
                    IconMaskRenderer.composeIcon(context, LauncherApplication.getInstance().getResources().getDrawable(info.position))));
        } else {
            holder.icon.setImageResource(info.position);
        }
        ViewGroup.LayoutParams params = holder.icon.getLayoutParams();
        // Adding 0.5 before the int cast rounds the dp value. With progress 115: 44 × 1.15 = 50.6,
        // plus 0.5 gives 51.1, which casts to 51 dp. Width and height get the same value, so the
        // icon stays square.
        params.width = DeviceUtils.dpToPx((int) (iconSize * iconScale + 0.5f));
        params.height = DeviceUtils.dpToPx((int) (iconSize * iconScale + 0.5f));
        holder.icon.setLayoutParams(params);
        holder.name.setText(info.title == null ? "" : info.title);
        holder.name.setTextSize(textScale * textSize);//设置文本大小
        // An empty color falls back to white. A non-empty string that Color.parseColor cannot read
        // throws IllegalArgumentException during binding.
        holder.name.setTextColor(ValueChecks.isEmpty(textColor)
                ? Color.WHITE : Color.parseColor(textColor));
    }

    /**
     * 设置文本颜色
     * @param textColor 颜色值
     */
    public final void setTextColor(String textColor) {
        this.textColor = textColor;
        notifyDataSetChanged();
    }

    /**
     * 设置图标缩放大小
     * @param progress 缩放值
     */
    public final void setIconScale(int progress) {
        // Progress is a percentage: 100 gives scale 1.0 and the base 44 dp, and 0 gives an icon of
        // 0 dp.
        this.iconScale = progress / 100.0f;
        notifyDataSetChanged();
    }

    /**
     * 设置文本缩放大小
     * @param progress 缩放值
     */
    public final void setTextScale(int progress) {
        // With progress 120 the label becomes 1.2 × 10 = 12 sp.
        this.textScale = progress / 100.0f;
        notifyDataSetChanged();
    }

    class IconAndFontViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_app_icon)
        ImageView icon;
        @BindView(R.id.tv_app_name)
        TextView name;

        public IconAndFontViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
