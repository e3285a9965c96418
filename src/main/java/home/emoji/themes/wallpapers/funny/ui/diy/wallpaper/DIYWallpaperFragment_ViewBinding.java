/*
 * Binds DIYWallpaperFragment's tab layout, view pager and multi-state view from the inflated
 * layout, and releases them in unbind. Each lookup throws when the id is missing or the view has
 * another type, so a mismatched layout fails when binding rather than later.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.wallpaper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.recyclerview.view.MultiStateView;
import home.emoji.themes.wallpapers.funny.ui.widget.smarttablayout.SmartTabLayout;

public class DIYWallpaperFragment_ViewBinding implements Unbinder {
    private DIYWallpaperFragment target;

    @UiThread
    public DIYWallpaperFragment_ViewBinding(DIYWallpaperFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", SmartTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mMultiStateView'", MultiStateView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DIYWallpaperFragment target = this.target;
        // target is cleared by the first unbind, so a second call throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mMultiStateView = null;
    }
}
