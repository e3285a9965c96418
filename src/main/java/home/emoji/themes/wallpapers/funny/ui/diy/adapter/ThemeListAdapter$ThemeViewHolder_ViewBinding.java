/*
 * Connects a theme row's views to its holder: the constructor finds each required view by id and
 * casts it into the matching holder field, and unbind clears those fields again.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class ThemeListAdapter$ThemeViewHolder_ViewBinding implements Unbinder {
  private ThemeListAdapter.ThemeViewHolder target;

  @UiThread
  public ThemeListAdapter$ThemeViewHolder_ViewBinding(ThemeListAdapter.ThemeViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is a required one, and the quoted field name is what an error reports if the
    // view is absent or of another type.
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'coverIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.downloadTv = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'downloadTv'", TextView.class);
    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeListAdapter.ThemeViewHolder target = this.target;
    // A second unbind throws because target is already null, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverIv = null;
    target.nameTv = null;
    target.downloadTv = null;
    target.clContainer = null;
  }
}
