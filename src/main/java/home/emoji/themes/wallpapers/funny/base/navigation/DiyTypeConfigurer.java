/*
 * Writes the given DIY type int under EXTRA_DIY_TYPE when ActivityLauncher.startActivity runs this
 * configurer before launching the activity.
 */
package home.emoji.themes.wallpapers.funny.base.navigation;

import android.content.Intent;

final class DiyTypeConfigurer implements ActivityLauncher.IntentConfigurer {
	private final int diyType;

	DiyTypeConfigurer(int diyType) {
		this.diyType = diyType;
	}

	@Override
	public final void configure(Intent intent) {
		intent.putExtra("EXTRA_DIY_TYPE", diyType);
	}
}
