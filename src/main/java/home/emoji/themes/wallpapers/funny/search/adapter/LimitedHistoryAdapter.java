package home.emoji.themes.wallpapers.funny.search.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zhy.a.a.a.c_2;
import com.zhy.a.a.a_2;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.search.model.HistoryModel;

import java.util.List;

/**
 * Same binding as HistoryAdapter, but the row count is capped.
 */
public final class LimitedHistoryAdapter
extends a_2 {
    public LimitedHistoryAdapter(Context context, List list) {
        super(context, R.layout.item_history, list);
    }

    @Override
    protected final void a(c_2 holder, Object object, int position) {
        HistoryModel historyModel = (HistoryModel)object;
        ((TextView)holder.a(R.id.tv_item_history)).setText(historyModel.historyStr);
    }

    // Shows at most 6 history entries.
    @Override
    public final int getItemCount() {
        // With 10 entries this returns 6; with 4 it returns 4, so only the first six entries are
        // shown.
        return this.a().size() <= 6 ? this.a().size() : 6;
    }
}
