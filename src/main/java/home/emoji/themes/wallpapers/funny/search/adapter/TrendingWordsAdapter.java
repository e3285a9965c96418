/*
 * Binds TrendingWordsModel words into R.layout.item_trending_words chips, making every chip bold
 * and giving set positions one of three backgrounds with white text. Other positions keep the
 * styling they had when the layout was inflated.
 */
package home.emoji.themes.wallpapers.funny.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.search.model.TrendingWordsModel;

import java.util.List;

public final class TrendingWordsAdapter
extends CommonAdapter {
    public TrendingWordsAdapter(Context context, List list) {
        super(context, R.layout.item_trending_words, list);
    }

    @Override
    protected final void convert(ViewHolder holder, Object object, int position) {
        TrendingWordsModel trendingWordsModel = (TrendingWordsModel)object;
        // Recycling is turned off because only some positions set a background and colour. A view
        // styled for position 0 and reused at position 1 would keep that stale background and
        // white text.
        holder.setIsRecyclable(false);
        TextView textView = (TextView)holder.getView(R.id.tv_trending_words);
        // Style value 1 is Typeface.BOLD.
        textView.setTypeface(Typeface.defaultFromStyle(1));
        // The pattern repeats every 6 positions: 0, 6 and 12 get search_bg_1; 3, 9 and 15 get
        // search_bg_4; 4, 10 and 16 get search_bg_5. Positions such as 1, 2, 5 or 17 match no
        // case.
        switch (position) {
            case 0: 
            case 6: 
            case 12: {
                textView.setBackgroundResource(R.drawable.search_bg_1);
                textView.setTextColor(Color.parseColor("#ffffff"));
                break;
            }
            case 3: 
            case 9: 
            case 15: {
                textView.setBackgroundResource(R.drawable.search_bg_4);
                textView.setTextColor(Color.parseColor("#ffffff"));
                break;
            }
            case 4: 
            case 10: 
            // This is the last case, so nothing falls through without a break.
            case 16: {
                textView.setBackgroundResource(R.drawable.search_bg_5);
                textView.setTextColor(Color.parseColor("#ffffff"));
            }
        }
        textView.setText(trendingWordsModel.words);
    }
}
