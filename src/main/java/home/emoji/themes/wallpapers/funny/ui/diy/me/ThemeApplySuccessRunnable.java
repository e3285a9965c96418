/*
 * Shows the theme-applied toast and posts EVENT_THEME_APPLY_NOTIFY on the event bus.
 * MineThemeFragment schedules it on the main thread after ThemeNotifier reports success, and its
 * own onReceive reloads the list on that event.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.me;

import android.widget.Toast;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;

final class ThemeApplySuccessRunnable implements Runnable {
    private final MineThemeFragment fragment;

    ThemeApplySuccessRunnable(MineThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.theme_apply_success), Toast.LENGTH_SHORT).show();
        EventBusHelper.post("EVENT_THEME_APPLY_NOTIFY");
    }
}
