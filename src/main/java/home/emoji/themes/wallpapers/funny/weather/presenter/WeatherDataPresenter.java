/*
 * Fetches a forecast for a query and unit on an IO thread and hands the WeatherResponse to a
 * WeatherDataView on the main thread. Subscribing triggers the view's lazy load, and success shows
 * the weather and hides progress. Failure hides progress, shows an error and disposes the stored
 * subscription.
 */
package home.emoji.themes.wallpapers.funny.weather.presenter;

import home.emoji.themes.wallpapers.funny.base.rx.ErrorConsumer;
import home.emoji.themes.wallpapers.funny.base.rx.ValueConsumer;
import home.emoji.themes.wallpapers.funny.data.network.ServerClient;
import home.emoji.themes.wallpapers.funny.util.DebugLog;
import home.emoji.themes.wallpapers.funny.util.RxUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.weather.WeatherUrls;
import home.emoji.themes.wallpapers.funny.weather.model.WeatherResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class WeatherDataPresenter implements WeatherPresenterContract.WeatherPresenter {

    /**
     * Replaced on each loadWeather call, so dispose cancels only the latest request.
     */
    Disposable disposable;

    @Override
    public void dispose() {
        RxUtils.dispose(disposable);
    }

    @Override
    public void loadWeather(final WeatherPresenterContract.WeatherDataView view, String query, String unit) {
        // WeatherUrls builds the full request URL from the query and unit.
        String url = WeatherUrls.buildForecastUrl(query, unit);
        disposable = ServerClient.ServerClientHolder.INSTANCE.service.getSearchWeather(url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ForecastLoadingDismisser(view))
                .subscribe(new ValueConsumer<WeatherResponse>() {
                    @Override
                    public void accept(WeatherResponse response) throws Exception {
                        super.accept(response);
                        // Exceptions from the view calls are logged here instead of reaching the
                        // error consumer, so a failure while showing data does not call showError.
                        try {
                            if (ValueChecks.isNotNull(view) && ValueChecks.isNotNull(response)) {
                                view.showWeather(response);
                            }
                            // Runs whether or not the response was null.
                            view.hideProgress();
                        } catch (Exception e) {
                            DebugLog.logInfo(e);
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) {
                        super.accept(throwable);
                        if (ValueChecks.isNotNull(view)) {
                            view.hideProgress();
                            view.showError();
                        }
                        // Releases the subscription after the failure has been shown.
                        RxUtils.dispose(disposable);
                    }
                });
    }
}
