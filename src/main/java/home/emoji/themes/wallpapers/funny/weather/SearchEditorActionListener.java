/*
 * Forwards keyboard editor actions from the search field to WeatherSearchActivity.onEditorAction,
 * dropping the KeyEvent, and returns its result, which tells the framework whether the action was
 * consumed.
 */
package home.emoji.themes.wallpapers.funny.weather;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final WeatherSearchActivity activity;

    SearchEditorActionListener(WeatherSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return activity.onEditorAction(textView, actionId);
    }
}
