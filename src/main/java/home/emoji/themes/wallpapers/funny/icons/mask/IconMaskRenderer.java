/*
 * Turns launcher icons into fixed-size square bitmaps. composeIcon fits the icon's aspect ratio
 * into the app icon box, paints its vibrant palette color behind it, cuts it with the mask chosen
 * by the stored icon shape type and draws a border on top. composeLayers does the same fitting but
 * takes its mask, background and overlay from the caller. Both share one static canvas, bounds
 * rectangle and set of paints under a lock on that canvas. Both call initSizes on first use, which
 * fixes the sizes and gives the mask and background paints their transfer modes.
 */
package home.emoji.themes.wallpapers.funny.icons.mask;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.support.v7.graphics.Palette;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

public final class IconMaskRenderer {
    /**
     * Indexed directly by LauncherPrefs.getIconShapeType(), so the entry order has to match the
     * values that preference stores.
     */
    public static final int[] MASK_RES_IDS = new int[]{
            0,
            R.drawable.ic_mask_1,
            R.drawable.ic_mask_2,
            R.drawable.ic_mask_3,
            R.drawable.ic_mask_4,
            R.drawable.ic_mask_5,
            R.drawable.ic_quadrilateral_mask,
            R.drawable.ic_leaves_mask,
            R.drawable.ic_long_mask,
            R.drawable.ic_shield_mask,
            R.drawable.ic_party_mask,
    };
    /**
     * -1 means not yet measured; initSizes replaces all four with the app_icon_size dimension in
     * pixels, so the canvas and the icon box are the same square.
     */
    private static int iconWidth = -1;
    private static int iconHeight = -1;
    private static int canvasWidth = -1;
    private static int canvasHeight = -1;
    /**
     * maskPaint gets DST_OUT and backgroundPaint gets DST_OVER only in initSizes, so both draw as
     * plain paints until a compose call has run.
     */
    private static final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final Paint blurPaint = new Paint();
    private static final Paint accentPaint = new Paint();
    private static final Paint highlightPaint = new Paint();
    private static final Paint desaturatePaint = new Paint();
    private static final Rect savedBounds = new Rect();
    private static final Canvas scratchCanvas = new Canvas();
    private static final Rect tempRect = new Rect();

    static {
        // Clears dithering and turns on bitmap filtering for everything drawn through the scratch
        // canvas.
        scratchCanvas.setDrawFilter(new PaintFlagsDrawFilter(
                Paint.DITHER_FLAG, Paint.FILTER_BITMAP_FLAG));
    }

    static int[] colors = new int[]{
            0xFFFF0000,
            0xFF00FF00,
            0xFF0000FF};
    static int index = 0;
    static int[] firstBuffer = new int[2];
    static int[] secondBuffer = new int[2];

