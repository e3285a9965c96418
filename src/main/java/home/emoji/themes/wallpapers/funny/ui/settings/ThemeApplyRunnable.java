/*
 * This runnable performs a deferred apply of one theme. ApplyThemeListener posts it with a delay
 * on the main thread, and it then calls ThemeLauncher.applyTheme with the activity, the theme's
 * package name, the app name string and the theme's isSame flag. It keeps a reference to the
 * activity until it runs.
 */
package home.emoji.themes.wallpapers.funny.ui.settings;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;
import home.emoji.themes.wallpapers.funny.ui.diy.theme.apply.ThemeLauncher;

final class ThemeApplyRunnable implements Runnable {
    private final AppearanceActivity activity;
    private final ThemeModel diyTheme;

    ThemeApplyRunnable(AppearanceActivity activity, ThemeModel diyTheme) {
        this.activity = activity;
        this.diyTheme = diyTheme;
    }

    @Override
    public final void run() {
        AppearanceActivity activity = this.activity;
        ThemeModel diyTheme = this.diyTheme;
        ThemeLauncher.applyTheme(activity, diyTheme.packageName, activity.getResources().getString(R.string.app_name), diyTheme.isSame);
    }
}
