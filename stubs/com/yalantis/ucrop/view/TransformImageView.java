// A small working replacement for uCrop's TransformImageView (com.yalantis:ucrop is not served here): an ImageView
// that loads an image from a Uri and shows it through a scale-and-translate matrix.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

public class TransformImageView extends ImageView {

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    /** Sources with a longer side than this are decoded at a lower sample size. */
    private static final int MAX_DECODE_SIDE = 4096;

    protected final Matrix currentMatrix = new Matrix();
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected Bitmap bitmap;
    /** How many source pixels one bitmap pixel stands for (the decode sample size). */
    protected int sampleSize = 1;
    protected Uri outputUri;
    protected TransformImageListener transformImageListener;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        transformImageListener = listener;
    }

    /**
     * Decodes inputUri (a file or content Uri) and keeps outputUri for the crop. The result reaches the listener on
     * the next main loop pass, so a listener set right after this call still hears it.
     */
    public void setImageUri(Uri inputUri, Uri outputUri) throws Exception {
        this.outputUri = outputUri;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(inputUri, bounds);
        sampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_DECODE_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        final Bitmap decoded = decode(inputUri, options);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (decoded == null) {
                    if (transformImageListener != null) {
                        transformImageListener.onLoadFailure(new IllegalArgumentException("cannot decode image"));
                    }
                    return;
                }
                bitmap = decoded;
                setImageBitmap(decoded);
                onImageLaidOut();
                if (transformImageListener != null) {
                    transformImageListener.onLoadComplete();
                }
            }
        });
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws Exception {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return BitmapFactory.decodeFile(uri.getPath(), options);
        }
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /** Called once the image is set, and again whenever the view's size changes. */
    protected void onImageLaidOut() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap != null) {
            onImageLaidOut();
        }
    }

    public float getCurrentScale() {
        float[] values = new float[9];
        currentMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    protected void applyMatrix() {
        setImageMatrix(currentMatrix);
        if (transformImageListener != null) {
            transformImageListener.onScale(getCurrentScale());
        }
    }
}
