/*
 * Applies a theme chosen in the list by passing the fragment's context, the theme's package name,
 * the app name from the fragment's resources and the theme's isSame flag to
 * ThemeLauncher.applyTheme. ThemeListFragment posts it one second after showing its progress
 * overlay, and the theme is captured at click time.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.theme;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;
import home.emoji.themes.wallpapers.funny.ui.diy.theme.apply.ThemeLauncher;

final class ApplyThemeRunnable implements Runnable {
    private final ThemeListFragment fragment;
    private final ThemeModel theme;

    ApplyThemeRunnable(ThemeListFragment fragment, ThemeModel theme) {
        this.fragment = fragment;
        this.theme = theme;
    }

    @Override
    public final void run() {
        ThemeListFragment fragment = this.fragment;
        ThemeModel theme = this.theme;
        ThemeLauncher.applyTheme(fragment.getContext(),
                theme.packageName,
                fragment.getResources().getString(R.string.app_name),
                theme.isSame);
    }
}
