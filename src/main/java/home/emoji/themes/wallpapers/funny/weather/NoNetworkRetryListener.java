/*
 * Handles the retry tap on WeatherWidgetFragment's no-network view. It reloads weather data when
 * the activity reports a network; otherwise it shows a short loading-error toast and leaves the
 * view unchanged.
 */
package home.emoji.themes.wallpapers.funny.weather;

import android.widget.Toast;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.recyclerview.view.NoNetworkView;
import home.emoji.themes.wallpapers.funny.data.network.NetworkUtils;

final class NoNetworkRetryListener implements NoNetworkView.OnNetworkRetryListener {

    private final WeatherWidgetFragment fragment;

    NoNetworkRetryListener(WeatherWidgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.loadWeatherData();
        } else {
            Toast.makeText(fragment.getActivity(), R.string.common_loading_error, Toast.LENGTH_SHORT).show();
        }
    }
}
