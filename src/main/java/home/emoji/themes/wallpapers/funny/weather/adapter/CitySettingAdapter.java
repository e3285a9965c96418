/*
 * Backs a reorderable list of chosen cities that can be dragged and swiped away, with the rows
 * held in the public cities list. Binding picks an icon by the city's type and attaches a touch
 * listener that passes finger-down to the DragStartListener: for type 0 the whole row is the
 * handle, for other types only the icon is. ItemTouchHelperCallback then calls onItemMove while a
 * row is dragged and onItemDismiss when it is swiped out. A dismissal removes the city, saves the
 * remaining list to settings and posts a refresh event. CityViewHolder greys its container while
 * touched and turns it white again afterwards.
 */
package home.emoji.themes.wallpapers.funny.weather.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.weather.touch.ItemTouchListener;
import home.emoji.themes.wallpapers.funny.weather.touch.ItemTouchViewHolder;
import home.emoji.themes.wallpapers.funny.weather.model.CityResponse;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 设置城市适配器.
 */
public final class CitySettingAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemTouchListener {

    /**
     * Rows in display order, read on every bind and reordered in place by onItemMove, so whoever
     * replaces or edits it must also notify the adapter.
     */
    public ArrayList<CityResponse.CityResult> cities = new ArrayList<>();
    /**
     * Package-visible so that both drag touch listeners can start a drag through it.
     */
    final DragStartListener dragListener;
    private final Context context;

    public CitySettingAdapter(Context context, DragStartListener dragListener) {
        this.context = context;
        this.dragListener = dragListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_weather_setting_city, parent, false);
        return new CityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        CityViewHolder holder = (CityViewHolder) baseHolder;
        CityResponse.CityResult result = cities.get(position);
        // Views are recycled, so a non-type-0 row clears any row-wide listener left by an earlier
        // type 0 row before giving the icon its own.
        if (result.type == 0) {
            holder.weatherIcon.setImageResource(R.drawable.ic_weather_city);
            holder.itemView.setOnTouchListener(new CityDragTouchListener(this, holder));
        } else {
            holder.weatherIcon.setImageResource(R.drawable.ic_weather_country);
            holder.itemView.setOnTouchListener(null);
            holder.weatherIcon.setOnTouchListener(new CountryDragTouchListener(this, holder));
        }
        holder.cityName.setText(result.key);
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    /**
     * 拖动时逐个交换位置.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Swaps one step at a time so every city between the two positions shifts by one; for
        // example, moving 0 to 2 in [A,B,C] gives [B,A,C] and then [B,C,A].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(cities, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(cities, i, i - 1);
            }
        }
        // Only the move is reported here, and the new order is not written to settings; that
        // happens on dismissal.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(int position) {
        // Every position after the removed one shifts down by one, and the full data refresh
        // rebinds all rows to match.
        cities.remove(position);
        notifyDataSetChanged();
        // Saves the shortened list first, then posts the refresh-city-list event so subscribers
        // can reload.
        AppSettings.setSelectedWeatherCities(cities);
        EventBusHelper.post("EVENT_REFRESH_CITY_LIST");
    }

    /**
     * Implemented by the adapter's owner and called by the drag touch listeners on finger-down on
     * a row's handle.
     */
    public interface DragStartListener {

        /**
         * 拖动时触发这个方法.
         *
         * @param viewHolder The holder of the view to drag.
         */
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    /**
     * Holds the views of one row; the touch callbacks switch the container between a grey
     * highlight while the row is dragged or swiped and white when it is released.
     */
    public final class CityViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, ItemTouchViewHolder {

        protected ImageView weatherIcon;
        protected TextView cityName;
        protected ImageView deleteIcon;
        protected RelativeLayout container;

        public CityViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.container);
            weatherIcon = (ImageView) itemView.findViewById(R.id.iv_weather_city);
            cityName = (TextView) itemView.findViewById(R.id.tv_city_name);
            deleteIcon = (ImageView) itemView.findViewById(R.id.iv_city_delete);
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public void onItemSelected() {
            container.setBackgroundColor(Color.parseColor("#ebebeb"));
        }

        @Override
        public void onItemClear() {
            container.setBackgroundColor(Color.WHITE);
        }
    }
}
