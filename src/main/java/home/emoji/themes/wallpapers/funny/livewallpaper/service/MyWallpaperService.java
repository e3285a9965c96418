/*
 * Live wallpaper service whose OpenGL engine draws a ParallaxRenderer when the stored wallpaper
 * type is 3. The type is read once in onCreate, so a later change reaches only engines created
 * afterwards. Home-screen scroll offsets and visibility changes are passed to that renderer, and
 * the surface and touch callbacks only call the parent.
 */
package home.emoji.themes.wallpapers.funny.livewallpaper.service;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import home.emoji.themes.wallpapers.funny.livewallpaper.GLWallpaperService;
import home.emoji.themes.wallpapers.funny.livewallpaper.renderer.ParallaxRenderer;
import home.emoji.themes.wallpapers.funny.livewallpaper.util.WallpaperPreferences;

public class MyWallpaperService extends GLWallpaperService {

  @Override
  public WallpaperService.Engine onCreateEngine() {
    return new GLWallpaperEngine();
  }

  /**
   * Each onCreateEngine call makes a new engine, and each engine owns its own renderer.
   */
  private final class GLWallpaperEngine extends GLWallpaperService.GLEngine {

    /**
     * Stays null for any type other than 3, which is why the callbacks below check it.
     */
    ParallaxRenderer renderer;

    @Override
    public final void onCreate(SurfaceHolder surfaceHolder) {
      super.onCreate(surfaceHolder);
      useGles2();
      preserveContext();

      int wallpaperType = WallpaperPreferences.getWallpaperType(MyWallpaperService.this);
      if (4 != wallpaperType && 3 == wallpaperType) {
        // The renderer gets the application context rather than the service, so it holds the
        // process-wide context.
        renderer = new ParallaxRenderer(MyWallpaperService.this.getApplicationContext());
      }
      setRenderer(renderer);
    }

    @Override
    public final void onOffsetsChanged(
        float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
      super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
      // This uses only the horizontal offset, which WallpaperService reports in the range 0 to 1.
      // It has effect only when onCreate built a renderer, which happens only for type 3.
      if (renderer != null) {
        renderer.offsetX = xOffset;
      }
    }

    @Override
    public final void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
      super.onSurfaceChanged(surfaceHolder, format, width, height);
    }

    @Override
    public final void onSurfaceCreated(SurfaceHolder surfaceHolder) { super.onSurfaceCreated(surfaceHolder); }

    @Override
    public final void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
      super.onSurfaceDestroyed(surfaceHolder);
    }

    @Override
    public final void onTouchEvent(MotionEvent motionEvent) {
      super.onTouchEvent(motionEvent);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
      super.onVisibilityChanged(visible);
      // The renderer runs only while the wallpaper is visible. This has effect only if the type
      // was 3 when onCreate ran.
      if (renderer == null) {
        return;
      }
      if (visible) {
        // start and stop run on every visibility change, so they can be called many times during
        // one engine's life.
        renderer.start();
      } else {
        renderer.stop();
      }
    }
  }
}
