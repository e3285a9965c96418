/*
 * Shows the selectable icon shapes as a RecyclerView list in which each data item is a shape code,
 * with codes 0 to 10 drawn. convert sets the row margins by position, highlights the row whose
 * code equals selectedIndex, and picks the shape drawable for the code. setSelectedIndex saves the
 * choice to LauncherPrefs before refreshing all rows, so a redraw through it matches what is
 * stored.
 */
package home.emoji.themes.wallpapers.funny.ui.settings.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseRecyclerAdapter;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseViewHolder;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;

import java.util.List;

/**
 * 图标外形适配器
 */

public final class IconShapeAdapter extends BaseRecyclerAdapter {

    /**
     * Holds a shape code, not a list position, and starts at 0, so shape 0 is highlighted until a
     * selection is made. Assigning the field directly neither saves it nor redraws.
     */
    public int selectedIndex;

    public IconShapeAdapter(Context context, List<Integer> data) {
        super(context, R.layout.item_icon_shape_adapter, data);
    }

    @Override
    protected final BaseViewHolder createDefaultViewHolder(ViewGroup parent, int viewType) {
        return new IconShapeViewHolder(inflater.inflate(layoutResId, parent, false));
    }

    @Override
    public final void convert(BaseViewHolder viewHolder, Object item) {
        IconShapeViewHolder holder = (IconShapeViewHolder) viewHolder;
        Integer shape = (Integer) item;
        // The first row gets no left margin, while every other row gets 12 dp on the left; all
        // rows get 10 dp on top and 12 dp on the right. Both branches set all four margins because
        // a recycled holder may have held the other position before.
        if (holder.getLayoutPosition() == 0) {//第一项设置
            // The cast holds only while shape_bg is the root of the item layout, since only then
            // do its parameters come from the RecyclerView.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.background.getLayoutParams();
            lp.setMargins(0, DeviceUtils.dpToPx(10), DeviceUtils.dpToPx(12), 0);
            holder.background.setLayoutParams(lp);
        } else {//其他项设置
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.background.getLayoutParams();
            lp.setMargins(DeviceUtils.dpToPx(12), DeviceUtils.dpToPx(10), DeviceUtils.dpToPx(12), 0);
            holder.background.setLayoutParams(lp);
        }

        // Hidden on every bind so that a recycled row that showed shape 5 does not keep its mark;
        // only case 5 turns it back on.
        holder.mMark.setVisibility(View.GONE);//图标标记默认不可见
        if (shape.intValue() == selectedIndex) {//设置选中项的背景
            holder.background.setBackgroundResource(R.drawable.bg_icon_shape_selected);
            // The selected flag is set in both branches, together with the row background, so a
            // recycled view never keeps it from an earlier row.
            holder.mIconShape.setSelected(true);
        } else {
            holder.background.setBackgroundResource(R.drawable.bg_icon_shape_default);
            holder.mIconShape.setSelected(false);
        }
        switch (shape) {
            case 0:
                holder.mIconShape.setBackgroundResource(R.drawable.selector_icon_shape_default);
                break;
            case 1:
                holder.mIconShape.setBackgroundResource(R.drawable.selector_icon_shape_rectangle_radius6);
                break;
            case 2:
                holder.mIconShape.setBackgroundResource(R.drawable.selector_icon_shape_circle);
                break;
            case 3:
                holder.mIconShape.setBackgroundResource(R.drawable.selector_icon_shape_rectangle_radius10);
                break;
            case 4:
                holder.mIconShape.setBackgroundResource(R.drawable.selector_icon_shape_lace);
                break;
            case 5:
                holder.mIconShape.setBackgroundResource(R.drawable.selector_icon_shape_rectangle_radius5_1);
                holder.mMark.setVisibility(View.VISIBLE);//该形状显示标记
                break;
            case 6:
                holder.mIconShape.setBackgroundResource(R.drawable.selector_icon_shape_quadrilateral);
                break;
            case 7:
                holder.mIconShape.setBackgroundResource(R.drawable.selector_icon_shape_leaves);
                break;
            case 8:
                holder.mIconShape.setBackgroundResource(R.drawable.selector_icon_shape_long);
                break;
            case 9:
                holder.mIconShape.setBackgroundResource(R.drawable.selector_icon_shape_shield);
                break;
            case 10:
                holder.mIconShape.setBackgroundResource(R.drawable.selector_icon_shape_party);
                break;
            // Codes outside 0 to 10 set no shape drawable on the view.
            default:
                break;
        }
    }

    /**
     * 设置图标形状
     *
     * @param selectedIndex 所选索引
     */
    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Any int is accepted and stored. Only a value equal to some item's code highlights a row,
        // and the value is persisted before the rows redraw.
        LauncherPrefs.setIconShapeType(this.selectedIndex);
        notifyDataSetChanged();
    }

    class IconShapeViewHolder extends BaseViewHolder {

        @BindView(R.id.shape_bg)
        ConstraintLayout background;
        @BindView(R.id.v_iconShape)
        View mIconShape;
        @BindView(R.id.iv_mark)
        ImageView mMark;

        public IconShapeViewHolder(View view) {
            super(view);
            // Populates background, mIconShape and mMark, which convert reads right away.
            ButterKnife.bind(this, view);
        }
    }
}
