/*
 * Receives the wallpaper save result on the main thread. A true result records the default
 * wallpaper path as the current wallpaper, and in either case the splash activity is then
 * finished.
 */
package home.emoji.themes.wallpapers.funny.ui.splash;

import io.reactivex.functions.Consumer;

import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.ui.diy.download.cache.WallpaperDownloader;

final class SaveResultHandler implements Consumer<Object> {
	private final SplashActivity activity;
	
	SaveResultHandler(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override public final void accept(Object ok) {
		SplashActivity activity = this.activity;
		// WallpaperSaveTask emits only true or false, so the cast and unboxing hold for values
		// from that task.
		if ((Boolean) ok) {
			AppSettings.setCurrentWallpaper(WallpaperDownloader.getDefaultWallpaperPath());
		}
		activity.finish();
	}
}
