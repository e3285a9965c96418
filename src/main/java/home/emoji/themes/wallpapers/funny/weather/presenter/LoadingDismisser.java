/*
 * Consumer run when a city search is subscribed; it tells a non-null WeatherView2 to show its
 * empty state, ignoring the value passed in.
 */
package home.emoji.themes.wallpapers.funny.weather.presenter;

import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import io.reactivex.functions.Consumer;

final class LoadingDismisser implements Consumer<Object> {
    private final WeatherContract.WeatherView2 view;

    LoadingDismisser(WeatherContract.WeatherView2 view) {
        this.view = view;
    }

    @Override
    public void accept(Object o) {
        if (ValueChecks.isNotNull(view)) {
            view.showEmpty();
        }
    }
}
