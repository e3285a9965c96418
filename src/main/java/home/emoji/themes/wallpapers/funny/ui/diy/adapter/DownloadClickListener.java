/*
 * Handles taps on a theme row's action button. If the row's theme package matches the launcher's
 * current theme, it only shows an "in use" toast; otherwise it hands the theme to the adapter's
 * listener.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.adapter;

import android.view.View;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;
import home.emoji.themes.wallpapers.funny.iconconfig.AppIcons;
import home.emoji.themes.wallpapers.funny.util.ToastUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

final class DownloadClickListener implements View.OnClickListener {
    private final ThemeListAdapter adapter;
    private final ThemeModel item;
    private final ThemeListAdapter.ThemeViewHolder holder;

    DownloadClickListener(ThemeListAdapter adapter, ThemeModel item, ThemeListAdapter.ThemeViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ThemeListAdapter adapter = this.adapter;
        ThemeModel item = this.item;

        // Every theme that is not the active one goes to onApplyClick, whether or not its package
        // is installed, so the listener must decide between downloading and applying.
        if (!ValueChecks.textEquals(item.packageName, AppIcons.currentThemePackage())) {
            adapter.listener.onApplyClick(item);
        } else {
            ToastUtils.show(adapter.hostContext, LauncherApplication.getInstance().getString(R.string.toast_theme_in_use));
        }

    }
}
