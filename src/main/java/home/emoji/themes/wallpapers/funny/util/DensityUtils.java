/*
 * Converts dp to pixels and gives the screen width, app strings and cached asset fonts. getDensity
 * and the one-argument dpToPx use the system's display metrics, while the overloads that take a
 * Context use that context's. getString and getTypeface need the LauncherApplication instance to
 * exist.
 */
package home.emoji.themes.wallpapers.funny.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;

import java.util.HashMap;
import java.util.Map;

import home.LauncherApplication;

/**
 * Screen density, dp conversion, screen width, app strings and asset fonts.
 */
public final class DensityUtils {

    // Fonts read from assets once and then shared.
    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    private DensityUtils() {
    }

    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: 3dp at density 1.5 is 4.5, which becomes 5.
        return Math.round(dp * getDensity());
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getString(int resId, Object... formatArgs) {
        return LauncherApplication.getInstance().getString(resId, formatArgs);
    }

    // A font from the app's assets, e.g. "fonts/GothamBook.otf".
    public static synchronized Typeface getTypeface(String assetPath) {
        // The lookup and insert run together under the class lock, so concurrent callers asking
        // for the same path never create two typefaces.
        Typeface typeface = TYPEFACES.get(assetPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(LauncherApplication.getInstance().getAssets(), assetPath);
            TYPEFACES.put(assetPath, typeface);
        }
        return typeface;
    }

    public static Typeface loadTypeface(String assetPath) {
        // Uses the same cache as getTypeface.
        return getTypeface(assetPath);
    }
}
