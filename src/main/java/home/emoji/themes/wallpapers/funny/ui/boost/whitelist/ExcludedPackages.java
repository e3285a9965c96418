/*
 * Holds a shared package-name list that starts empty. getPackages returns the live list itself, so
 * callers' additions persist.
 */
package home.emoji.themes.wallpapers.funny.ui.boost.whitelist;

import java.util.ArrayList;
import java.util.List;

public final class ExcludedPackages {
    private static final List<String> packages;

    static {
        packages = new ArrayList<String>();
    }

    public static List<String> getPackages() {
        return packages;
    }
}
