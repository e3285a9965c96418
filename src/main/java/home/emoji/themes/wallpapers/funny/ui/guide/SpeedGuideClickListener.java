/*
 * On click, records in AppSettings that the speed guide was clicked, opens the default launcher
 * settings, then forwards the click to the SpeedGuideView's clickListener if one is set.
 */
package home.emoji.themes.wallpapers.funny.ui.guide;

import android.view.View;

import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.ui.guide.launcher.DefaultLauncherChecker;

final class SpeedGuideClickListener implements View.OnClickListener {
    private final SpeedGuideView view;

    SpeedGuideClickListener(SpeedGuideView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        AppSettings.setSpeedGuideClicked(true);
        DefaultLauncherChecker.openDefaultLauncherSettings(view.getContext(), -1);
        if (view.clickListener != null) {
            view.clickListener.onClick(v);
        }
    }
}
