/*
 * Runs an OpenGL surface inside a live-wallpaper engine. In onCreate, GLEngine creates a
 * GLSurfaceView whose getHolder returns the engine's own surface, so GL output lands on the
 * wallpaper. A subclass then configures it through useGles2, preserveContext and setRenderer,
 * calling useGles2 before setRenderer as GLSurfaceView requires. Visibility changes pause and
 * resume the GL thread, and onDestroy detaches the view.
 */
package home.emoji.themes.wallpapers.funny.livewallpaper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

@SuppressLint("Registered")
public class GLWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return null;
    }

    public class GLEngine extends Engine {
        private WallpaperGLSurfaceView surfaceView;
        /**
         * Set by setRenderer; pause and resume are skipped until then because the GL thread exists
         * only once a renderer is attached.
         */
        private boolean rendererSet;

        public final void useGles2() {
            this.surfaceView.setEGLContextClientVersion(2);
        }

        public final void setRenderer(GLSurfaceView.Renderer renderer) {
            this.surfaceView.setRenderer(renderer);
            this.rendererSet = true;
        }

        public final void preserveContext() {
            this.surfaceView.setPreserveEGLContextOnPause(true);
        }

        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Built here, so none of the configuration methods may run before onCreate.
            this.surfaceView = new WallpaperGLSurfaceView(GLWallpaperService.this);
        }

        public void onDestroy() {
            super.onDestroy();
            this.surfaceView.detach();
        }

        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (this.rendererSet) {
                if (visible) {
                    this.surfaceView.onResume();
                } else {
                    this.surfaceView.onPause();
                }
            }
        }

        public class WallpaperGLSurfaceView extends GLSurfaceView {

            WallpaperGLSurfaceView(Context context) {
                super(context);
            }

            // Renders into the wallpaper engine's surface instead of the view's own.
            public SurfaceHolder getHolder() {
                return GLEngine.this.getSurfaceHolder();
            }

            /**
             * Calls the view's detach hook directly so its GL thread shuts down when the engine is
             * destroyed.
             */
            public final void detach() {
                super.onDetachedFromWindow();
            }
        }
    }
}
