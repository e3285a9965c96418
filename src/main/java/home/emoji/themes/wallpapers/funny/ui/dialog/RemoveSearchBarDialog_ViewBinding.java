/*
 * Binds RemoveSearchBarDialog's views. The constructor assigns the remove button to btnRemove and
 * sends the remove, close and cancel views to onClickRate through debouncing listeners. unbind
 * clears the field and all three listeners, and throws if it is called a second time.
 */
package home.emoji.themes.wallpapers.funny.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class RemoveSearchBarDialog_ViewBinding implements Unbinder {
    private RemoveSearchBarDialog target;

    private View removeButton;
    private View closeButton;
    private View cancelButton;

    @UiThread
    public RemoveSearchBarDialog_ViewBinding(final RemoveSearchBarDialog target, View source) {
        this.target = target;

        // One lookup serves both the field and the click binding; the description names both, so a
        // missing id reports each use.
        removeButton = Utils.findRequiredView(source, R.id.btn_remove, "field 'btnRemove' and method 'onClickRate'");
        target.btnRemove = Utils.castView(removeButton, R.id.btn_remove, "field 'btnRemove'", Button.class);
        // This listener can later be replaced by the dialog's removeListener, and unbind then
        // clears whichever listener is set at that time.
        removeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRate(v);
            }
        });
        closeButton = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickRate'");
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRate(v);
            }
        });
        // The cancel view is not stored on the dialog; it is kept here only so unbind can detach
        // it.
        cancelButton = Utils.findRequiredView(source, R.id.btn_remove_cancel, "method 'onClickRate'");
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRate(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RemoveSearchBarDialog target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnRemove = null;

        removeButton.setOnClickListener(null);
        removeButton = null;
        closeButton.setOnClickListener(null);
        closeButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}
