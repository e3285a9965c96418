/*
 * Connects the DayGuideDialog views. The constructor looks up the title, the set-up button and the
 * close icon, stores the title in the dialog, and forwards clicks to onSetup and onClose through
 * debouncing listeners. unbind nulls target first, then the title field, and then detaches both
 * listeners; calling it twice throws IllegalStateException.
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

public class DayGuideDialog_ViewBinding implements Unbinder {
  private DayGuideDialog target;

  private View setUpView;

  private View closeView;

  @UiThread
  public DayGuideDialog_ViewBinding(DayGuideDialog target, View source) {
    this.target = target;

    View view;
    // A missing tv_tilte, btn_set_up or iv_close id makes the lookup throw, naming the field or
    // method in the message.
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
    DayGuideDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else is what makes the second-call check above work.
    this.target = null;

    target.mTitleTv = null;

    setUpView.setOnClickListener(null);
    setUpView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
