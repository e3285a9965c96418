/*
 * Sets the system wallpaper from an image file for the preview screen, as the source of an
 * Observable that setWallpaper subscribes on an io thread. It emits one Boolean and then
 * completes. PreviewWallpaperResultConsumer receives that Boolean on the main thread.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.wallpaper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import home.emoji.themes.wallpapers.funny.ui.diy.download.ScreenSizeHelper;
import home.emoji.themes.wallpapers.funny.util.DebugLog;

final class PreviewWallpaperSubscriber implements ObservableOnSubscribe<Boolean> {
  private final WallpaperPreviewActivity activity;
  private final String path;

  PreviewWallpaperSubscriber(WallpaperPreviewActivity activity, String path) {
    this.activity = activity;
    this.path = path;
  }

  @Override
  public final void subscribe(ObservableEmitter<Boolean> emitter) {
    WallpaperPreviewActivity activity = this.activity;
    String path = this.path;
    try {
      WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
      Point targetSize = ScreenSizeHelper.getTargetSize(activity.getResources(), activity.getWindowManager());
      // Suggests the screen-derived target size before setBitmap, so the wallpaper is applied at
      // that size rather than a previous suggestion.
      wallpaperManager.suggestDesiredDimensions(targetSize.x, targetSize.y);
      // path is the cached file path or the item's own path, as chosen by getCurrentTargetPath in
      // the activity.
      Bitmap bitmap = BitmapFactory.decodeFile(path);
      wallpaperManager.setBitmap(bitmap);
      emitter.onNext(true);
      emitter.onComplete();
    } catch (Exception e) {
      DebugLog.logInfo(e);
      emitter.onNext(false);
      emitter.onComplete();
    }
  }

}
