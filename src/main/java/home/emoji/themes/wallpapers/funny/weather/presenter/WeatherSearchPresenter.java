/*
 * Presenter for forecast lookups that creates a WeatherDataPresenter as its model and passes each
 * query and unit, with the attached view, to loadWeather.
 */
package home.emoji.themes.wallpapers.funny.weather.presenter;

import home.emoji.themes.wallpapers.funny.base.BaseContract;
import home.emoji.themes.wallpapers.funny.base.MvpPresenter;

public final class WeatherSearchPresenter extends MvpPresenter
        implements WeatherPresenterContract.WeatherSearchView {
    @Override
    public BaseContract.BaseModel createModel() {
        return new WeatherDataPresenter();
    }

    /**
     * Cancels the in-flight forecast request before the base class detaches the view.
     */
    @Override
    public void detachView() {
        ((WeatherPresenterContract.WeatherPresenter) model).dispose();
        super.detachView();
    }

    @Override
    public void search(String query, String unit) {
        ((WeatherPresenterContract.WeatherPresenter) model).loadWeather((WeatherPresenterContract.WeatherDataView) getView(), query, unit);
    }
}
