/*
 * Connects ThemePreviewActivity's views and clicks to an inflated layout and disconnects them on
 * unbind. The constructor finds the gallery, overlay, background image, name label and action
 * button by id, and fails if any is missing or of another type. It routes clicks on the action
 * button and on the back control to onClick through debouncing listeners; the back control gets a
 * listener but no field. Both clickable views are kept so unbind can detach them. unbind nulls
 * every field, removes both listeners and throws IllegalStateException on a second call.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.theme;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ui.diy.theme.widget.grally.GalleryRecyclerView;

public class ThemePreviewActivity_ViewBinding implements Unbinder {
    private ThemePreviewActivity target;
    private View themeButtonView;
    private View backButtonView;

    @UiThread
    public ThemePreviewActivity_ViewBinding(ThemePreviewActivity target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.theme_recycler, "field 'mRecyclerView'", GalleryRecyclerView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.theme_progress, "field 'mProgress'", LinearLayout.class);
        target.mThemeBgIv = Utils.findRequiredViewAsType(source, R.id.theme_bg, "field 'mThemeBgIv'", ImageView.class);
        target.mThemeNameTv = Utils.findRequiredViewAsType(source, R.id.theme_name, "field 'mThemeNameTv'", TextView.class);
        // Looked up once, then both cast into mThemeBtn and given the click listener, so one view
        // serves as field and click source.
        View themeButton = Utils.findRequiredView(source, R.id.theme_button, "field 'mThemeBtn' and method 'onClick'");
        target.mThemeBtn = Utils.castView(themeButton, R.id.theme_button, "field 'mThemeBtn'", TextView.class);
        this.themeButtonView = themeButton;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before passing
        // the click to onClick.
        themeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View backButton = Utils.findRequiredView(source, R.id.theme_back, "method 'onClick'");
        this.backButtonView = backButton;
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ThemePreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
        target.mProgress = null;
        target.mThemeBgIv = null;
        target.mThemeNameTv = null;
        target.mThemeBtn = null;

        // Clearing the listeners removes the anonymous listeners' reference to the activity from
        // the views.
        this.themeButtonView.setOnClickListener(null);
        this.themeButtonView = null;

        this.backButtonView.setOnClickListener(null);
        this.backButtonView = null;

    }
}
