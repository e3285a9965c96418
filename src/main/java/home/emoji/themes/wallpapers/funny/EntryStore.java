/*
 * Keeps a public, mutable list of entries, each pairing an int position with the wall-clock time
 * in milliseconds at which the entry was created.
 */
package home.emoji.themes.wallpapers.funny;

import java.util.ArrayList;
import java.util.List;

public final class EntryStore {
    public List<Entry> entries = new ArrayList<>();

    public static final class Entry {
        public int position;
        public long timestamp;

        public Entry(int position) {
            this.position = position;
            timestamp = System.currentTimeMillis();
        }
    }
}
