/*
 * Binds a video wallpaper holder's two views. The constructor looks up the video view and the flag
 * text by id and casts each to its field type, and unbind nulls them so the holder drops its view
 * references.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormelio.videolist.widget.TextureVideoView;

import home.emoji.themes.wallpapers.funny.R;

public class WallpaperListAdapter$WallpaperVideoHolder_ViewBinding implements Unbinder {
  private WallpaperListAdapter.WallpaperVideoHolder target;

  @UiThread
  public WallpaperListAdapter$WallpaperVideoHolder_ViewBinding(
      WallpaperListAdapter.WallpaperVideoHolder target, View source) {
    this.target = target;

    // Both lookups are required ones, so the layout must contain these ids with these view types.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TextureVideoView.class);
    target.flagTv = Utils.findRequiredViewAsType(source, R.id.tv_live_wallpaper_flag, "field 'flagTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpaperListAdapter.WallpaperVideoHolder target = this.target;
    // Clearing twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.flagTv = null;
  }
}
