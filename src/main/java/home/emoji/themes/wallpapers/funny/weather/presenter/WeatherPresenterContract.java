/*
 * Contracts for loading a forecast: WeatherDataView receives the data and progress signals,
 * WeatherPresenter is the model that fetches it, and WeatherSearchView is the presenter that
 * forwards a query and unit.
 */
package home.emoji.themes.wallpapers.funny.weather.presenter;

import home.emoji.themes.wallpapers.funny.base.BaseContract;
import home.emoji.themes.wallpapers.funny.weather.model.WeatherResponse;

public interface WeatherPresenterContract extends BaseContract {
    interface WeatherDataView extends ContextProvider {
        void showWeather(WeatherResponse weather);

        void showError();

        void hideProgress();

        void dispatchLazyLoad();
    }


    interface WeatherPresenter extends BaseModel {
        void loadWeather(WeatherDataView view, String query, String unit);

        void dispose();
    }

    interface WeatherSearchView extends BasePresenter<WeatherDataView> {
        void search(String query, String unit);
    }
}
