/*
 * Glide bitmap transformation that scales an image to fit the requested size, then redraws it with
 * rounded corners onto a same-sized ARGB_8888 bitmap. The corner radius is fixed at construction
 * and is converted from dp to pixels.
 */
package home.emoji.themes.wallpapers.funny.util.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public final class RoundedCornerTransform extends BitmapTransformation {
    /**
     * Per instance, so every instance draws with the radius set by its own constructor.
     */
    private float radius = 0;

    public RoundedCornerTransform() {
        this(4);
    }

    /**
     * Uses the system display density, so 4 dp on a density-2.0 screen gives a radius of 8 pixels;
     * the no-argument constructor passes 4.
     */
    public RoundedCornerTransform(int dp) {
        final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        radius = dp * metrics.density;
    }

    @Override
    protected final Bitmap transform(@NonNull BitmapPool pool,
                               @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // fit the source to the requested size before rounding its corners
        Bitmap bitmap = TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
        if (bitmap == null) return null;
        // A pooled bitmap of matching size and config is reused when one is available; otherwise a
        // new one is allocated.
        Bitmap roundedBitmap = pool.get(bitmap.getWidth(),
                bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        if (roundedBitmap == null) {
            roundedBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(roundedBitmap);
        Paint paint = new Paint();
        // The rectangle drawn matches the source size exactly, so CLAMP tiling never samples past
        // the edges. The shader paints source pixels only inside the rounded rectangle and leaves
        // the corners outside each arc untouched.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rect = new RectF(0, 0, bitmap.getWidth(),
                bitmap.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        return roundedBitmap;
    }
    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
