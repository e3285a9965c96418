/*
 * Runs a city search request on an IO thread and delivers the reply on the Android main thread to
 * a WeatherView2, keeping the subscription in disposable so dispose can cancel it. On subscribe
 * the view is told to show its empty state, and on success the results are tagged and listed. On
 * failure the view is updated and the subscription is disposed.
 */
package home.emoji.themes.wallpapers.funny.weather.presenter;

import home.emoji.themes.wallpapers.funny.base.rx.ErrorConsumer;
import home.emoji.themes.wallpapers.funny.base.rx.ValueConsumer;
import home.emoji.themes.wallpapers.funny.data.network.ServerClient;
import home.emoji.themes.wallpapers.funny.util.RxUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.weather.WeatherUrls;
import home.emoji.themes.wallpapers.funny.weather.model.CityResponse;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class CitySearchPresenterImpl implements WeatherContract.CitySearchPresenter {
    /**
     * Each searchCity call overwrites this reference, so dispose cancels only the most recent
     * search.
     */
    Disposable disposable;

    @Override
    public void searchCity(final WeatherContract.WeatherView2 view, String query) {
        // The query is appended to the command parameter as given, with no encoding in this
        // method.
        disposable = ServerClient.ServerClientHolder.INSTANCE.service.getSearchWeatherCity(WeatherUrls.citySearchHost() + "/gossip-gl-location/?appid=weather&output=sd1&command=" + query)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new LoadingDismisser(view))
                .subscribe(new ValueConsumer<CityResponse>() {
                    @Override
                    public void accept(CityResponse result) throws Exception {
                        super.accept(result);
                        if (ValueChecks.isNotNull(view) && ValueChecks.isNotNull(result) && ValueChecks.isNotEmpty(result.results)) {
                            // A new list is built, but it holds the same result objects, so
                            // setting type changes the response in place.
                            ArrayList<CityResponse.CityResult> searchResults = new ArrayList<>();
                            for (CityResponse.CityResult r : result.results) {
                                r.type = 2;
                                searchResults.add(r);
                            }
                            view.showList(searchResults);
                        }
                        // Runs for every delivered reply, whether or not a list was shown, as long
                        // as the view is set.
                        if (ValueChecks.isNotNull(view)) {
                            view.hideLoading();
                            view.showNoNetwork();
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) {
                        super.accept(throwable);
                        if (ValueChecks.isNotNull(view)) {
                            view.showNoNetwork();
                            view.showLoading();
                        }
                        // Releases the subscription stored for this search once the error is
                        // handled.
                        RxUtils.dispose(disposable);
                    }
                });
    }

    @Override
    public void dispose() {
        RxUtils.dispose(disposable);
    }
}
