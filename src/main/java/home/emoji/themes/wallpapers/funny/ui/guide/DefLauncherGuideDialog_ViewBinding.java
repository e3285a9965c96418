/*
 * Connects the DefLauncherGuideDialog views. The constructor stores the logo, title and content
 * views in the dialog, and routes both the close icon and the OK button to the single btnClick
 * handler, which tells them apart by view id. Both click listeners are debouncing wrappers. unbind
 * clears target, nulls the three view fields and detaches both listeners, and a second call throws
 * IllegalStateException.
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

public class DefLauncherGuideDialog_ViewBinding implements Unbinder {
  private DefLauncherGuideDialog target;

  private View closeView;

  private View okView;

  @UiThread
  public DefLauncherGuideDialog_ViewBinding(DefLauncherGuideDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent, so the layout must contain all three views for every
    // mode, including the views that a mode hides.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.def_launcher_guide_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.def_launcher_guide_tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.def_launcher_guide_tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.def_launcher_guide_iv_close, "method 'btnClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so that btnClick can switch on its id.
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.def_launcher_guide_btn_ok, "method 'btnClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DefLauncherGuideDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvTitle = null;
    target.tvContent = null;

    closeView.setOnClickListener(null);
    closeView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
