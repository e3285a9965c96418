/*
 * A second live wallpaper service with the same OpenGL parallax behaviour. Its engine reads the
 * stored wallpaper type once in onCreate and builds a ParallaxRenderer only for type 3. The
 * horizontal scroll offset is copied into the renderer, and visibility starts or stops it; the
 * other callbacks just delegate to the parent engine.
 */
package home.emoji.themes.wallpapers.funny.livewallpaper.service;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import home.emoji.themes.wallpapers.funny.livewallpaper.GLWallpaperService;
import home.emoji.themes.wallpapers.funny.livewallpaper.renderer.ParallaxRenderer;
import home.emoji.themes.wallpapers.funny.livewallpaper.util.WallpaperPreferences;

/**
 * Nothing is shared with MyWallpaperService, because each engine here has its own renderer field.
 */
public class MyWallpaperService1 extends GLWallpaperService {

  @Override
  public WallpaperService.Engine onCreateEngine() {
    return new GLWallpaperEngineAlt();
  }

  private final class GLWallpaperEngineAlt extends GLEngine {
    /**
     * Null unless type 3 was stored when onCreate ran; it is never rebuilt later in the engine's
     * life.
     */
    ParallaxRenderer renderer;

    @Override
    public final void onCreate(SurfaceHolder surfaceHolder) {
      super.onCreate(surfaceHolder);
      useGles2();
      preserveContext();

      // The service itself is the context for this read, while the renderer below gets the
      // application context.
      int wallpaperType = WallpaperPreferences.getWallpaperType(MyWallpaperService1.this);
      if (4 != wallpaperType && 3 == wallpaperType) {
        renderer = new ParallaxRenderer(MyWallpaperService1.this.getApplicationContext());
      }
      setRenderer(renderer);
    }

    @Override
    public final void onOffsetsChanged(
        float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
      super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
      // This uses only the horizontal offset, which WallpaperService reports in the range 0 to 1.
      // onCreate builds a renderer only for type 3, so there may be none to update.
      if (renderer != null) {
        // Example: with three home screens, the offset moves through 0, 0.5 and 1 as the user
        // scrolls.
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
      // The renderer runs only while the wallpaper is visible. There is none unless the type was
      // 3 when onCreate ran.
      if (renderer == null) {
        return;
      }
      if (visible) {
        renderer.start();
      } else {
        renderer.stop();
      }
    }
  }
}
