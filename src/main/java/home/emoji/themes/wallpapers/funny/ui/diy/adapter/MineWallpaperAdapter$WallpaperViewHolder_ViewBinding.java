/*
 * Looks up the cover image and selection overlay of a wallpaper row by id and stores them in a
 * MineWallpaperAdapter.WallpaperViewHolder, failing if either is missing or of the wrong type.
 * unbind nulls both fields and the target, and throws if called a second time.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class MineWallpaperAdapter$WallpaperViewHolder_ViewBinding implements Unbinder {
  private MineWallpaperAdapter.WallpaperViewHolder target;

  @UiThread
  public MineWallpaperAdapter$WallpaperViewHolder_ViewBinding(
      MineWallpaperAdapter.WallpaperViewHolder target, View source) {
    this.target = target;

    target.coverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'coverIv'", ImageView.class);
    target.selectRl = Utils.findRequiredViewAsType(source, R.id.rl_selected, "field 'selectRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWallpaperAdapter.WallpaperViewHolder target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverIv = null;
    target.selectRl = null;
  }
}
