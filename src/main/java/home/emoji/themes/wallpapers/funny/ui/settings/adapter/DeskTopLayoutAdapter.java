/*
 * Lists desktop-layout choices as radio rows in a RecyclerView and checks the row whose text
 * equals a name read from LauncherPrefs when the adapter is built. The base adapter inflates each
 * row through createDefaultViewHolder, then calls convert with the holder and the matching String
 * from the data list.
 */
package home.emoji.themes.wallpapers.funny.ui.settings.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseRecyclerAdapter;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseViewHolder;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import java.util.List;

/**
 * 桌面布局类型适配器
 */

public final class DeskTopLayoutAdapter extends BaseRecyclerAdapter {

    /**
     * Compared with each row's text in convert. It is read once in the constructor, so a later
     * change shows only when rows are bound again.
     */
    public String layoutName;

    /**
     * 创建一个新的 RecyclerView 适配器
     *
     * @param context       the context
     * @param data          the data
     * @param screenSizeSel 0 或 1，决定读取哪一项已保存的值作为选中项
     */
    public DeskTopLayoutAdapter(Context context, List<String> data, int screenSizeSel) {
        super(context, R.layout.item_desktop_layout_adapter, data);
        // Any screenSizeSel other than 0 or 1 leaves layoutName null.
        if (screenSizeSel == 0) {
            layoutName = LauncherPrefs.getDesktopLayoutType();
        } else if (screenSizeSel == 1) {
            layoutName = LauncherPrefs.getIconPackageName();
        }
    }

    @Override
    protected final BaseViewHolder createDefaultViewHolder(ViewGroup parent, int viewType) {
        return new DesktopViewHolder(inflater.inflate(layoutResId, parent, false));
    }

    @Override
    public final void convert(BaseViewHolder viewHolder, Object item) {
        DesktopViewHolder holder = (DesktopViewHolder) viewHolder;
        String desktop = (String) item;
        holder.rbCheck.setText(desktop);
        // Every bind sets the checked state, true or false, which clears whatever a recycled row
        // carried from its earlier item.
        holder.rbCheck.setChecked(ValueChecks.isEqual(desktop, layoutName));
    }

    public class DesktopViewHolder extends BaseViewHolder {

        @BindView(R.id.rb_desktop_item_check)
        RadioButton rbCheck;

        public DesktopViewHolder(View view) {
            super(view);
            // Fills rbCheck from the inflated row, so convert can use it right after creation.
            ButterKnife.bind(this, view);
        }
    }
}
