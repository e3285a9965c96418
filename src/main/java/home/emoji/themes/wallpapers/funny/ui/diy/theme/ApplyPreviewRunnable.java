/*
 * Applies the theme held by a ThemePreviewActivity by passing its package name, this app's name
 * string and its isSame flag to ThemeLauncher.applyTheme. The activity posts it one second after
 * showing its progress overlay.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.theme;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ui.diy.theme.apply.ThemeLauncher;

final class ApplyPreviewRunnable implements Runnable {
    private final ThemePreviewActivity activity;

    ApplyPreviewRunnable(ThemePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The theme is read from the activity when this runs, not when it is created.
        ThemePreviewActivity activity = this.activity;
        ThemeLauncher.applyTheme(activity,
                activity.theme.packageName,
                activity.getResources().getString(R.string.app_name),
                activity.theme.isSame);
    }
}
