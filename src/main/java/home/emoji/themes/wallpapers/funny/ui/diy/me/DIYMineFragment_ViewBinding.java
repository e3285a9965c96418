/*
 * Fills DIYMineFragment's tab strip and pager fields from an inflated view, and clears them again
 * on unbind. findRequiredViewAsType looks up each id under source and casts the view to the given
 * class. unbind may run only once.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ui.widget.smarttablayout.SmartTabLayout;

public class DIYMineFragment_ViewBinding implements Unbinder {

    private DIYMineFragment target;

    @UiThread
    public DIYMineFragment_ViewBinding(DIYMineFragment target, View source){
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", SmartTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind(){
        DIYMineFragment target = this.target;
        // A null target marks that unbind has already run, so a second call throws instead of
        // silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
