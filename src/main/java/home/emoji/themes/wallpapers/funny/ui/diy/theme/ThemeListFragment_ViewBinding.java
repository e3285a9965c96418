/*
 * Extends the base list bindings with the list fragment's progress overlay. The constructor lets
 * the base bind its views first and then looks up the overlay by id. unbind clears the overlay
 * field before the base clears its own, and throws if called a second time.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.theme;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.BaseListFragment_ViewBinding;

public class ThemeListFragment_ViewBinding extends BaseListFragment_ViewBinding {
    private ThemeListFragment target;

    @UiThread
    public ThemeListFragment_ViewBinding(ThemeListFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mProgress = Utils.findRequiredViewAsType(source, R.id.theme_list_progress, "field 'mProgress'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ThemeListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgress = null;

        super.unbind();
    }
}
