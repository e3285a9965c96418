/*
 * Binds the views of WallpaperListFragment with ButterKnife. The constructor lets the base binding
 * run first, then looks up the progress overlay and progress text by id in the root view and
 * assigns them to the fragment. unbind nulls both fields and then calls the base unbind.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.wallpaper;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.BaseListFragment_ViewBinding;

public class WallpaperListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private WallpaperListFragment target;

  @UiThread
  public WallpaperListFragment_ViewBinding(WallpaperListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mProgressDialog = Utils.findRequiredView(source, R.id.dialog_live_wallpager_progress, "field 'mProgressDialog'");
    target.mWallpaperProTv = Utils.findRequiredViewAsType(source, R.id.tv_wallpaper_progress, "field 'mWallpaperProTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WallpaperListFragment target = this.target;
    // A second unbind call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressDialog = null;
    target.mWallpaperProTv = null;

    super.unbind();
  }
}
