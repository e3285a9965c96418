/*
 * Binds EmojiActivity's annotated views and its click method. The constructor looks up each
 * required view in the source, casts it to the field's type, and sends clicks on the top icon and
 * the add button to target.onClick through debouncing listeners. unbind reverses this by nulling
 * the fields and removing both listeners, and a second call throws.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.recyclerview.view.MultiStateView;
import home.emoji.themes.wallpapers.funny.ui.widget.slidingtab.SlidingIconTabLayout;

public class EmojiActivity_ViewBinding implements Unbinder {
  private EmojiActivity target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View viewTopIcon;

  private View viewAddEmoji;

  @UiThread
  public EmojiActivity_ViewBinding(final EmojiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the layout lacks the id, naming both the
    // field and the click method that need it.
    view = Utils.findRequiredView(source, R.id.iv_top_icon, "field 'mIvTopIcon' and method 'onClick'");
    target.mIvTopIcon = Utils.castView(view, R.id.iv_top_icon, "field 'mIvTopIcon'", ImageView.class);
    viewTopIcon = view;
    // DebouncingOnClickListener ignores quick repeat clicks, so a double tap does not start the
    // share or add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvNewEmojiGuide = Utils.findRequiredViewAsType(source, R.id.tv_new_emoji_guide, "field 'mTvNewEmojiGuide'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_to_add_emoji, "field 'mIv2AddEmoji' and method 'onClick'");
    target.mIv2AddEmoji = Utils.castView(view, R.id.iv_to_add_emoji, "field 'mIv2AddEmoji'", ImageView.class);
    viewAddEmoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIconTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mIconTab'", SlidingIconTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mMultiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiActivity target = this.target;
    // target is cleared by the first call, which makes a repeated unbind an error rather than a
    // silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTopIcon = null;
    target.mTvNewEmojiGuide = null;
    target.mIv2AddEmoji = null;
    target.mIconTab = null;
    target.mViewPager = null;
    target.mMultiStateView = null;

    viewTopIcon.setOnClickListener(null);
    viewTopIcon = null;
    viewAddEmoji.setOnClickListener(null);
    viewAddEmoji = null;
  }
}
