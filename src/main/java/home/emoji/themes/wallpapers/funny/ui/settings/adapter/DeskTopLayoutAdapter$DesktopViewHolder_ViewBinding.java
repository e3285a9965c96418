/*
 * Wires a desktop-layout row's RadioButton into its holder and clears it again; the constructor
 * must run before the holder is used, and unbind may release the reference only once.
 */
package home.emoji.themes.wallpapers.funny.ui.settings.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class DeskTopLayoutAdapter$DesktopViewHolder_ViewBinding implements Unbinder {
  private DeskTopLayoutAdapter.DesktopViewHolder target;

  @UiThread
  public DeskTopLayoutAdapter$DesktopViewHolder_ViewBinding(DeskTopLayoutAdapter.DesktopViewHolder target,
      View source) {
    this.target = target;

    // Throws an exception naming rbCheck if the inflated row lacks rb_desktop_item_check or the
    // view there is not a RadioButton.
    target.rbCheck = Utils.findRequiredViewAsType(source, R.id.rb_desktop_item_check, "field 'rbCheck'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeskTopLayoutAdapter.DesktopViewHolder target = this.target;
    // A second unbind call throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbCheck = null;
  }
}
