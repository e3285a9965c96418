/*
 * Puts each HistoryModel's historyStr into the text view of an R.layout.item_history row, with the
 * CommonAdapter base calling convert once per position; no row cap is applied here.
 */
package home.emoji.themes.wallpapers.funny.search.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.search.model.HistoryModel;

import java.util.List;

public final class HistoryAdapter
extends CommonAdapter {
    public HistoryAdapter(Context context, List list) {
        super(context, R.layout.item_history, list);
    }

    @Override
    protected final void convert(ViewHolder holder, Object object, int position) {
        // Elements must be HistoryModel; any other type fails this cast.
        HistoryModel historyModel = (HistoryModel)object;
        ((TextView)holder.getView(R.id.tv_item_history)).setText(historyModel.historyStr);
    }
}
