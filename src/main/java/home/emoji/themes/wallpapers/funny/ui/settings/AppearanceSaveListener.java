package home.emoji.themes.wallpapers.funny.ui.settings;

import home.emoji.themes.wallpapers.funny.base.ProportionDialogFragment;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;

/**
 * When the layout dialog closes, saves its selected grid as the desktop layout type. layoutDialog
 * must be set by then.
 */
final class AppearanceSaveListener implements ProportionDialogFragment.DismissListener {
    private final AppearanceActivity activity;

    AppearanceSaveListener(AppearanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss3() {
        LauncherPrefs.setDesktopLayoutType(activity.layoutDialog.getSelectedLayout());
    }
}
