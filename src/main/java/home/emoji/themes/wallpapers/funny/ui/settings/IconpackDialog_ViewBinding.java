/*
 * This Butter Knife binding fills IconpackDialog's title and list fields and hooks a debouncing
 * click listener on the confirm view that calls confirm(). It keeps the confirm view so unbind can
 * detach the listener. unbind may run only once, because a second call throws
 * IllegalStateException.
 */
package home.emoji.themes.wallpapers.funny.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class IconpackDialog_ViewBinding implements Unbinder {
  private IconpackDialog target;

  /**
   * The confirm view is held only so unbind can remove its click listener.
   */
  private View view2131952168;

  @UiThread
  public IconpackDialog_ViewBinding(final IconpackDialog target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_desktop_title, "field 'mTitle'", TextView.class);
    target.rvSelector = Utils.findRequiredViewAsType(source, R.id.rv_desktop_selector, "field 'rvSelector'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_desktop_confirm, "method 'confirm'");
    view2131952168 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so confirm is not called twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IconpackDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.rvSelector = null;

    view2131952168.setOnClickListener(null);
    view2131952168 = null;
  }
}
