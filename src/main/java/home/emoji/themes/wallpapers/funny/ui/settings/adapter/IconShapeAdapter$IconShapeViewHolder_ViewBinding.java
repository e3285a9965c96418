/*
 * Binds the three views of an icon-shape row into its holder: the outer ConstraintLayout, the
 * shape view and the mark image. unbind clears them and throws if called twice.
 */
package home.emoji.themes.wallpapers.funny.ui.settings.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class IconShapeAdapter$IconShapeViewHolder_ViewBinding implements Unbinder {
  private IconShapeAdapter.IconShapeViewHolder target;

  @UiThread
  public IconShapeAdapter$IconShapeViewHolder_ViewBinding(IconShapeAdapter.IconShapeViewHolder target,
      View source) {
    this.target = target;

    target.background = Utils.findRequiredViewAsType(source, R.id.shape_bg, "field 'background'", ConstraintLayout.class);
    // Looked up as a plain View, so any view type at v_iconShape is accepted; the other two
    // lookups also check the type.
    target.mIconShape = Utils.findRequiredView(source, R.id.v_iconShape, "field 'mIconShape'");
    target.mMark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'mMark'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IconShapeAdapter.IconShapeViewHolder target = this.target;
    // target is set to null just below, so a repeated unbind ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.mIconShape = null;
    target.mMark = null;
  }
}
