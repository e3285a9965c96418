/*
 * ButterKnife view binding for AppearanceActivity. The constructor looks up each required view in
 * the source view, casts it where needed and stores it in the activity's fields. It then wires
 * five clickable rows to the activity's single onClick through debouncing listeners. unbind
 * reverses all of this: it nulls the activity's fields, detaches each row's listener and drops its
 * own references. It may be called only once.
 */
package home.emoji.themes.wallpapers.funny.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class AppearanceActivity_ViewBinding implements Unbinder {

  private AppearanceActivity target;
  private View lensButton;
  private View layoutButton;
  private View iconpackButton;
  private View fontButton;
  private View roundButton;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing from the layout. The
   * message names the field or method, so a layout lacking any of these ids fails while binding
   * rather than later with a null field.
   */
  @UiThread
  public AppearanceActivity_ViewBinding(AppearanceActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source,
        R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIconTextSwitch = Utils.findRequiredViewAsType(source,
        R.id.switch_exterior_font, "field 'mIconTextSwitch'", SwitchCompat.class);
    target.mLauncherRoundSwitch = Utils.findRequiredViewAsType(source,
        R.id.switch_launcher_round, "field 'mLauncherRoundSwitch'", SwitchCompat.class);
    target.mLauncherLayoutType = Utils.findRequiredViewAsType(source,
        R.id.tv_appearance_launcher_layout, "field 'mLauncherLayoutType'", TextView.class);
    target.mIconpackName = Utils.findRequiredViewAsType(source,
        R.id.tv_appearance_iconpack_name, "field 'mIconpackName'", TextView.class);
    target.mWallpaperProTv = Utils.findRequiredViewAsType(source,
        R.id.tv_wallpaper_progress, "field 'mWallpaperProTv'", TextView.class);
    target.mProgressView = Utils.findRequiredView(source,
        R.id.dialog_progress, "field 'mProgressView'");
    // The row views are kept in fields so unbind can detach their listeners; all five forward to
    // the same onClick, which switches on the view id.
    View view;
    view = Utils.findRequiredView(source, R.id.layout_exterior_lens, "method 'onClick'");
    lensButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_exterior_layout, "method 'onClick'");
    layoutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_exterior_iconpack, "method 'onClick'");
    iconpackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_exterior_font, "method 'onClick'");
    fontButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_launcher_round, "method 'onClick'");
    roundButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * target is cleared first, so a second call throws IllegalStateException instead of touching
   * views that are already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    AppearanceActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
    target.mIconTextSwitch = null;
    target.mLauncherRoundSwitch = null;
    target.mLauncherLayoutType = null;
    target.mIconpackName = null;
    target.mWallpaperProTv = null;
    target.mProgressView = null;

    // Each anonymous listener captures target, so removing it drops that link from the view back
    // to the activity before the view reference itself is released.
    lensButton.setOnClickListener(null);
    lensButton = null;
    layoutButton.setOnClickListener(null);
    layoutButton = null;
    iconpackButton.setOnClickListener(null);
    iconpackButton = null;
    fontButton.setOnClickListener(null);
    fontButton = null;
    roundButton.setOnClickListener(null);
    roundButton = null;
  }
}
