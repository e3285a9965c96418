/*
 * Holds one icon resource of a package, by package name and resource id, plus the components it is
 * linked to.
 */
package home.emoji.themes.wallpapers.funny;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

public final class IconEntry {
    public final String packageName;
    public final int iconResId;
    final List<ComponentName> componentNames = new ArrayList<>();

    public IconEntry(String packagename, int iconResourceId) {
        packageName = packagename;
        iconResId = iconResourceId;
    }

    /**
     * Entries equal by ComponentName.equals are skipped, so the list keeps one copy of each in
     * insertion order.
     */
    public final void addComponent(ComponentName name) {
        if (!componentNames.contains(name)) {
            componentNames.add(name);
        }
    }
}
