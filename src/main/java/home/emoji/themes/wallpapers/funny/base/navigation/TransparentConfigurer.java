/*
 * Writes the transparent type extra and sets FLAG_ACTIVITY_NEW_TASK; setFlags replaces any flags
 * the intent already had.
 */
package home.emoji.themes.wallpapers.funny.base.navigation;

import android.content.Intent;

final class TransparentConfigurer implements ActivityLauncher.IntentConfigurer {
	private final int type;

	TransparentConfigurer(int type) {
		this.type = type;
	}

	@Override
	public final void configure(Intent intent) {
		intent.putExtra("EXTRA_TRANSPARENT_TYPE", type);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}
}
