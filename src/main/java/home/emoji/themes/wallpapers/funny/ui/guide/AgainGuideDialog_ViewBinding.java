/*
 * Connects the AgainGuideDialog views after layout inflation. The constructor stores the title
 * view in the dialog and routes clicks on the set-up button and the close icon to onSetup and
 * onClose through debouncing listeners. unbind undoes this work once, and a second call throws
 * because target is already null.
 */
package home.emoji.themes.wallpapers.funny.ui.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class AgainGuideDialog_ViewBinding implements Unbinder {
  private AgainGuideDialog target;

  private View setUpView;

  private View closeView;

  @UiThread
  public AgainGuideDialog_ViewBinding(AgainGuideDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is absent from the layout, and the quoted text
    // names the member in the error message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_tilte, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_set_up, "method 'onSetup'");
    setUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetup(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgainGuideDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check above, before it
    // reaches the views that were already nulled.
    this.target = null;

    target.mTitleTv = null;

    setUpView.setOnClickListener(null);
    setUpView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
