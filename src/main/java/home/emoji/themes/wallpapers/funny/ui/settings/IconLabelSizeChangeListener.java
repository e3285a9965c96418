/*
 * This listener forwards a label-size percent picked on the PercentChangeView to the preview
 * adapter's text scale and logs an analytics event. Nothing is saved here, because
 * IconAndFontActivity.onStop reads the percent from the view.
 */
package home.emoji.themes.wallpapers.funny.ui.settings;

import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;
import home.emoji.themes.wallpapers.funny.ui.widget.PercentChangeView;

final class IconLabelSizeChangeListener implements PercentChangeView.PercentSelectListener {
    private final IconAndFontActivity activity;

    IconLabelSizeChangeListener(IconAndFontActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPercentSelected(int percent) {
        IconAndFontActivity activity = this.activity;
        // Picks are ignored until initView has created the adapter.
        if(ValueChecks.isNotNull(activity.iconAndFontAdapter)) {
            activity.iconAndFontAdapter.setTextScale(percent);
            FirebaseTracker.getInstance().logEventWithDeviceId("iconlabelsize_change");
        }
    }
}
