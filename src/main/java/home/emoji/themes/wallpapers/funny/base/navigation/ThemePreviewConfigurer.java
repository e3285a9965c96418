/*
 * Puts one ThemeModel under EXTRA_THEME_PREVIEW for the theme preview screen;
 * Navigator.openThemePreview creates it and startActivity applies it just before launch.
 */
package home.emoji.themes.wallpapers.funny.base.navigation;

import android.content.Intent;

import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;

final class ThemePreviewConfigurer implements ActivityLauncher.IntentConfigurer {
	private final ThemeModel themeModel;

	ThemePreviewConfigurer(ThemeModel themeModel) {
		this.themeModel = themeModel;
	}

	@Override
	public final void configure(Intent intent) {
		intent.putExtra("EXTRA_THEME_PREVIEW", themeModel);
	}
}
