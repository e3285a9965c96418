/*
 * Binds the update dialog's content text and two buttons into its fields through ButterKnife and
 * routes both button clicks to onClick. unbind clears those fields, detaches the listeners and
 * drops the references, and works only once.
 */
package home.emoji.themes.wallpapers.funny.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  private View updateNowView;

  private View updateLaterView;

  @UiThread
  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView, so the layout must provide all
    // three views.
    target.mUpdateContentTv = Utils.findRequiredViewAsType(source, R.id.tv_update_content, "field 'mUpdateContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_update_now, "field 'mUpdateNowBtn' and method 'onClick'");
    target.mUpdateNowBtn = Utils.castView(view, R.id.btn_update_now, "field 'mUpdateNowBtn'", TextView.class);
    // The raw view is kept apart from the typed field so unbind can remove its listener after the
    // field is cleared.
    updateNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_later, "field 'mUpdateLaterBtn' and method 'onClick'");
    target.mUpdateLaterBtn = Utils.castView(view, R.id.btn_update_later, "field 'mUpdateLaterBtn'", TextView.class);
    updateLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, which makes a second
    // call throw.
    UpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpdateContentTv = null;
    target.mUpdateNowBtn = null;
    target.mUpdateLaterBtn = null;

    updateNowView.setOnClickListener(null);
    updateNowView = null;
    updateLaterView.setOnClickListener(null);
    updateLaterView = null;
  }
}
