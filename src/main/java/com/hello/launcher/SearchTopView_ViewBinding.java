/*
 * Binds SearchTopView to its layout. It finds the required container, text and voice views in the
 * source, assigns them to the target's fields, and routes clicks on the container, voice icon and
 * arrow through debouncing listeners to target.onClick. Long presses on the container go to
 * target.onLongClick. unbind clears the fields and listeners once, and a second call throws.
 */
package com.hello.launcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchTopView_ViewBinding implements Unbinder {
  private SearchTopView target;

  /**
   * Views that have listeners are kept so unbind can detach those listeners; the text view has
   * none, so it is not kept.
   */
  private View containerView;
  private View coiceView;
  private View gotoView;

  @UiThread
  public SearchTopView_ViewBinding(SearchTopView target) {
    // Uses the target as its own source, so views are looked up inside the view's own inflated
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public SearchTopView_ViewBinding(final SearchTopView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.container, "field 'mContainer', method 'onClick', and method 'onLongClick'");
    target.mContainer = Utils.castView(view, R.id.container, "field 'mContainer'", ConstraintLayout.class);
    containerView = view;
    // The debouncing wrapper collapses rapid repeated taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    target.mSearchTv = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mSearchTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_coice_white, "field 'mCoiceIv' and method 'onClick'");
    target.mCoiceIv = Utils.castView(view, R.id.iv_coice_white, "field 'mCoiceIv'", ImageView.class);
    coiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The arrow has no field on the target; it is found only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_goto, "method 'onClick'");
    gotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTopView target = this.target;
    // Clearing target first makes unbind one-shot; a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mSearchTv = null;
    target.mCoiceIv = null;

    containerView.setOnClickListener(null);
    containerView.setOnLongClickListener(null);
    containerView = null;
    coiceView.setOnClickListener(null);
    coiceView = null;
    gotoView.setOnClickListener(null);
    gotoView = null;
  }
}
