/*
 * Looks up the icon image and the name text of an icon-and-font preview row and stores them in its
 * holder; unbind drops both references and may run only once.
 */
package home.emoji.themes.wallpapers.funny.ui.settings.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class IconAndFontAdapter$IconAndFontViewHolder_ViewBinding implements Unbinder {
  private IconAndFontAdapter.IconAndFontViewHolder target;

  @UiThread
  public IconAndFontAdapter$IconAndFontViewHolder_ViewBinding(IconAndFontAdapter.IconAndFontViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'icon'", ImageView.class);
    // Each lookup throws, naming the field, if its id is missing from the row or the view there
    // has the wrong type.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IconAndFontAdapter.IconAndFontViewHolder target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
  }
}
