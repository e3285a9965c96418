/*
 * When its bottom dialog is dismissed, this listener asks the HelloSettingsAcitivity to refresh
 * its launcher state, passing false.
 */
package home.emoji.themes.wallpapers.funny.ui.settings;

import home.emoji.themes.wallpapers.funny.base.BottomDialogFragment;

final class HelloSettingsListener implements BottomDialogFragment.DismissListener {
    private final HelloSettingsAcitivity activity;

    HelloSettingsListener(HelloSettingsAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss2() {
        this.activity.refreshLauncherState(false);
    }
}
