/*
 * Opens the soft keyboard on WeatherSearchActivity's search field when run, reading mSearchEdit at
 * run time rather than at construction.
 */
package home.emoji.themes.wallpapers.funny.weather;

import home.emoji.themes.wallpapers.funny.util.DeviceUtils;

final class SearchFocusRunnable implements Runnable {
    private final WeatherSearchActivity activity;

    SearchFocusRunnable(WeatherSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DeviceUtils.showKeyboard(activity, activity.mSearchEdit);
    }
}
