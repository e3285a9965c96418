/*
 * Shows city search results as a list of names. The base adapter is built with the search row
 * layout and a null third argument. It creates rows through createDefaultViewHolder and binds each
 * data item through convert, which casts the item to a CityResult and shows its key.
 */
package home.emoji.themes.wallpapers.funny.weather.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseRecyclerAdapter;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseViewHolder;
import home.emoji.themes.wallpapers.funny.weather.model.CityResponse;

/**
 * 城市搜索结果适配器.
 */
public final class WeatherSearchAdapter extends BaseRecyclerAdapter {

    public WeatherSearchAdapter(Context context) {
        super(context, R.layout.item_weather_search, null);
    }

    @Override
    public BaseViewHolder createDefaultViewHolder(ViewGroup parent, int viewType) {
        return new SearchViewHolder(inflater.inflate(layoutResId, parent, false));
    }

    @Override
    public void convert(BaseViewHolder baseHolder, Object data) {
        SearchViewHolder holder = (SearchViewHolder) baseHolder;
        // Every data item must be a CityResult, or this cast throws ClassCastException.
        CityResponse.CityResult result = (CityResponse.CityResult) data;
        holder.cityNameTv.setText(result.key);
    }

    class SearchViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_city_name)
        TextView cityNameTv;

        public SearchViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills cityNameTv once for each created holder, through
            // the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
