/*
 * Butter Knife view binding for the emoji detail screen. The constructor looks up the toolbar and
 * the list into the activity's fields and routes clicks on the share icon to the activity's
 * onClick. unbind reverses this and may run only once.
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

public class EmojiDetailActivity_ViewBinding implements Unbinder {
  private EmojiDetailActivity target;

  private View viewEmojiShare;

  @UiThread
  public EmojiDetailActivity_ViewBinding(final EmojiDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mRvEmojiList = Utils.findRequiredViewAsType(source, R.id.rv_emoji_list, "field 'mRvEmojiList'", RecyclerView.class);
    // findRequiredView throws if the layout lacks this id, so a missing share icon fails at bind
    // time instead of at the first click.
    view = Utils.findRequiredView(source, R.id.iv_emoji_share, "method 'onClick'");
    viewEmojiShare = view;
    // The debouncing listener collapses rapid repeated taps into one call to target.onClick.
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
    EmojiDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRvEmojiList = null;

    // Removing the click listener drops the anonymous listener's reference to the activity, so the
    // view no longer keeps it alive.
    viewEmojiShare.setOnClickListener(null);
    viewEmojiShare = null;
  }
}
