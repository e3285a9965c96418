/*
 * When run, applies the theme currently held in the dialog's selectedTheme through ThemeLauncher,
 * passing the application instance, the app name string and the theme's isSame flag.
 */
package home.emoji.themes.wallpapers.funny.ui.dialog;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ui.diy.theme.apply.ThemeLauncher;

final class ShareThemeRunnable implements Runnable {

    private final NewThemeGuideDialog dialog;

    ShareThemeRunnable(NewThemeGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        ThemeLauncher.applyTheme(LauncherApplication.getInstance(), dialog.selectedTheme.packageName,
            LauncherApplication.getInstance().getString(R.string.app_name),
            dialog.selectedTheme.isSame);
    }
}
