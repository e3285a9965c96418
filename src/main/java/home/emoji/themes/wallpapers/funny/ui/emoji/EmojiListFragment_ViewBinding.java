/*
 * Butter Knife binding for the list fragment. It adds the download progress bar on top of the
 * views the base list binding sets up, and unbind clears that field before handing off to the base
 * unbind.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.BaseListFragment_ViewBinding;

public class EmojiListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private EmojiListFragment target;

  @UiThread
  public EmojiListFragment_ViewBinding(EmojiListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mDownloadBar = Utils.findRequiredViewAsType(source, R.id.progress_download, "field 'mDownloadBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    EmojiListFragment target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The subclass field is cleared before super.unbind so that its own check on target still sees
    // the binding as live.
    target.mDownloadBar = null;

    super.unbind();
  }
}
