package home.emoji.themes.wallpapers.funny.ui.settings;

import home.emoji.themes.wallpapers.funny.base.ProportionDialogFragment;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;

/**
 * When the layout dialog closes, saves its selected type as the icon shape type. layoutDialog must
 * be set by then.
 */
final class AppearanceSaveListener implements ProportionDialogFragment.DismissListener {
    private final AppearanceActivity activity;

    AppearanceSaveListener(AppearanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss3() {
        LauncherPrefs.setIconShapeType(activity.layoutDialog.getSelectedType());
    }
}
