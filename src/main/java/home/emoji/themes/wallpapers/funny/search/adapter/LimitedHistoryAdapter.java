/*
 * Binds historyStr into R.layout.item_history rows exactly as HistoryAdapter does, but
 * getItemCount reports no more than six rows, so a long history shows only its first entries.
 */
package home.emoji.themes.wallpapers.funny.search.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.search.model.HistoryModel;

import java.util.List;

public final class LimitedHistoryAdapter
extends CommonAdapter {
    public LimitedHistoryAdapter(Context context, List list) {
        super(context, R.layout.item_history, list);
    }

    @Override
    protected final void convert(ViewHolder holder, Object object, int position) {
        HistoryModel historyModel = (HistoryModel)object;
        ((TextView)holder.getView(R.id.tv_item_history)).setText(historyModel.historyStr);
    }

    // Shows at most 6 history entries.
    @Override
    public final int getItemCount() {
        // A 10-entry list reports 6, and positions 6 to 9 are never bound; a 4-entry list reports
        // 4; an empty list reports 0.
        return this.getDatas().size() <= 6 ? this.getDatas().size() : 6;
    }
}
