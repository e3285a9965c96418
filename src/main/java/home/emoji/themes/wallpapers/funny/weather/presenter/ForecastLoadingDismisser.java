/*
 * Consumer run when a forecast request is subscribed; it asks a non-null WeatherDataView to
 * dispatch its lazy load and ignores the value it receives.
 */
package home.emoji.themes.wallpapers.funny.weather.presenter;

import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import io.reactivex.functions.Consumer;

final class ForecastLoadingDismisser implements Consumer<Object> {
    private final WeatherPresenterContract.WeatherDataView view;

    ForecastLoadingDismisser(WeatherPresenterContract.WeatherDataView view) {
        this.view = view;
    }

    @Override
    public void accept(Object o) {
        if (ValueChecks.isNotNull(view)) {
            view.dispatchLazyLoad();
        }
    }
}
