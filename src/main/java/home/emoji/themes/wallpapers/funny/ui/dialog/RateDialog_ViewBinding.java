/*
 * Binds RateDialog's views, which here means only the start button; its debounced clicks go to
 * onClickRate. unbind detaches that listener once and throws on a second call. No dialog fields
 * are bound, so unbind has nothing to clear on the target.
 */
package home.emoji.themes.wallpapers.funny.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class RateDialog_ViewBinding implements Unbinder {
    private RateDialog target;

    private View startButton;

    @UiThread
    public RateDialog_ViewBinding(final RateDialog target, View source) {
        this.target = target;

        // The lookup fails straight away if the layout has no btn_start.
        startButton = Utils.findRequiredView(source, R.id.btn_start, "method 'onClickRate'");
        startButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRate(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RateDialog target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        startButton.setOnClickListener(null);
        startButton = null;
    }
}
