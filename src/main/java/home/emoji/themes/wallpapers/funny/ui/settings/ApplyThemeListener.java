/*
 * When its dialog is dismissed, this listener starts applying the icon pack choice stored in
 * LauncherPrefs, but only if that choice differs from the activity's iconpackPackage. It blocks
 * back navigation and shows a progress message. It then posts a delayed apply on the main thread.
 * For a custom icon pack, a ThemeApplyRunnable runs after 1000 ms for the matching theme.
 * Otherwise a settings broadcast goes out after 100 ms.
 */
package home.emoji.themes.wallpapers.funny.ui.settings;

import android.view.View;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.ProportionDialogFragment;
import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.util.PackageUtils;
import home.emoji.themes.wallpapers.funny.ui.diy.theme.apply.ThemeLauncher;
import home.emoji.themes.wallpapers.funny.ui.diy.theme.widget.grally.MainThread;

final class ApplyThemeListener implements ProportionDialogFragment.DismissListener {
    private final AppearanceActivity activity;

    ApplyThemeListener(AppearanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss3() {
        AppearanceActivity activity = this.activity;
            // apply the theme for this requested package
            if (!activity.iconpackPackage.equals(LauncherPrefs.getIconPackageName())) {
                // Back is blocked and the progress view shown until the launcher answers the
                // apply (AppearanceActivity.applyDoneTask).
                activity.backAllowed = false;
                activity.mWallpaperProTv.setText(LauncherApplication.getInstance().getString(R.string.theme_apply_waiting));
                activity.mProgressView.setVisibility(View.VISIBLE);

                if(LauncherPrefs.isCustomIconPack()) {
                    // find selected package and apply
                    for (ThemeModel theme : activity.iconPacks) {
                        // Themes are matched by app label, not by package name, because
                        // IconpackDialog stores the tapped row's label as the icon package name.
                        // Every theme whose label matches gets its own runnable.
                        if (PackageUtils.getAppLabel(theme.packageName).equals(LauncherPrefs.getIconPackageName())) {
                            ThemeApplyRunnable applyRunnable = new ThemeApplyRunnable(activity, theme);
                            MainThread.runOnMainThreadDelayed(applyRunnable, 1000);
                        }
                    }
                } else {
                    // A non-custom choice needs no theme lookup, so the stored settings are
                    // broadcast to the launcher after a shorter delay.
                    MainThread.runOnMainThreadDelayed(() -> ThemeLauncher.broadcastApplySettings(activity), 100);
                }
        }
    }
}
