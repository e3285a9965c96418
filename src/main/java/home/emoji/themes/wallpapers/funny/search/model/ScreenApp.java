/*
 * Describes one app offered in search: the icon and label that AppsAdapter shows, plus a package
 * name it does not display.
 */
package home.emoji.themes.wallpapers.funny.search.model;

import android.graphics.drawable.Drawable;

public final class ScreenApp {
    public Drawable icon;
    public String name;
    public String packageName;

    @Override
    public final String toString() {
        return "ScreenApp{icon=" + this.icon + ", name='" + this.name + '\'' + ", packageName='" + this.packageName + '\'' + "}";
    }
}
