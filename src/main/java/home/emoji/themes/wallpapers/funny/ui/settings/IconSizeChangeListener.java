/*
 * This listener forwards an icon-size percent picked on the PercentChangeView to the preview
 * adapter's icon scale and logs an analytics event. Saving happens later in
 * IconAndFontActivity.onStop, which reads the view's percent.
 */
package home.emoji.themes.wallpapers.funny.ui.settings;

import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;
import home.emoji.themes.wallpapers.funny.ui.widget.PercentChangeView;

final class IconSizeChangeListener implements PercentChangeView.PercentSelectListener {
    private final IconAndFontActivity activity;

    IconSizeChangeListener(IconAndFontActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPercentSelected(int percent) {
        IconAndFontActivity activity = this.activity;
        // Picks made before the adapter exists are ignored.
        if(ValueChecks.isNotNull(activity.iconAndFontAdapter)) {
            activity.iconAndFontAdapter.setIconScale(percent);
            FirebaseTracker.getInstance().logEventWithDeviceId("iconsize_change");
        }

    }
}
