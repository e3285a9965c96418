/*
 * Binds ScreenApp entries into R.layout.item_apps rows through the CommonAdapter base, which calls
 * convert for each position it shows, and getItemCount caps how many positions the list reports.
 */
package home.emoji.themes.wallpapers.funny.search.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.search.model.ScreenApp;

import java.util.List;

public final class AppsAdapter
extends CommonAdapter {
    public AppsAdapter(Context context, List list) {
        super(context, R.layout.item_apps, list);
    }

    @Override
    protected final void convert(ViewHolder holder, Object object, int position) {
        // The list is raw, so every element must be a ScreenApp or this cast throws
        // ClassCastException.
        ScreenApp screenApp = (ScreenApp)object;
        TextView textView = (TextView)holder.getView(R.id.tv_item_apps);
        ImageView imageView = (ImageView)holder.getView(R.id.iv_item_apps);
        textView.setText(screenApp.name);
        imageView.setImageDrawable(screenApp.icon);
    }

    // Shows at most 8 apps.
    @Override
    public final int getItemCount() {
        // With 12 apps the count is 8, and with 5 apps it is 5; entries past index 7 stay in the
        // list but are never bound.
        return this.getDatas().size() <= 8 ? this.getDatas().size() : 8;
    }
}
