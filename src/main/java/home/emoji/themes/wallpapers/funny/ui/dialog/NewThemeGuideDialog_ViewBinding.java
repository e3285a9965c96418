/*
 * Binds NewThemeGuideDialog's views. The constructor assigns the theme-name text and the apply
 * button to the dialog. It also sends clicks on both the apply button and the close icon to
 * btnClick through debouncing listeners. unbind clears the dialog fields, detaches both listeners
 * and throws if called twice.
 */
package home.emoji.themes.wallpapers.funny.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class NewThemeGuideDialog_ViewBinding implements Unbinder {
    private NewThemeGuideDialog target;
    private View applyButton;
    private View closeButton;

    @UiThread
    public NewThemeGuideDialog_ViewBinding(final NewThemeGuideDialog target, View view) {
        this.target = target;
        target.mNewThemeName = Utils.findRequiredViewAsType(view, R.id.newtheme_apply_tv_theme_name, "field 'mNewThemeName'", TextView.class);
        // The apply view is looked up once and serves as both the mApplyBtn field and a click
        // source; the description names both uses in any error.
        View applyView = Utils.findRequiredView(view, R.id.newtheme_apply_btn_apply, "field 'mApplyBtn' and method 'btnClick'");
        // castView checks that the found view really is a Button before it is stored in the field.
        target.mApplyBtn = Utils.castView(applyView, R.id.newtheme_apply_btn_apply, "field 'mApplyBtn'", Button.class);
        // Kept separately so unbind can detach its listener even after target.mApplyBtn has been
        // cleared.
        this.applyButton = applyView;
        applyView.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.btnClick(view);
            }
        });
        this.closeButton = Utils.findRequiredView(view, R.id.newtheme_apply_iv_close, "method 'btnClick'");
        this.closeButton.setOnClickListener(new DebouncingOnClickListener() {
            public final void doClick(View view) {
                target.btnClick(view);
            }
        });
    }

    @CallSuper
    public void unbind() {
        NewThemeGuideDialog newThemeGuideDialog = this.target;
        // A null target means unbind has already run.
        if (newThemeGuideDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        newThemeGuideDialog.mNewThemeName = null;
        newThemeGuideDialog.mApplyBtn = null;
        // Detaching the listeners releases the anonymous classes' references to the dialog.
        this.applyButton.setOnClickListener(null);
        this.applyButton = null;
        this.closeButton.setOnClickListener(null);
        this.closeButton = null;
    }
}
