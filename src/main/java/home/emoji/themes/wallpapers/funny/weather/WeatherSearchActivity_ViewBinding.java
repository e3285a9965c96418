/*
 * Connects WeatherSearchActivity's toolbar, search field and clear icon to the inflated layout,
 * after the BaseListActivity binder has bound the shared list views. Clicks on the clear icon pass
 * through DebouncingOnClickListener to onClick. unbind reverses this: it nulls the three fields,
 * removes the click listener, then lets the base binder clear its own views.
 */
package home.emoji.themes.wallpapers.funny.weather;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.BaseListActivity_ViewBinding;

public class WeatherSearchActivity_ViewBinding extends BaseListActivity_ViewBinding {
    private WeatherSearchActivity target;
    /**
     * Held only so unbind can detach the click listener.
     */
    private View clickedView;

    @UiThread
    public WeatherSearchActivity_ViewBinding(WeatherSearchActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.edit_weather_search, "field 'mSearchEdit'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_search_clear, "field 'mSearchClearIv' and method 'onClick'");
        target.mSearchClearIv = Utils.castView(view, R.id.tv_search_clear, "field 'mSearchClearIv'", ImageView.class);
        clickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        WeatherSearchActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mSearchEdit = null;
        target.mSearchClearIv = null;

        clickedView.setOnClickListener(null);
        clickedView = null;

        super.unbind();
    }
}
