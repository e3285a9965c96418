package home.emoji.themes.wallpapers.funny.ui.diy.theme.widget.grally;

import android.content.res.Resources;

/**
 * Unit conversions for the gallery, which keeps its sizes in dp.
 */
public final class GalleryUtils {
    public static int toPixels(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int toDp(int px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }
}
