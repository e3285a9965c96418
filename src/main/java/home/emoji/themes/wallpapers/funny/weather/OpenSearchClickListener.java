/*
 * Click handler that opens WeatherSearchActivity from the fragment's activity, passing null as the
 * extra argument to ActivityLauncher; the clicked view itself is ignored.
 */
package home.emoji.themes.wallpapers.funny.weather;

import android.view.View;

import home.emoji.themes.wallpapers.funny.base.navigation.ActivityLauncher;

final class OpenSearchClickListener implements View.OnClickListener {
    private final WeatherWidgetFragment fragment;

    OpenSearchClickListener(WeatherWidgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher.startActivity(fragment.getActivity(), WeatherSearchActivity.class, null);
    }
}
