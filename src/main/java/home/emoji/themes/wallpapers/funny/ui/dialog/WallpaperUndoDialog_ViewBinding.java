/*
 * Connects the undo view's clicks to toGetTheme through a debouncing ButterKnife listener, and
 * keeps the view so unbind can detach it.
 */
package home.emoji.themes.wallpapers.funny.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class WallpaperUndoDialog_ViewBinding implements Unbinder {
    private WallpaperUndoDialog target;

    private View undoView;

    @UiThread public WallpaperUndoDialog_ViewBinding(final WallpaperUndoDialog target,
        View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.tv_wallpaper_setting_undo, "method 'toGetTheme'");
        undoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.toGetTheme();
            }
        });
    }

    @Override @CallSuper public void unbind() {
        // Unbinding twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener stops the view from holding the dialog after unbind.
        undoView.setOnClickListener(null);
        undoView = null;
    }
}
