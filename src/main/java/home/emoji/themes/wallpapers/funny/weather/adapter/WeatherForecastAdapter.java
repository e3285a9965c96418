/*
 * Supplies one row per forecast day to a list view. getView reuses recycled rows through a
 * ForecastViewHolder kept in the view's tag. It labels the first two positions as today and
 * tomorrow and later positions by their weekday, then fills in a weather icon from the forecast
 * code and a low/high temperature string. The items list is read on every call, so its size and
 * order at that moment decide the rows.
 */
package home.emoji.themes.wallpapers.funny.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.weather.model.WeatherResponse.QueryModel.QueryResults.Channel.Item.Forecast;
import home.emoji.themes.wallpapers.funny.weather.util.TemperatureFormatter;
import home.emoji.themes.wallpapers.funny.weather.util.WeatherMapper;

import java.util.List;

/**
 * 天气适配器.
 */
public final class WeatherForecastAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Stored as it was passed in; getCount and getView read it live on each call.
     */
    private List<Forecast> items;

    public WeatherForecastAdapter(Context context,
                                  List<Forecast> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ForecastViewHolder holder;
        // Inflates only when no recycled view is offered and caches the child lookups in the tag,
        // so scrolling does not repeat findViewById.
        if (convertView == null) {
            holder = new ForecastViewHolder();
            view = inflater.inflate(R.layout.item_weather_list, null);
            holder.week = (TextView) view.findViewById(R.id.item_week);
            holder.icon = (ImageView) view.findViewById(R.id.item_img);
            holder.temperature = (TextView) view.findViewById(R.id.item_centigrade);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ForecastViewHolder) view.getTag();
        }

        // Positions 0 and 1 are labelled today and tomorrow whatever their day field says, so the
        // first item is shown as the current day.
        if (position == 0) {
            holder.week.setText(LauncherApplication.getAppContext().getString(R.string.weather_today));
        } else if (position == 1) {
            holder.week.setText(LauncherApplication.getAppContext().getString(R.string.weather_tomorrow));
        } else {
            // From position 2 on, the English three-letter day abbreviation selects a localized
            // weekday string; any other value shows the literal text "null".
            switch (items.get(position).day) {
                case "Mon":
                    holder.week.setText(LauncherApplication.getAppContext().getString(R.string.weather_week_monday));
                    break;
                case "Tue":
                    holder.week.setText(LauncherApplication.getAppContext().getString(R.string.weather_week_tuesday));
                    break;
                case "Wed":
                    holder.week.setText(LauncherApplication.getAppContext().getString(R.string.weather_week_wednesday));
                    break;
                case "Thu":
                    holder.week.setText(LauncherApplication.getAppContext().getString(R.string.weather_week_thursday));
                    break;
                case "Fri":
                    holder.week.setText(LauncherApplication.getAppContext().getString(R.string.weather_week_friday));
                    break;
                case "Sat":
                    holder.week.setText(LauncherApplication.getAppContext().getString(R.string.weather_week_saturday));
                    break;
                case "Sun":
                    holder.week.setText(LauncherApplication.getAppContext().getString(R.string.weather_week_sunday));
                    break;
                default:
                    holder.week.setText("null");
            }
        }

        // The code field must parse as an integer, or parseInt throws NumberFormatException;
        // WeatherMapper turns the number into a drawable.
        holder.icon.setImageResource(WeatherMapper.iconFor(Integer.parseInt(items.get(position).code)));
        // Shows the formatted low first, then a slash, then the formatted high.
        holder.temperature.setText(TemperatureFormatter.formatDegrees(items.get(position).low) + "/" + TemperatureFormatter.formatDegrees(items.get(position).high));

        return view;
    }

    /**
     * Per-row cache of the looked-up child views, stored as the row view's tag.
     */
    public final class ForecastViewHolder {
        public TextView week;
        public ImageView icon;
        public TextView temperature;
    }
}
