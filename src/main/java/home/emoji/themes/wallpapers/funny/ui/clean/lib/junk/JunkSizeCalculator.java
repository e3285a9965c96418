/*
 * Sums the sizes of the non-null entries that are checked. A null or empty list gives 0. For
 * example, checked sizes 100 and 50 with an unchecked 30 give 150.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.lib.junk;

import home.emoji.themes.wallpapers.funny.ui.clean.lib.model.BaseJunk;

import java.util.List;

public final class JunkSizeCalculator {

    public static long sumSelectedSize(List<BaseJunk> junkList) {
        long size = 0;
        if (junkList == null || junkList.isEmpty()) return size;

        for (BaseJunk junkInfo : junkList) {
            if (junkInfo != null && junkInfo.checked) {
                size += junkInfo.size;
            }
        }
        return size;
    }
}
