/*
 * Subscribe-time hook for a weather request. When no valid cached weather data exists, it sets the
 * widget's icon and temperature text to a loading state; with cached data, the last weather stays
 * on screen.
 */
package home.emoji.themes.wallpapers.funny.weather;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;

import io.reactivex.functions.Consumer;

final class WeatherLoadingConsumer implements Consumer<Object> {
    private final WeatherWidgetView weatherView;

    WeatherLoadingConsumer(WeatherWidgetView weatherView) {
        this.weatherView = weatherView;
    }

    @Override
    public void accept(Object o) {
        if (!WeatherWidgetView.isCityValid()) {
            weatherView.iconView.setImageResource(R.drawable.ic_weather_clock_no);
            weatherView.tempText.setText(LauncherApplication.getInstance().getString(R.string.wallpaper_progress_loading));
        }
    }
}
