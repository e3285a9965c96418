/*
 * Butter Knife binding that, when constructed, finds three required colour-choice views inside the
 * source view and stores them in the target's fields; unbind clears those fields and can run only
 * once.
 */
package home.emoji.themes.wallpapers.funny.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class IconLabelColorChangeView_ViewBinding implements Unbinder {
  private IconLabelColorChangeView target;

  @UiThread
  public IconLabelColorChangeView_ViewBinding(IconLabelColorChangeView target, View source) {
    this.target = target;

    // findRequiredView throws if the id is not found under source, so the inflated layout must
    // contain all three ids.
    target.btnColorWhite = Utils.findRequiredView(source, R.id.v_label_color_white, "field 'btnColorWhite'");
    target.btnColorBlack = Utils.findRequiredView(source, R.id.v_label_color_black, "field 'btnColorBlack'");
    target.btnColorRandom = Utils.findRequiredView(source, R.id.v_label_color_random, "field 'btnColorRandom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IconLabelColorChangeView target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnColorWhite = null;
    target.btnColorBlack = null;
    target.btnColorRandom = null;
  }
}
