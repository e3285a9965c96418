/*
 * Declares the callback that receives the finished list of package names.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.lib.junk;

import java.util.List;

public final class DefaultAppsCallbacks {
    public interface Callback {
        void onResult(List<String> allowedList);
    }
}
