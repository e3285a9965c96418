/*
 * Contracts for city search: WeatherView2 is the list view, CitySearchPresenter is the model doing
 * the request, and CitySearchView is the presenter that forwards queries to it.
 */
package home.emoji.themes.wallpapers.funny.weather.presenter;

import home.emoji.themes.wallpapers.funny.base.BaseContract;
import home.emoji.themes.wallpapers.funny.base.ListContract;

public interface WeatherContract extends ListContract {

    interface WeatherView2 extends ListContract.ListView2 {
    }

    interface CitySearchPresenter extends BaseContract.BaseModel {
        void searchCity(WeatherView2 view, String query);

        void dispose();
    }

    interface CitySearchView extends BaseContract.BasePresenter<WeatherView2> {
        void search(String query);
    }
}
