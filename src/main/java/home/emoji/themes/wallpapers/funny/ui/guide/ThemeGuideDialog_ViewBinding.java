/*
 * Butter Knife binding that wires ThemeGuideDialog's done and close buttons to onSetup and onClose
 * through debouncing listeners, which drop a click arriving before the previous one is handled.
 * unbind removes those listeners. Both views are required, so a layout lacking either id fails
 * when binding.
 */
package home.emoji.themes.wallpapers.funny.ui.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class ThemeGuideDialog_ViewBinding implements Unbinder {
  private ThemeGuideDialog target;

  private View doneView;

  private View closeView;

  @UiThread
  public ThemeGuideDialog_ViewBinding(final ThemeGuideDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_step6_done, "method 'onSetup'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetup(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_step6_close, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target right after the check makes a second unbind throw rather than touch views
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the buttons' references to the dialog.
    doneView.setOnClickListener(null);
    doneView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
