/*
 * Binds a list of JunkAppInfo entries into clean_second_item rows for a RecyclerView through the
 * CommonAdapter base, which calls convert for each bound row. The rows are read-only: the checkbox
 * is hidden and no listeners are set. The title and icon are chosen by the entry's own type field.
 * Each category takes either a name with an app icon or a path with a stock folder or file icon.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.junk;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.junk.AppInfoUtils;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.junk.SizeFormatter;
import home.emoji.themes.wallpapers.funny.ui.clean.source.model.JunkAppInfo;
import home.emoji.themes.wallpapers.funny.ui.clean.widget.IndeterminateCheckBox;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public final class JunkItemAdapter extends CommonAdapter {
    /**
     * This is the same list given to the base class. It is a raw List, so any element that is not
     * a JunkAppInfo fails the cast in convert.
     */
    public List<JunkAppInfo> items;

    public JunkItemAdapter(Context context, List list) {
        super(context, R.layout.clean_second_item, list);
        this.items = list;
    }

    @Override
    protected final void convert(ViewHolder viewHolder, Object obj, int i) {
        JunkAppInfo junkAppInfo = (JunkAppInfo) obj;
        TextView titleView = (TextView) viewHolder.getView(R.id.clean_second_title_textview);
        TextView sizeView = (TextView) viewHolder.getView(R.id.clean_second_size_textview);
        IndeterminateCheckBox checkBox = (IndeterminateCheckBox) viewHolder.getView(R.id.clean_second_item_checkbox);
        ImageView itemImg = (ImageView) viewHolder.getView(R.id.clean_second_item_img);
        // 4 is View.INVISIBLE, which hides the checkbox but keeps its space.
        checkBox.setVisibility(4);
        // Types outside 0 to 5 skip every case, so only the size is rebound and a recycled row
        // keeps its old title and icon.
        switch (junkAppInfo.type) {
            case 0:
                titleView.setText(junkAppInfo.name);
                itemImg.setImageDrawable(junkAppInfo.icon);
                break;
            case 1:
                titleView.setText(junkAppInfo.name + mContext.getString(R.string.clean_format_junk));
                itemImg.setImageDrawable(junkAppInfo.icon);
                break;
            case 2:
                titleView.setText(junkAppInfo.path);
                itemImg.setImageResource(R.drawable.clean_default_folder_ic);
                break;
            // Here category 3 shows name and takes the icon from packageName, unlike the
            // expandable adapter, which swaps those fields.
            case 3:
                titleView.setText(junkAppInfo.name);
                itemImg.setImageDrawable(AppInfoUtils.getAppIcon(mContext.getPackageManager(), junkAppInfo
                        .packageName));
                break;
            case 4:
                titleView.setText(junkAppInfo.name);
                itemImg.setImageDrawable(junkAppInfo.icon);
                break;
            case 5:
                titleView.setText(junkAppInfo.path);
                itemImg.setImageResource(R.drawable.clean_default_file_ic);
                break;
        }
        sizeView.setText(SizeFormatter.format(junkAppInfo.size));
    }
}
