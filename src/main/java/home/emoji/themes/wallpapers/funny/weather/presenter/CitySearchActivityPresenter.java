/*
 * Presenter for city search that builds a CitySearchPresenterImpl as its model and forwards each
 * query to it together with the attached view.
 */
package home.emoji.themes.wallpapers.funny.weather.presenter;

import home.emoji.themes.wallpapers.funny.base.BaseContract;
import home.emoji.themes.wallpapers.funny.base.MvpPresenter;

public final class CitySearchActivityPresenter extends MvpPresenter
        implements WeatherContract.CitySearchView {

    @Override
    public BaseContract.BaseModel createModel() {
        return new CitySearchPresenterImpl();
    }

    /**
     * Cancels the pending search before the base class detaches the view.
     */
    @Override
    public void detachView() {
        ((WeatherContract.CitySearchPresenter) model).dispose();
        super.detachView();
    }

    @Override
    public void search(String query) {
        ((WeatherContract.CitySearchPresenter) model).searchCity((WeatherContract.WeatherView2) getView(), query);
    }
}
