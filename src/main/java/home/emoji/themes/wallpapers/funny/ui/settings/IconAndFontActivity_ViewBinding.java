/*
 * This Butter Knife binding fills IconAndFontActivity's @BindView fields: the constructor looks up
 * each id in the source view and assigns the result. findRequiredViewAsType fails if a view is
 * missing or of the wrong type, naming the field in its message. unbind nulls every bound field
 * and may run only once, because a second call throws IllegalStateException.
 */
package home.emoji.themes.wallpapers.funny.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ui.widget.IconLabelColorChangeView;
import home.emoji.themes.wallpapers.funny.ui.widget.PercentChangeView;

public class IconAndFontActivity_ViewBinding implements Unbinder {
  private IconAndFontActivity target;

  @UiThread
  public IconAndFontActivity_ViewBinding(IconAndFontActivity target, View source) {
    this.target = target;

    // The quoted field name only feeds the error message when the lookup fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_icon_and_font_toolbar, "field 'toolbar'", Toolbar.class);
    target.ivTopThemeBg = Utils.findRequiredViewAsType(source, R.id.iv_theme_bg, "field 'ivTopThemeBg'", ImageView.class);
    target.mIconAndFontSizeRecycler = Utils.findRequiredViewAsType(source, R.id.rv_iconAndFont_size, "field 'mIconAndFontSizeRecycler'", RecyclerView.class);
    target.mIconShapeRecycler = Utils.findRequiredViewAsType(source, R.id.rv_iconShape, "field 'mIconShapeRecycler'", RecyclerView.class);
    target.mIconSize = Utils.findRequiredViewAsType(source, R.id.pcv_iconSize, "field 'mIconSize'", PercentChangeView.class);
    target.mLabelSize = Utils.findRequiredViewAsType(source, R.id.pcv_labelSize, "field 'mLabelSize'", PercentChangeView.class);
    target.mChangeColorView = Utils.findRequiredViewAsType(source, R.id.ilccv_changeColor, "field 'mChangeColorView'", IconLabelColorChangeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IconAndFontActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails at the null check
    // instead of touching the activity again.
    this.target = null;

    target.toolbar = null;
    target.ivTopThemeBg = null;
    target.mIconAndFontSizeRecycler = null;
    target.mIconShapeRecycler = null;
    target.mIconSize = null;
    target.mLabelSize = null;
    target.mChangeColorView = null;
  }
}
