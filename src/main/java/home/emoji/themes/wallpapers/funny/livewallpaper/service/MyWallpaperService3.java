/*
 * Another video live wallpaper service built like MyWallpaperService2. Its engine creates a
 * VideoPlayer, gives it the surface holder in onSurfaceCreated, plays it while visible, and
 * releases it when the engine is destroyed.
 */
package home.emoji.themes.wallpapers.funny.livewallpaper.service;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import home.emoji.themes.wallpapers.funny.livewallpaper.VideoPlayer;

public class MyWallpaperService3 extends WallpaperService {

  @Override
  public Engine onCreateEngine() {
    return new RendererWallpaperEngineAlt();
  }

  private final class RendererWallpaperEngineAlt extends Engine {

    VideoPlayer renderer;

    @Override
    public final void onCreate(SurfaceHolder surfaceHolder) {
      super.onCreate(surfaceHolder);
      // A new player is made for each engine, so a preview engine and the active wallpaper's
      // engine each get their own.
      renderer = new VideoPlayer();
    }

    @Override
    public final void onDestroy() {
      super.onDestroy();
      if (renderer != null) {
        renderer.release();
      }
    }

    @Override
    public final void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
      super.onSurfaceChanged(surfaceHolder, format, width, height);
    }

    @Override
    public final void onSurfaceCreated(SurfaceHolder surfaceHolder) {
      super.onSurfaceCreated(surfaceHolder);
      if (renderer != null) {
        renderer.setHolder(surfaceHolder);
      }
    }

    @Override
    public final void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
      super.onSurfaceDestroyed(surfaceHolder);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
      if (renderer != null) {
        // The visibility flag is passed straight through, so playback follows each show and hide
        // of the wallpaper.
        renderer.setPlaying(visible);
      }
    }
  }
}
