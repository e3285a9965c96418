/*
 * Binds CleanDialog's views in the Butter Knife style. The constructor finds the size text and the
 * icon in the inflated layout, assigns them to the dialog's fields, and sends clicks on both
 * buttons to onClickRate through debouncing listeners. unbind undoes this exactly once: it clears
 * the fields and the listeners, and a second call throws.
 */
package home.emoji.themes.wallpapers.funny.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class CleanDialog_ViewBinding implements Unbinder {
    private CleanDialog target;

    private View cleanNowButton;
    private View closeButton;

    @UiThread
    public CleanDialog_ViewBinding(final CleanDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // quoted description names the field in the error.
        target.mCleanSizeTv = Utils.findRequiredViewAsType(source, R.id.tv_clean_dialog_size, "field 'mCleanSizeTv'", TextView.class);
        target.mCleanIconIv = Utils.findRequiredViewAsType(source, R.id.tv_clean_dialog_icon, "field 'mCleanIconIv'", ImageView.class);
        cleanNowButton = Utils.findRequiredView(source, R.id.btn_clean_now, "method 'onClickRate'");
        // The debouncing listener ignores further clicks until it re-enables itself, so a quick
        // double tap does not start the activity twice.
        cleanNowButton.setOnClickListener(new DebouncingOnClickListener() {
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
    }

    @CallSuper
    @Override
    public void unbind() {
        CleanDialog target = this.target;
        // The target field is the marker for the bound state; null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCleanSizeTv = null;
        target.mCleanIconIv = null;

        // Removing the listeners drops the anonymous classes' references to the dialog, so the
        // views no longer keep it reachable.
        cleanNowButton.setOnClickListener(null);
        cleanNowButton = null;
        closeButton.setOnClickListener(null);
        closeButton = null;
    }
}
