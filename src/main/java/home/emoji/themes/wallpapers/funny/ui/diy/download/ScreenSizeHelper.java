/*
 * Works out a target bitmap size from the display's pixel size and its smallest screen width; the
 * returned y is always the screen's long side, and x is a widened width whose formula depends on
 * whether smallestScreenWidthDp is at least 720.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.download;

import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class ScreenSizeHelper {
    public static Point getTargetSize(Resources resources, WindowManager windowManager) { // 求目标bitmap的尺寸
        int min;
        int max;
        if (Build.VERSION.SDK_INT >= 17) { // API 17 及以上
            Point point = new Point();
            windowManager.getDefaultDisplay().getRealSize(point); // 得到手机实际分辨率
            max = Math.max(point.x, point.y); // 长边
            min = Math.min(point.x, point.y); // 短边
        } else { // 如果小于api 17
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            max = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels); // 长边
            min = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels); // 短边
        }
        boolean isLargeScreen = resources.getConfiguration().smallestScreenWidthDp >= 720; // 最小宽度不小于720dp
        // Example: a 1080x1920 small screen gives max(2160, 1920) = 2160, while a 1600x2560 large
        // screen gives (1.6 * 0.30769226 + 1.0076923) * 2560, about 1.5 * 2560 or roughly 3840
        // before the int cast truncates.
        int width = isLargeScreen ? (int) ((((((float) max) / ((float) min)) * 0.30769226f) + 1.0076923f) * ((float) max)) : Math.max((int) (((float) min) * 2.0f), max); // 大屏按长短边比例放大，否则取短边的两倍
        return new Point(width, max);
    }
}
