/*
 * Binds DIYThemeFragment's tab strip and pager from an inflated view and clears them again. The
 * constructor looks up both views by id and fails if either is absent or of another type. unbind
 * drops the target and nulls both fields; a second unbind throws IllegalStateException because the
 * target is already gone.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.theme;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ui.widget.smarttablayout.SmartTabLayout;

public class DIYThemeFragment_ViewBinding implements Unbinder {
    private DIYThemeFragment target;

    @UiThread
    public DIYThemeFragment_ViewBinding(DIYThemeFragment target, View source) {
        this.target = target;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", SmartTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DIYThemeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTabLayout = null;
            target.mViewPager = null;
        }
    }
}
