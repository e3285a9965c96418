/*
 * Saves the bundled wallpaper and applies it. On subscription it copies the img_wallpaper resource
 * to the default wallpaper path. It then sets the system wallpaper from the decoded file,
 * suggesting ScreenSizeHelper's target size, and emits true. Any throwable is logged and turned
 * into false. Both ways the stream completes without onError, so the subscriber receives exactly
 * one Boolean.
 */
package home.emoji.themes.wallpapers.funny.ui.splash;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ui.diy.download.ScreenSizeHelper;
import home.emoji.themes.wallpapers.funny.ui.diy.download.cache.WallpaperDownloader;
import home.emoji.themes.wallpapers.funny.util.DebugLog;
import home.emoji.themes.wallpapers.funny.util.FileUtils2;

import java.io.FileOutputStream;
import java.io.InputStream;

final class WallpaperSaveTask implements ObservableOnSubscribe<Boolean> {
	private final SplashActivity activity;
	
	WallpaperSaveTask(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override public final void subscribe(ObservableEmitter<Boolean> emitter) {
		SplashActivity activity = this.activity;
		try {
			// create
			if (FileUtils2.fileExists(WallpaperDownloader.getWallpaperDir()) == false) {
				FileUtils2.ensureDirectory(WallpaperDownloader.getWallpaperDir());
			}
			
			// try-with-resources closes both streams before decoding, so the file is fully written
			// when it is read back.
			try (FileOutputStream out = new FileOutputStream(WallpaperDownloader.getDefaultWallpaperPath());
				 InputStream in = activity.getResources().openRawResource(R.drawable.img_wallpaper)) {
				// The copy moves at most 1 MiB per read until read returns -1.
				byte[] buffer = new byte[1024 * 1024];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
			}
			
			WallpaperManager wm = WallpaperManager.getInstance(activity);
			Point size = ScreenSizeHelper.getTargetSize(activity.getResources(), activity.getWindowManager());
			wm.suggestDesiredDimensions(size.x, size.y);
			wm.setBitmap(BitmapFactory.decodeFile(WallpaperDownloader.getDefaultWallpaperPath()));
			
			emitter.onNext(true);
			emitter.onComplete();
		} catch (Throwable t) {
			DebugLog.logInfo(t);
			emitter.onNext(false);
			emitter.onComplete();
		}
	}
}
