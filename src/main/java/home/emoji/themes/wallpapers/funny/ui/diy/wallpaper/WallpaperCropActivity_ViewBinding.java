/*
 * Wires WallpaperCropActivity's views to its fields and routes taps on the confirm button to
 * onClickConfirm. Each lookup throws when the id is missing or the view has another type, so a
 * mismatched layout fails when binding. unbind clears the fields and the click listener and can
 * run only once.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.wallpaper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yalantis.ucrop.view.UCropView;

import home.emoji.themes.wallpapers.funny.R;

public class WallpaperCropActivity_ViewBinding implements Unbinder {
    private WallpaperCropActivity target;

    private View confirmView;

    @UiThread
    public WallpaperCropActivity_ViewBinding(WallpaperCropActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mSelectGroup = Utils.findRequiredViewAsType(source, R.id.bottom_select_rg, "field 'mSelectGroup'", RadioGroup.class);
        target.mScrollRadio = Utils.findRequiredViewAsType(source, R.id.rb_wallpaper_scroll, "field 'mScrollRadio'", RadioButton.class);
        target.mFixedRadio = Utils.findRequiredViewAsType(source, R.id.rb_wallpaper_fixed, "field 'mFixedRadio'", RadioButton.class);
        target.mCropView = Utils.findRequiredViewAsType(source, R.id.ucrop, "field 'mCropView'", UCropView.class);
        target.mWallpaperProTv = Utils.findRequiredViewAsType(source, R.id.tv_wallpaper_progress, "field 'mWallpaperProTv'", TextView.class);
        target.mProgressDialog = Utils.findRequiredView(source, R.id.dialog_wallpager_progress, "field 'mProgressDialog'");

        // The confirm view is kept in a field so that unbind can detach its listener.
        confirmView = Utils.findRequiredView(source, R.id.tv_wallpaper_preview_confirm, "method 'onClickConfirm'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-thread pass, which damps rapid double taps on confirm.
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickConfirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WallpaperCropActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mSelectGroup = null;
        target.mScrollRadio = null;
        target.mFixedRadio = null;
        target.mCropView = null;
        target.mWallpaperProTv = null;
        target.mProgressDialog = null;

        // Removing the listener stops a late click from calling into the released activity.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
