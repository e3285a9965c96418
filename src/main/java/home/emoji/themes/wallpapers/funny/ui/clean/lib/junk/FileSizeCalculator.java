/*
 * Adds up the lengths of all files under a directory, recursing into subdirectories.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.lib.junk;

import java.io.File;

public final class FileSizeCalculator {
    /**
     * Calculates the total size of the files under a directory, recursively.
     */
    public static long getDirectorySize(final File file) {
        long size = 0;
        try {
            // If listFiles returns null, as it does for a plain file, the loop throws. The catch
            // then logs the error, and that call returns what it had counted so far.
            final File[] subFiles = file.listFiles();
            for (File subFile : subFiles) {
                if (subFile.isDirectory()) {
                    size += getDirectorySize(subFile);
                } else {
                    size += subFile.length();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return size;
    }

}
