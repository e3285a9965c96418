/*
 * Puts the desktop search keywords under EXTRA_SEARCH_TEXT; Navigator.openDesktopSearch builds a
 * new one for each call.
 */
package home.emoji.themes.wallpapers.funny.base.navigation;

import android.content.Intent;

final class SearchTextConfigurer implements ActivityLauncher.IntentConfigurer {
	private final String text;

	SearchTextConfigurer(String text) {
		this.text = text;
	}

	@Override
	public final void configure(Intent intent) {
		intent.putExtra("EXTRA_SEARCH_TEXT", text);
	}
}
