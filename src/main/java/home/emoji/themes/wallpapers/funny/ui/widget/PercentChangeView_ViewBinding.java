/*
 * Butter Knife binding that finds the title, seek bar and percent views by id in the source view,
 * casts each one to its declared type and assigns it to the target's field. unbind sets those
 * fields to null and drops the target, and it may be called only once.
 */
package home.emoji.themes.wallpapers.funny.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class PercentChangeView_ViewBinding implements Unbinder {
  private PercentChangeView target;

  @UiThread
  public PercentChangeView_ViewBinding(PercentChangeView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or if the view is not an instance of the
    // given class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.pcv_tv_title, "field 'tvTitle'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pcv_pb_progress, "field 'pbProgress'", SeekBar.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.pcv_tv_percent, "field 'tvPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PercentChangeView target = this.target;
    // Throws on a second unbind, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.pbProgress = null;
    target.tvPercent = null;
  }
}
