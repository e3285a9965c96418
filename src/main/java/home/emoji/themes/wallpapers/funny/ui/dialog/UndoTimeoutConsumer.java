/*
 * Closes the wallpaper undo dialog when the received value is 4. It resets both wallpaper indices
 * to -1, dismisses the dialog (which disposes its subscription) and notifies the launcher guide.
 */
package home.emoji.themes.wallpapers.funny.ui.dialog;

import io.reactivex.functions.Consumer;

import home.emoji.themes.wallpapers.funny.broadcast.ThemeNotifier;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;

public final class UndoTimeoutConsumer implements Consumer<Long> {

    private final WallpaperUndoDialog dialog;

    public UndoTimeoutConsumer(WallpaperUndoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Long o) {
        if (o == 4L){
            AppSettings.setWallpaperRecycleIndex(-1);
            AppSettings.setWallpaperTabIndex(-1);
            dialog.dismiss();
            ThemeNotifier.notifyLauncherGuide(dialog.getContext());
        }
    }
}
