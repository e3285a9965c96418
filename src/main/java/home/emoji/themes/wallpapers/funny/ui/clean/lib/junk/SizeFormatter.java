package home.emoji.themes.wallpapers.funny.ui.clean.lib.junk;

import java.util.Locale;

/**
 * Byte size formatter.
 */
public final class SizeFormatter {

    /**
     * Formats a byte count with a unit.
     *
     * @param size the size in bytes
     * @return size with unit
     */
    public static String format(long size) {
        // The units are binary: 1073741824 is 2^30 and 1048576 is 2^20.
        if (size >= 1073741824) {
            // One decimal place in English locale, e.g. 1610612736 gives "1.5 GB".
            return String.format(Locale.ENGLISH, "%.1f GB", size / 1073741824f);
        } else if (size >= 1048576) {
            return String.format(Locale.ENGLISH, "%.1f MB", size / 1048576f);
        } else if (size >= 1024) {
            return String.format(Locale.ENGLISH, "%.1f KB", size / 1024f);
        } else {
            // Below 1024 the byte count is printed whole, e.g. 512 gives "512 B".
            return String.format(Locale.ENGLISH, "%d B", size);
        }
    }
}
