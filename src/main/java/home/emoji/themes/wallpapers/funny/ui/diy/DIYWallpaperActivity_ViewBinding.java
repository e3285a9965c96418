/*
 * Binds DIYWallpaperActivity's bottom RadioGroup and its three tab RadioButtons by id from the
 * given root view, and unbind sets them back to null. Each binding can be cleared once.
 */
package home.emoji.themes.wallpapers.funny.ui.diy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class DIYWallpaperActivity_ViewBinding implements Unbinder {
  private DIYWallpaperActivity target;

  @UiThread
  public DIYWallpaperActivity_ViewBinding(DIYWallpaperActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails right away when a view is absent or of another type, so layout
    // errors surface during binding rather than at first use.
    target.mSelectGroup = Utils.findRequiredViewAsType(source, R.id.bottom_select_rg, "field 'mSelectGroup'", RadioGroup.class);
    target.mThemeTab = Utils.findRequiredViewAsType(source, R.id.theme_tab_theme_rb, "field 'mThemeTab'", RadioButton.class);
    target.mWallpaperTab = Utils.findRequiredViewAsType(source, R.id.theme_tab_wallpaper_rb, "field 'mWallpaperTab'", RadioButton.class);
    target.mMeTab = Utils.findRequiredViewAsType(source, R.id.theme_tab_me_rb, "field 'mMeTab'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DIYWallpaperActivity target = this.target;
    // Clearing target first means any repeated unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectGroup = null;
    target.mThemeTab = null;
    target.mWallpaperTab = null;
    target.mMeTab = null;
  }
}
