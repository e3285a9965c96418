// A small working replacement for uCrop's UCropFragment (com.yalantis:ucrop is not served here): only the default
// output format that the crop screen names.
package com.yalantis.ucrop;

import android.graphics.Bitmap;

public class UCropFragment {
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
}
