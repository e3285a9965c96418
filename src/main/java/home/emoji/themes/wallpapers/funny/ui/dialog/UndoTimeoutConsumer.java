package home.emoji.themes.wallpapers.funny.ui.dialog;

import home.emoji.themes.wallpapers.funny.broadcast.ThemeNotifier;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;

public final class UndoTimeoutConsumer implements a.b.d.d_2 {

    private final WallpaperUndoDialog dialog;

    public UndoTimeoutConsumer(WallpaperUndoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Object o) {
        // Only the value 4 acts: both wallpaper indices reset to -1, the bar closes, then the
        // launcher guide is notified.
        if (((Long) o) == 4L){
            AppSettings.setWallpaperRecycleIndex(-1);
            AppSettings.setWallpaperTabIndex(-1);
            dialog.dismiss();
            ThemeNotifier.notifyLauncherGuide(dialog.getContext());
        }
    }
}
