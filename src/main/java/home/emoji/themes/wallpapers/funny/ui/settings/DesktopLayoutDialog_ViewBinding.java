/*
 * Binds a DesktopLayoutDialog to its inflated view: the constructor fills the dialog's selector
 * RecyclerView field and routes taps on the confirm view to confirm(), and unbind() reverses both
 * steps. A binding can be unbound only once.
 */
package home.emoji.themes.wallpapers.funny.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class DesktopLayoutDialog_ViewBinding implements Unbinder {
    private DesktopLayoutDialog target;

    /**
     * Kept only so unbind() can detach the click listener, since the dialog holds no field for
     * this view.
     */
    private View confirmView;

    @UiThread
    public DesktopLayoutDialog_ViewBinding(final DesktopLayoutDialog target, View source) {
        this.target = target;

        View view;
        target.rvSelector = Utils.findRequiredViewAsType(source, R.id.rv_desktop_selector, "field 'rvSelector'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_desktop_confirm, "method 'confirm'");
        confirmView = view;
        // ButterKnife's debouncing listener drops a tap that arrives while another bound click is
        // still being handled, so a quick double tap runs confirm() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DesktopLayoutDialog target = this.target;
        // Clearing target first makes a second unbind() throw instead of touching fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSelector = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
