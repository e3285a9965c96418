/*
 * Attaches a search-result row holder's icon and name fields to views found by id in the inflated
 * row, failing if either is missing or of the wrong type. unbind later clears those fields.
 */
package com.google.android.apps.nexuslauncher.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hello.launcher.R;

public class SearchResultAdapter$SearchResultHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.SearchResultHolder target;

  @UiThread
  public SearchResultAdapter$SearchResultHolder_ViewBinding(SearchResultAdapter.SearchResultHolder target,
      View source) {
    this.target = target;

    target.appIconIv = Utils.findRequiredViewAsType(source, R.id.iv_search_app_icon, "field 'appIconIv'", ImageView.class);
    target.appNameTv = Utils.findRequiredViewAsType(source, R.id.tv_search_app_name, "field 'appNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultAdapter.SearchResultHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields makes a second unbind call throw rather than
    // pass silently.
    this.target = null;

    target.appIconIv = null;
    target.appNameTv = null;
  }
}
