/*
 * Reports how much system RAM is in use as a whole percentage, taken from the ActivityManager
 * memory snapshot.
 */
package home.emoji.themes.wallpapers.funny.ui.boost.utils;

import android.app.ActivityManager;
import android.content.Context;

public final class MemoryUtils {
    public static int getMemoryUsagePercent (final Context context) {
        final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        readMemoryInfo(context, memoryInfo);
        // Example: totalMem 4000 and availMem 1000 give 0.75, so 75. The int cast truncates rather
        // than rounds.
        return (int)(100.0f * ((memoryInfo.totalMem - memoryInfo.availMem) / (float)memoryInfo.totalMem));
    }

    public static void readMemoryInfo(final Context context, final ActivityManager.MemoryInfo memoryInfo) {
        ((ActivityManager)context.getSystemService("activity")).getMemoryInfo(memoryInfo);
    }
}
