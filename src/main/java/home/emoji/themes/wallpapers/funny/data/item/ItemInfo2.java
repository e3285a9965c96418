/*
 * Serializable value holder pairing a list position with a title; the two-argument constructor
 * sets both and clears the private flags field.
 */
package home.emoji.themes.wallpapers.funny.data.item;

import java.io.Serializable;

public final class ItemInfo2 implements Serializable {
    public int position;
    public String title;

    @SuppressWarnings("unused")
    private int flags;

    public ItemInfo2() {
    }

    public ItemInfo2(int position, String title) {
        this.position = position;
        this.title = title;
        flags = 0;
    }
}
