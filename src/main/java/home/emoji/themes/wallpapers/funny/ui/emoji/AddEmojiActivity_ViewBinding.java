/*
 * Binds AddEmojiActivity's four view fields and its settings button to views found under the given
 * root, and clears them again on unbind. The constructor looks each view up by id and fails if one
 * is missing or of the wrong type. Clicks on the settings button go through a debouncing listener
 * to target.onClick. unbind works once; a second call throws because target is already null.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.recyclerview.pullrefresh.RecyclerRefreshLayout;
import home.emoji.themes.wallpapers.funny.base.recyclerview.view.MultiStateView;

public class AddEmojiActivity_ViewBinding implements Unbinder {
  private AddEmojiActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View viewGotoSettings;

  @UiThread
  public AddEmojiActivity_ViewBinding(final AddEmojiActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mMultiStateView'", MultiStateView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
    target.mRvEmoji = Utils.findRequiredViewAsType(source, R.id.rv_emoji, "field 'mRvEmoji'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_goto_settings, "method 'onClick'");
    viewGotoSettings = view;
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
    AddEmojiActivity target = this.target;
    // target is nulled on the first unbind, so this check rejects any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mMultiStateView = null;
    target.mRefreshLayout = null;
    target.mRvEmoji = null;

    // The listener holds the activity through target, so it is removed here.
    viewGotoSettings.setOnClickListener(null);
    viewGotoSettings = null;
  }
}
