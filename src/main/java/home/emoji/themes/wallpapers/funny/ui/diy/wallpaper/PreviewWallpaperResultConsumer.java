/*
 * Runs on the main thread with the Boolean that PreviewWallpaperSubscriber emits after trying to
 * set the system wallpaper. On success it records the new wallpaper and its source in AppSettings
 * and posts bus events. It then shows a success or failure toast, removes the progress overlay and
 * leaves the preview screen.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.wallpaper;

import io.reactivex.functions.Consumer;

import android.widget.Toast;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;

final class PreviewWallpaperResultConsumer implements Consumer<Boolean> {
  private final WallpaperPreviewActivity activity;
  private final String path;

  PreviewWallpaperResultConsumer(WallpaperPreviewActivity activity, String path) {
    this.activity = activity;
    this.path = path;
  }

  @Override
  public final void accept(Boolean result) {
    WallpaperPreviewActivity activity = this.activity;
    String path = this.path;
    if((boolean)result) {
      // Clears the flag that onClickConfirm sets before starting, so a later set request on this
      // screen is not refused as still in progress.
      activity.isSettingWallpaper = false;
      AppSettings.setWallpaperRecycleIndex(activity.currentPosition);
      if (!activity.isLocal) {
          EventBusHelper.post("EVENT_SAVE_WALLPAPER_TAB_INDEX");
          // The wallpaper source is stored as a code: 0 for an online item, 1 for a local one.
          AppSettings.setWallpaperFrom(0);
      } else {
          AppSettings.setWallpaperFrom(1);
      }
      AppSettings.setCurrentWallpaper(path);
      EventBusHelper.post("EVENT_DIYWALLPAPERACT_BACK_HOME");
      Toast.makeText(activity, R.string.common_setup_success, Toast.LENGTH_SHORT).show();
    } else {
      Toast.makeText(activity, R.string.common_setup_failure, Toast.LENGTH_LONG).show();
    }
    // Hiding comes before onBackPressed because the activity ignores back while the progress
    // overlay is visible. In the other order the screen would stay open.
    activity.hideSettingProgress();
    activity.onBackPressed();
  }
}
