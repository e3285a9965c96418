/*
 * Handles on the main thread the Boolean from WallpaperCropSubscriber for the crop screen. On
 * success it posts EVENT_UPDATE_MINE_WALLPAPER and stores the activity's wallpaperUrl as the
 * current wallpaper. In both cases it toasts the result, hides the progress view and goes back.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.wallpaper;

import io.reactivex.functions.Consumer;

import android.view.View;
import android.widget.Toast;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;

final class WallpaperCropResultConsumer implements Consumer<Boolean> {
  private final WallpaperCropActivity activity;

  WallpaperCropResultConsumer(WallpaperCropActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Boolean result) {
    WallpaperCropActivity activity = this.activity;
    if((boolean)result) {
      EventBusHelper.post("EVENT_UPDATE_MINE_WALLPAPER");
      // The stored value is the activity's wallpaperUrl, not the file path the subscriber decoded.
      // Later "already in use" comparisons match against this value.
      AppSettings.setCurrentWallpaper(activity.wallpaperUrl);
      Toast.makeText(activity, R.string.common_setup_success, Toast.LENGTH_SHORT).show();
    } else {
      Toast.makeText(activity, R.string.common_setup_failure, Toast.LENGTH_LONG).show();
    }
    // The progress view is hidden before onBackPressed so the screen no longer shows it while
    // closing.
    activity.mProgressDialog.setVisibility(View.GONE);
    activity.onBackPressed();
  }
}
