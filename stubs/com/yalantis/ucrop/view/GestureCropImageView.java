// A small working replacement for uCrop's GestureCropImageView (com.yalantis:ucrop is not served here): the image
// is dragged and pinched behind a centred frame of the target aspect ratio, always covering it; cropAndSaveImage
// cuts the framed part out of the source image and writes it to the output Uri.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class GestureCropImageView extends TransformImageView {
    OverlayView overlayView;
    private final RectF cropRect = new RectF();
    /** Width over height of the frame; 0 takes the image's own ratio. */
    private float targetAspectRatio;
    private float maxScaleMultiplier = 10f;
    private boolean rotateEnabled = true;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(getMinScale(), Math.min(getMaxScale(), getCurrentScale() * detector.getScaleFactor()));
                float factor = target / getCurrentScale();
                currentMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                currentMatrix.postTranslate(-distanceX, -distanceY);
                keepFrameCovered();
                return true;
            }
        });
    }

    public void setMaxScaleMultiplier(float multiplier) {
        maxScaleMultiplier = multiplier;
    }

    /** Rotation gestures are not handled here, so the flag is only kept. */
    public void setRotateEnabled(boolean enabled) {
        rotateEnabled = enabled;
    }

    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        if (bitmap != null) {
            onImageLaidOut();
        }
    }

    /** The smallest scale at which the image still covers the frame. */
    public float getMinScale() {
        if (bitmap == null) {
            throw new IllegalStateException("no image");
        }
        updateCropRect();
        return Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
    }

    public float getMaxScale() {
        return getMinScale() * maxScaleMultiplier;
    }

    /** Zooms out to the given scale (never below the minimum) around the frame's centre. */
    public void zoomOutImage(float scale) {
        float target = Math.max(scale, getMinScale());
        if (target < getCurrentScale()) {
            float factor = target / getCurrentScale();
            currentMatrix.postScale(factor, factor, cropRect.centerX(), cropRect.centerY());
        }
        keepFrameCovered();
    }

    @Override
    protected void onImageLaidOut() {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        updateCropRect();
        float scale = getMinScale();
        currentMatrix.setScale(scale, scale);
        currentMatrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * scale / 2f,
                cropRect.centerY() - bitmap.getHeight() * scale / 2f);
        applyMatrix();
    }

    /** The largest frame of the target ratio that fits the view, centred, inside a 16dp margin. */
    private void updateCropRect() {
        float margin = 16 * getResources().getDisplayMetrics().density;
        float width = getWidth() - 2 * margin;
        float height = getHeight() - 2 * margin;
        float ratio = targetAspectRatio > 0 ? targetAspectRatio : (float) bitmap.getWidth() / bitmap.getHeight();
        if (width / height > ratio) {
            width = height * ratio;
        } else {
            height = width / ratio;
        }
        cropRect.set((getWidth() - width) / 2f, (getHeight() - height) / 2f, (getWidth() + width) / 2f, (getHeight() + height) / 2f);
        if (overlayView != null) {
            overlayView.setCropRect(cropRect);
        }
    }

    private RectF imageBounds() {
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        currentMatrix.mapRect(bounds);
        return bounds;
    }

    /** Scales up and shifts the image so that no part of the frame shows past its edges. */
    private void keepFrameCovered() {
        if (bitmap == null) {
            return;
        }
        float min = getMinScale();
        if (getCurrentScale() < min) {
            float factor = min / getCurrentScale();
            currentMatrix.postScale(factor, factor, cropRect.centerX(), cropRect.centerY());
        }
        RectF bounds = imageBounds();
        float dx = 0;
        float dy = 0;
        if (bounds.left > cropRect.left) dx = cropRect.left - bounds.left;
        else if (bounds.right < cropRect.right) dx = cropRect.right - bounds.right;
        if (bounds.top > cropRect.top) dy = cropRect.top - bounds.top;
        else if (bounds.bottom < cropRect.bottom) dy = cropRect.bottom - bounds.bottom;
        currentMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Cuts the framed part out of the image on a worker thread, writes it to the output Uri in the given format and
     * reports back on the main thread. Offsets and size are in source image pixels.
     */
    public void cropAndSaveImage(final Bitmap.CompressFormat format, final int quality, final BitmapCropCallback callback) {
        if (bitmap == null || outputUri == null || getWidth() == 0) {
            callback.onCropFailure(new IllegalStateException("no image to crop"));
            return;
        }
        updateCropRect();
        RectF bounds = imageBounds();
        float scale = getCurrentScale();
        final Bitmap source = bitmap;
        final int x = clamp(Math.round((cropRect.left - bounds.left) / scale), source.getWidth() - 1);
        final int y = clamp(Math.round((cropRect.top - bounds.top) / scale), source.getHeight() - 1);
        final int w = Math.max(1, Math.min(Math.round(cropRect.width() / scale), source.getWidth() - x));
        final int h = Math.max(1, Math.min(Math.round(cropRect.height() / scale), source.getHeight() - y));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap cropped = Bitmap.createBitmap(source, x, y, w, h);
                    File out = new File(outputUri.getPath());
                    File parent = out.getParentFile();
                    if (parent != null && !parent.exists() && !parent.mkdirs()) {
                        throw new java.io.IOException("cannot create " + parent);
                    }
                    try (OutputStream stream = new FileOutputStream(out)) {
                        if (!cropped.compress(format, quality, stream)) {
                            throw new java.io.IOException("cannot write " + out);
                        }
                    }
                    final Uri result = Uri.fromFile(out);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onBitmapCropped(result, x * sampleSize, y * sampleSize, w * sampleSize, h * sampleSize);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCropFailure(e);
                        }
                    });
                }
            }
        }).start();
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}
