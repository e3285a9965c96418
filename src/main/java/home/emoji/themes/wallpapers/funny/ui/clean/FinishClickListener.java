/*
 * Click listener that closes the clean activity by calling finish on it each time its view is
 * tapped.
 */
package home.emoji.themes.wallpapers.funny.ui.clean;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    private final CleanActivity activity;

    FinishClickListener(CleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
