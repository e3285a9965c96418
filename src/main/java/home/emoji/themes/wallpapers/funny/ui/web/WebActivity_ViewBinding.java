/*
 * ButterKnife binding for WebActivity. The constructor looks up the WebView and wires the close
 * button to onClickClose through a debouncing listener. unbind clears both so the activity is no
 * longer referenced, and a second unbind throws IllegalStateException.
 */
package home.emoji.themes.wallpapers.funny.ui.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View viewClose;

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found in source, naming the field or method in the message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.browser_web, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_dark, "method 'onClickClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
