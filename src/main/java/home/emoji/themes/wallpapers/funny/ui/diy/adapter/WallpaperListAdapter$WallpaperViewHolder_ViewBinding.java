/*
 * Binds a wallpaper grid holder's cover image and flag text by id into its fields, and nulls them
 * again in unbind. Unbind may run only once, because a second call throws IllegalStateException.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class WallpaperListAdapter$WallpaperViewHolder_ViewBinding implements Unbinder {
  private WallpaperListAdapter.WallpaperViewHolder target;

  @UiThread
  public WallpaperListAdapter$WallpaperViewHolder_ViewBinding(
      WallpaperListAdapter.WallpaperViewHolder target, View source) {
    this.target = target;

    // Both ids must exist in the inflated layout, since each lookup is a required one.
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'coverIv'", ImageView.class);
    target.flagTv = Utils.findRequiredViewAsType(source, R.id.tv_live_wallpaper_flag, "field 'flagTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpaperListAdapter.WallpaperViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverIv = null;
    target.flagTv = null;
  }
}
