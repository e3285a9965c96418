// A small working replacement for uCrop's BitmapCropCallback (com.yalantis:ucrop is not served here).
package com.yalantis.ucrop.callback;

import android.net.Uri;

public interface BitmapCropCallback {
    /** The crop was written to resultUri; the offsets and size are in pixels of the source image. */
    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
