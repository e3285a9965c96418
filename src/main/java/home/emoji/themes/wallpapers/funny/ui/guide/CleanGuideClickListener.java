/*
 * On click, opens the default launcher settings through DefaultLauncherChecker, then forwards the
 * click to the CleanGuideView's clickListener if one is set, so settings open even without a
 * listener.
 */
package home.emoji.themes.wallpapers.funny.ui.guide;

import android.view.View;

import home.emoji.themes.wallpapers.funny.ui.guide.launcher.DefaultLauncherChecker;

final class CleanGuideClickListener implements View.OnClickListener {
    private final CleanGuideView view;

    CleanGuideClickListener(CleanGuideView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        DefaultLauncherChecker.openDefaultLauncherSettings(view.getContext(), -1);
        if (view.clickListener != null) {
            view.clickListener.onClick(v);
        }
    }
}
