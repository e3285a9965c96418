package home.emoji.themes.wallpapers.funny.weather.presenter;

import home.emoji.themes.wallpapers.funny.util.ValueChecks;

/**
 * Callback passed into the forecast chain. It ignores its argument and starts the view's lazy load
 * when a view is set.
 */
final class ForecastLoadingDismisser implements a.b.d.d_2 {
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
