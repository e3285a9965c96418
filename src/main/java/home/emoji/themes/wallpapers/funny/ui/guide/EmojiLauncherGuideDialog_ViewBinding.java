/*
 * Binds the emoji guide's close icon and set-launcher button to closeDialog through debouncing
 * listeners. The dialog has no bound view fields, so unbind only clears target and detaches the
 * two listeners. A second unbind throws IllegalStateException.
 */
package home.emoji.themes.wallpapers.funny.ui.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class EmojiLauncherGuideDialog_ViewBinding implements Unbinder {
  private EmojiLauncherGuideDialog target;

  private View closeView;

  private View setLauncherView;

  @UiThread
  public EmojiLauncherGuideDialog_ViewBinding(EmojiLauncherGuideDialog target, View source) {
    this.target = target;

    View view;
    // Both views call the same handler with the clicked view, and closeDialog switches on its id.
    // A missing id throws during binding.
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "method 'closeDialog'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialog(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_launcher, "method 'closeDialog'");
    setLauncherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialog(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiLauncherGuideDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the views means a repeated call stops at the check above.
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
    setLauncherView.setOnClickListener(null);
    setLauncherView = null;
  }
}
