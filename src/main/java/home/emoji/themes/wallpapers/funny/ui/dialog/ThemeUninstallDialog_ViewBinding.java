/*
 * Wires the dialog's more-themes and close views to its onClick through ButterKnife, and keeps the
 * views so unbind can detach the listeners and drop every reference.
 */
package home.emoji.themes.wallpapers.funny.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class ThemeUninstallDialog_ViewBinding implements Unbinder {
    private ThemeUninstallDialog target;

    private View moreThemeView;

    private View closeView;

    @UiThread public ThemeUninstallDialog_ViewBinding(final ThemeUninstallDialog target,
        View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the source layout, and puts this
        // description text in the message.
        view = Utils.findRequiredView(source, R.id.btn_more_theme, "method 'onClick'");
        moreThemeView = view;
        // The debouncing listener drops clicks that arrive before the main thread has re-enabled
        // it after the last one, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override @CallSuper public void unbind() {
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        moreThemeView.setOnClickListener(null);
        moreThemeView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