    /**
     * @param context The current context
     * @param icon    The icon to be masked.
     * @return The icon drawn over its palette color, cut by the selected mask and bordered.
     */
    public static Bitmap composeIcon(Context context, Drawable icon) {
        // The canvas, savedBounds and the paints are static, and the canvas is rebound to each new
        // bitmap, so two threads composing at once would draw into each other's output without
        // this lock.
        synchronized (scratchCanvas) {
            if (iconWidth == -1)
                initSizes(context);

            int width = iconWidth;
            int height = iconHeight;

            // Giving a PaintDrawable the box size as its intrinsic size makes the ratio step below
            // see a square, so it fills the whole box.
            if (icon instanceof PaintDrawable) {
                PaintDrawable painter = (PaintDrawable) icon;
                painter.setIntrinsicWidth(width);
                painter.setIntrinsicHeight(height);
            } else if (icon instanceof BitmapDrawable) {
                // Ensure the bitmap has a density.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) icon;
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (bitmap.getDensity() == Bitmap.DENSITY_NONE) {
                    bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
                }
            }

            // Reduce the size of the icon to fit the mask, if neccesary.
            int sourceWidth = icon.getIntrinsicWidth();
            int sourceHeight = icon.getIntrinsicHeight();


            // A non-positive intrinsic size, as a ColorDrawable reports, leaves the icon filling
            // the full box. Otherwise the longer side keeps the box length: with a 144 px box and
            // a 200x100 icon, ratio is 2.0 and height becomes 72. Below, top then works out to
            // (144 - 72) / 2 = 36, with left 0.
            if (sourceWidth > 0 && sourceHeight > 0) {
                final float ratio = (float) sourceWidth / sourceHeight;
                if (sourceWidth > sourceHeight) {
                    height = (int) (width / ratio);
                } else if (sourceHeight > sourceWidth) {
                    width = (int) (height * ratio);
                }
            }

            // Prepare the bitmap on which we draw the icon
            final int canvasWidth = IconMaskRenderer.canvasWidth;
            final int canvasHeight = IconMaskRenderer.canvasHeight;

            // A fresh bitmap is made per call, so each caller owns its result; the shared canvas
            // only draws into it.
            final Bitmap bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight,
                    Bitmap.Config.ARGB_8888);
            final Canvas canvas = scratchCanvas;
            canvas.setBitmap(bitmap);

            // Draw the icon on the bitmap, centered
            final int left = (canvasWidth - width) / 2;
            final int top = (canvasHeight - height) / 2;


            // Captured before drawToBitmap, which resets the icon's bounds to its intrinsic size,
            // so the restore below gives back the caller's original bounds.
            savedBounds.set(icon.getBounds());

            // drawToBitmap renders at intrinsic size, falling back to the icon box size when the
            // icon reports a width or height of 0 or less.
            Palette palette = Palette.from(drawToBitmap(icon)).generate();
            // color stays 0 only when no palette came back. getVibrantColor already falls back to
            // white when no vibrant swatch exists, so the fill is white in both cases.
            int color = 0;
            if (ValueChecks.isNotNull(palette)) {
                color = palette.getVibrantColor(Color.WHITE);
            }
            fillPaint.setColor(color != 0 ? color : Color.WHITE);//颜色

            // The fill goes down before the icon so that transparent parts of the icon show the
            // palette color instead of staying clear.
            canvas.drawRect(left, top, left + width, top + height, fillPaint);

            //放icon
            icon.setBounds(left, top, left + width, top + height);
            icon.draw(canvas);
            icon.setBounds(savedBounds);

            int maskRes = MASK_RES_IDS[LauncherPrefs.getIconShapeType()];
            Resources res = LauncherApplication.getInstance().getResources();
            Drawable drawable = res.getDrawable(maskRes);
            drawable.setBounds(left, top, left + width, top + height);

            // drawScaled rasterises the mask at its own intrinsic size and stretches it to the
            // fitted rectangle. Drawn with DST_OUT, it erases the fill and icon underneath
            // wherever the mask is opaque.
            Bitmap maskedIcon = drawScaled(drawable, width, height);
            canvas.drawBitmap(maskedIcon, left, top, maskPaint);
            // 描边
            Drawable border = null;
            // Shape type 5, which picks ic_mask_5 above, gets the ic_angle border; all other types
            // share ic_shape_border. Drawing the border after the mask keeps it from being cut
            // away.
            if (LauncherPrefs.getIconShapeType() == 5) {
                border = LauncherApplication.getInstance().getResources().getDrawable(R.drawable.ic_angle);
            } else {
                border = LauncherApplication.getInstance().getResources().getDrawable(R.drawable.ic_shape_border);
            }
            border.setBounds(left, top, left + width, top + height);
            border.draw(canvas);

            return bitmap;
        }
    }

    /**
     * Rasterises at intrinsic size, or at the icon size on an axis with no intrinsic size, and
     * leaves the drawable's bounds set to 0,0,width,height. Uses
     * RGB_565 only when the drawable reports itself opaque.
     */
    private static Bitmap drawToBitmap(Drawable drawable) {
        // iconWidth and iconHeight are -1 until initSizes runs, so a drawable without an intrinsic
        // size needs a prior compose call here.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : iconWidth;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : iconHeight;
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Scales the drawable's intrinsic-size raster to exactly iconWidth by iconHeight. For example,
     * a 192x192 mask fitted to 144x72 gets scale factors 0.75 and 0.375 and comes back as a 144x72
     * bitmap. Bounds set beforehand have no effect, since drawToBitmap replaces them.
     */
    public static Bitmap drawScaled(Drawable drawable, int iconWidth, int iconHeight) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap org = drawToBitmap(drawable);
        Matrix matrix = new Matrix();
        float scale_x = (float) iconWidth / width;
        float scale_y = (float) iconHeight / height;
        matrix.postScale(scale_x, scale_y);
        // The last argument turns on bilinear filtering so the stretched mask edges stay smooth.
        return Bitmap.createBitmap(org, 0, 0, width, height, matrix, true);
    }

    /**
     * Draws the icon centered and composes the given layers over it:
     * layers[1] cuts it out, layers[0] goes behind it and layers[2] is drawn on top.
     *
     * @param drawable The original Drawable
     * @param context  Supplies the context
     * @param layers   Mask, background and overlay layers; each may be null
     * @return The composed icon
     */
    public static Bitmap composeLayers(Drawable drawable, Context context, Drawable[] layers) {
        synchronized (scratchCanvas) {
            if (iconWidth == -1)
                initSizes(context);

            int width = iconWidth;
            int height = iconHeight;

            if (drawable instanceof PaintDrawable) {
                PaintDrawable painter = (PaintDrawable) drawable;
                painter.setIntrinsicWidth(width);
                painter.setIntrinsicHeight(height);
            } else if (drawable instanceof BitmapDrawable) {
                // Ensure the bitmap has a density.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (bitmap.getDensity() == Bitmap.DENSITY_NONE) {
                    bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
                }
            }
            int sourceWidth = drawable.getIntrinsicWidth();
            int sourceHeight = drawable.getIntrinsicHeight();

            if (sourceWidth > 0 && sourceHeight > 0) {
                // Scale the icon proportionally to the icon dimensions
                final float ratio = (float) sourceWidth / sourceHeight;
                if (sourceWidth > sourceHeight) {
                    height = (int) (width / ratio);
                } else if (sourceHeight > sourceWidth) {
                    width = (int) (height * ratio);
                }
            }

            // Prepare the bitmap on which we draw the icon
            final int canvasWidth = IconMaskRenderer.canvasWidth;
            final int canvasHeight = IconMaskRenderer.canvasHeight;

            final Bitmap bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight,
                    Bitmap.Config.ARGB_8888);
            final Canvas canvas = scratchCanvas;
            canvas.setBitmap(bitmap);

            // Draw the icon on the bitmap, centered
            final int left = (canvasWidth - width) / 2;
            final int top = (canvasHeight - height) / 2;

            savedBounds.set(drawable.getBounds());

            drawable.setBounds(left, top, left + width, top + height);
            drawable.draw(canvas);
            drawable.setBounds(savedBounds);

            // layers needs at least three entries. The mask cuts first so that the background,
            // drawn next with DST_OVER, fills in behind what is left, including the cut-out area;
            // reversing the two would cut the background too.
            if (layers[1] != null) {
                layers[1].setBounds(left, top, left + width, top + height);
                Bitmap scaled = drawScaled(layers[1], width, height);
                canvas.drawBitmap(scaled, left, top, maskPaint);
            }
            if (layers[0] != null) {
                layers[0].setBounds(left, top, left + width, top + height);
                Bitmap scaled = drawScaled(layers[0], width, height);
                canvas.drawBitmap(scaled, left, top, backgroundPaint);
            }
            // The overlay is drawn straight at the fitted bounds rather than through drawScaled,
            // and with no transfer mode it lands on top of everything.
            if (layers[2] != null) {
                layers[2].setBounds(left, top, left + width, top + height);
                layers[2].draw(canvas);
            }

            return bitmap;
        }
    }

    public static Drawable createDrawable(Resources resources, Bitmap bitmap) {
        return new BitmapDrawable(resources, bitmap);
    }

    /**
     * Same as createDrawable but with the application's resources, for callers holding no Context.
     */
    public static Drawable wrapBitmap(Bitmap bitmap) {
        return createDrawable(LauncherApplication.getInstance().getResources(), bitmap);
    }

    /**
     * Runs inside the compose lock on first use. app_icon_size is truncated to whole pixels, so
     * 48dp at density 3.0 gives 144.
     */
    private static void initSizes(Context context) {
        Resources resources = context.getResources();
        final float density = resources.getDisplayMetrics().density;
        final int iconSize = (int) resources.getDimension(R.dimen.app_icon_size);
        iconWidth = iconHeight = iconSize;
        canvasWidth = canvasHeight = iconSize;
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        backgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));

        // The blur radius is 5dp converted to pixels, giving 15 at density 3.0.
        blurPaint.setMaskFilter(new BlurMaskFilter(5 * density, BlurMaskFilter.Blur.NORMAL));
        accentPaint.setColor(0xFFFFC300);
        highlightPaint.setColor(0xFFFF8E00);
        ColorMatrix matrix = new ColorMatrix();
        // The desaturate paint keeps 20% of the color saturation and draws at alpha 0x88 out of
        // 0xFF.
        matrix.setSaturation(0.2f);
        desaturatePaint.setColorFilter(new ColorMatrixColorFilter(matrix));
        desaturatePaint.setAlpha(0x88);

    }

}
