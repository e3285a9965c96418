/*
 * Writes a countdown number into the clean button's label through a formatted string resource, and
 * presses the button itself once the count reaches zero.
 */
package home.emoji.themes.wallpapers.funny.ui.clean;

import io.reactivex.functions.Consumer;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.util.DensityUtils;

final class CleanButtonTextConsumer implements Consumer {
    private final CleanActivity activity;

    CleanButtonTextConsumer(CleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object i) {
        activity.mCleanButton.setText(
                DensityUtils.getString(R.string.clean_btn_text_second, (Integer) i));
        // performClick runs the bound listener, so zero starts onCleanClick as if tapped.
        if ((Integer) i == 0) {
            activity.mCleanButton.performClick();
        }
    }
}
