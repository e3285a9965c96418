/*
 * Binds LauncherGradeDialog's views. The constructor assigns the title, the star bar, the logo and
 * the finger views from the inflated layout to the dialog's fields. It also sends clicks on the
 * close icon to close through a debouncing listener. The star bar gets no click binding here; its
 * listener is set in onViewCreated. unbind clears the fields and the listener once and throws on a
 * second call.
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
import home.emoji.themes.wallpapers.funny.ui.widget.StarRatingBar;

public class LauncherGradeDialog_ViewBinding implements Unbinder {
    private LauncherGradeDialog target;

    private View closeButton;

    @UiThread
    public LauncherGradeDialog_ViewBinding(final LauncherGradeDialog target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.launcher_grade_tv_title, "field 'mTitle'", TextView.class);
        // mRating must be a StarRatingBar; a view of another type with this id makes the type
        // check fail.
        target.mRating = Utils.findRequiredViewAsType(source, R.id.launcher_grade_ratingview, "field 'mRating'", StarRatingBar.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.launcher_grade_logo, "field 'ivTop'", ImageView.class);
        target.fingerIv = Utils.findRequiredViewAsType(source, R.id.launcher_grade_finger, "field 'fingerIv'", ImageView.class);
        // Only the close view is kept in a field, because its listener is the only one unbind must
        // detach.
        closeButton = Utils.findRequiredView(source, R.id.launcher_grade_iv_close, "method 'close'");
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LauncherGradeDialog target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRating = null;
        target.ivTop = null;
        target.fingerIv = null;

        closeButton.setOnClickListener(null);
        closeButton = null;
    }
}
