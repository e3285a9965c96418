package com.hello.launcher.graphics;

import android.graphics.Bitmap;

import com.hello.launcher.FastBitmapDrawable;
import com.hello.launcher.ItemInfo;

/**
 * Makes the drawables that icons show from their bitmaps.
 */
public class DrawableFactory {

    public FastBitmapDrawable newIcon(Bitmap bitmap, ItemInfo info) {
        return new FastBitmapDrawable(bitmap);
    }
}
