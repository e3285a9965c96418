/*
 * Retry callback for the no-network view in DIYWallpaperFragment. When a connection is present it
 * asks the fragment's presenter to fetch the wallpaper sorts again. Otherwise it shows a short
 * loading-error toast and leaves the view as it is.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.wallpaper;

import android.widget.Toast;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.recyclerview.view.NoNetworkView;
import home.emoji.themes.wallpapers.funny.data.network.NetworkUtils;
import home.emoji.themes.wallpapers.funny.ui.diy.mvp.WallpaperSortContract;

final class WallpaperFragmentRetryListener implements NoNetworkView.OnNetworkRetryListener {
  private final DIYWallpaperFragment fragment;

  WallpaperFragmentRetryListener(DIYWallpaperFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRetry() {
    DIYWallpaperFragment fragment = this.fragment;
    // Connectivity is checked first so a retry while offline gives immediate feedback instead of a
    // request that cannot load.
    if (NetworkUtils.isNetworkConnected(fragment.getActivity())) {
      ((WallpaperSortContract.SortPresenter)fragment.presenter).requestSorts();
    } else {
      Toast.makeText(fragment.getActivity(), R.string.common_loading_error, Toast.LENGTH_SHORT).show();
    }
  }

}
