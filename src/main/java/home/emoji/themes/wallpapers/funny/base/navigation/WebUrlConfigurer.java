/*
 * Puts the page URL under EXTRA_WEB_URL for the web screen; Navigator.openWeb creates one per
 * call.
 */
package home.emoji.themes.wallpapers.funny.base.navigation;

import android.content.Intent;

final class WebUrlConfigurer implements ActivityLauncher.IntentConfigurer {
	private final String url;

	WebUrlConfigurer(String url) {
		this.url = url;
	}

	@Override
	public final void configure(Intent intent) {
		intent.putExtra("EXTRA_WEB_URL", url);
	}
}
