/*
 * Pairs a File with an integer index in a small mutable holder, nested inside an otherwise empty
 * class.
 */
package home.emoji.themes.wallpapers.funny.livewallpaper.storage;

import java.io.File;

public final class FileEntries {
    public FileEntries() {
    }

    public static final class FileEntry {
        public int index;
        public File file;

        public FileEntry(File file, int index) {
            this.file = file;
            this.index = index;
        }
    }
}
