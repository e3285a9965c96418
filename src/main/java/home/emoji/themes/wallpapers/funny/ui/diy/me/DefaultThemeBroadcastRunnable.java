/*
 * Sends the broadcast asking for the default theme to be applied; MineThemeFragment posts it with
 * a 100 ms delay when its default entry is tapped.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.me;

import android.content.Context;
import android.content.Intent;

final class DefaultThemeBroadcastRunnable implements Runnable {
    private final MineThemeFragment fragment;

    DefaultThemeBroadcastRunnable(MineThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Context activity = fragment.getActivity();
        // getActivity is null once the fragment is detached, which can happen during the delay,
        // and then nothing is sent.
        if (null != activity) {
            activity.sendBroadcast(new Intent("home.emoji.themes.wallpapers.funny.apply.default.theme"));
        }
    }
}
