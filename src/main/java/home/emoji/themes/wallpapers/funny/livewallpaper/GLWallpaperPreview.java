/*
 * Subclasses GLSurfaceView for previews, adding only a field that keeps the Context passed to
 * either constructor; renderer setup is left to callers.
 */
package home.emoji.themes.wallpapers.funny.livewallpaper;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class GLWallpaperPreview extends GLSurfaceView {
    private final Context context;

    public GLWallpaperPreview(Context context) {
        super(context);
        this.context = context;
    }

    public GLWallpaperPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
