package home.emoji.themes.wallpapers.funny.search.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.a.a.a.c_2;
import com.zhy.a.a.a_2;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.search.model.ScreenApp;

import java.util.List;

/**
 * Binds ScreenApp items to R.layout.item_apps; every list item must be a ScreenApp or the cast in
 * binding throws.
 */
public final class AppsAdapter
extends a_2 {
    public AppsAdapter(Context context, List list) {
        super(context, R.layout.item_apps, list);
    }

    @Override
    protected final void a(c_2 holder, Object object, int position) {
        ScreenApp screenApp = (ScreenApp)object;
        TextView textView = (TextView)holder.a(R.id.tv_item_apps);
        ImageView imageView = (ImageView)holder.a(R.id.iv_item_apps);
        // Name and icon are copied as they are; packageName is not shown.
        textView.setText(screenApp.name);
        imageView.setImageDrawable(screenApp.icon);
    }

    // Shows at most 8 apps.
    @Override
    public final int getItemCount() {
        // With 3 apps this returns 3; with 12 it returns 8, so items past index 7 are never bound.
        return this.a().size() <= 8 ? this.a().size() : 8;
    }
}
