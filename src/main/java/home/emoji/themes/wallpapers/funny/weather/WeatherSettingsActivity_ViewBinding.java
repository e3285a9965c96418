/*
 * Connects WeatherSettingsActivity's toolbar, unit label and city list to the layout. It routes
 * clicks on the unit row and the add-city row to the activity's onClick, each through a
 * DebouncingOnClickListener. The two rows have no fields on the activity; their views are kept
 * here only so unbind can detach the listeners. unbind nulls the three fields, removes both
 * listeners and drops its own references.
 */
package home.emoji.themes.wallpapers.funny.weather;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class WeatherSettingsActivity_ViewBinding implements Unbinder {
    private WeatherSettingsActivity target;

    private View tempUnitView;
    private View addCityView;

    @UiThread
    public WeatherSettingsActivity_ViewBinding(WeatherSettingsActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTempUnitTv = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit, "field 'mTempUnitTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        // The description string appears only in the error thrown when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.layout_temp_unit, "method 'onClick'");
        tempUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_add_city, "method 'onClick'");
        addCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Marked CallSuper, so a subclass that overrides unbind must call this version. A second call
     * throws, because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        WeatherSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTempUnitTv = null;
        target.mRecyclerView = null;

        tempUnitView.setOnClickListener(null);
        tempUnitView = null;
        addCityView.setOnClickListener(null);
        addCityView = null;
    }
}
