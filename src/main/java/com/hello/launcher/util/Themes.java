/*
 * Reads a single attribute from the context's theme, with a default of 0 for a color and false for
 * a boolean when the attribute is not set.
 */
package com.hello.launcher.util;

import android.content.Context;
import android.content.res.TypedArray;

/** Reads attributes of the context's theme. */
public class Themes {

    public static int getAttrColor(Context context, int attr) {
        TypedArray ta = context.obtainStyledAttributes(new int[]{attr});
        int color = ta.getColor(0, 0);
        // The TypedArray is recycled once the value has been copied out, so it can be reused.
        ta.recycle();
        return color;
    }

    public static boolean getAttrBoolean(Context context, int attr) {
        TypedArray ta = context.obtainStyledAttributes(new int[]{attr});
        boolean value = ta.getBoolean(0, false);
        ta.recycle();
        return value;
    }
}
