/*
 * Describes one running app by package name, label, size, level and state. Setting the state also
 * derives whether the app may be killed, and instances sort by size with the largest first.
 */
package home.emoji.themes.wallpapers.funny.ui.boost.model;

public final class BoostAppInfo implements Comparable {
    public long   size;
    public String packageName;
    public String label;
    public int  level;
    public  int     state;
    private boolean killable;

    public final void setState(final int state) {
        this.state = state;
        // states 0, 1 and 3 are not killable
        switch (state) {
            default: {
                killable = true;
                return;
            }
            case 0:
            case 1:
            case 3: {
                killable = false;
            }
        }
    }

    @Override
    public final int compareTo(final Object o) {
        final BoostAppInfo other = (BoostAppInfo)o;
        // Example: this.size 10 and other.size 20 give 1, so the larger entry sorts ahead.
        return (other.size == this.size) ? 0 : ((other.size - this.size > 0L) ? 1 : -1);
    }

}
