/*
 * Binds DesktopSearchWebActivity's WebView, progress bar, refresh icon and title to its fields,
 * and sends clicks on the refresh and close icons to its onClick, which tells them apart by id.
 * Views with listeners are kept here so unbind can detach them. unbind nulls the activity's fields
 * and the listeners, and throws if called a second time.
 */
package home.emoji.themes.wallpapers.funny.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class DesktopSearchWebActivity_ViewBinding implements Unbinder {
  private DesktopSearchWebActivity target;

  private View viewRefresh;

  private View viewClose;

  @UiThread
  public DesktopSearchWebActivity_ViewBinding(final DesktopSearchWebActivity target, View source) {
    this.target = target;

    View view;
    target.myWebView = Utils.findRequiredViewAsType(source, R.id.my_web, "field 'myWebView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The refresh icon is both a field and a click target, so the same instance is cast for the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onClick'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The close icon has no field in the activity; only this binding holds it, for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewClose = view;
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
    DesktopSearchWebActivity target = this.target;
    // A null target means unbind already ran, and the throw keeps the listener lines below from
    // running on fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWebView = null;
    target.progressBar = null;
    target.ivRefresh = null;
    target.tvTitle = null;

    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
