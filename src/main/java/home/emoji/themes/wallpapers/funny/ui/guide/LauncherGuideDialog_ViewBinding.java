/*
 * Butter Knife binding for LauncherGuideDialog. The constructor stores the guide image, title and
 * content views in the dialog's fields and wires the set-up and close buttons to onSetup and
 * onClose, and unbind undoes all of it. Every lookup is required, so a layout missing any of these
 * ids fails when binding instead of leaving a null field.
 */
package home.emoji.themes.wallpapers.funny.ui.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class LauncherGuideDialog_ViewBinding implements Unbinder {
  private LauncherGuideDialog target;

  private View setUpView;

  private View closeView;

  @UiThread
  public LauncherGuideDialog_ViewBinding(final LauncherGuideDialog target, View source) {
    this.target = target;

    View view;
    target.mGuideIv = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'mGuideIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_set_up, "method 'onSetup'");
    setUpView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls onSetup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetup(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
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
    LauncherGuideDialog target = this.target;
    // Clearing target right after the check makes a second unbind throw instead of running again
    // on fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideIv = null;
    target.mTitleTv = null;
    target.mContentTv = null;

    // Removing the listeners drops the buttons' references to the dialog once the binding is
    // released.
    setUpView.setOnClickListener(null);
    setUpView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
