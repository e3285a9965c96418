/*
 * Holds a group of junk entries with a count and a size total; the three values are set
 * independently, so nothing here keeps count or size in step with the list.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.lib.model;

import java.util.List;

public class JunkGroup {

    protected int count;
    protected long size;
    protected List<BaseJunk> items;

    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final void setItems(List<BaseJunk> items) {
        this.items = items;
    }

    public final long getSize() {
        return size;
    }

    public final List<BaseJunk> getItems() {
        return items;
    }

}
