/*
 * Wires the views of one theme row into a MineThemeAdapter.ThemeViewHolder and later clears them
 * again. The constructor looks up each view by id in the inflated row and stores it in the
 * holder's matching field, failing if a view is missing or has the wrong type. unbind nulls the
 * same fields and drops the target, so it may run only once per binding.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class MineThemeAdapter$ThemeViewHolder_ViewBinding implements Unbinder {
  private MineThemeAdapter.ThemeViewHolder target;

  @UiThread
  public MineThemeAdapter$ThemeViewHolder_ViewBinding(MineThemeAdapter.ThemeViewHolder target,
      View source) {
    this.target = target;

    target.coverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'coverIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.selectRl = Utils.findRequiredViewAsType(source, R.id.rl_selected, "field 'selectRl'", RelativeLayout.class);
    target.downloadTv = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'downloadTv'", TextView.class);
    // btnBg is kept as a plain View, so no type check is made for it.
    target.btnBg = Utils.findRequiredView(source, R.id.v_btn_bg, "field 'btnBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineThemeAdapter.ThemeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverIv = null;
    target.nameTv = null;
    target.selectRl = null;
    target.downloadTv = null;
    target.btnBg = null;
  }
}
