/*
 * Binds the views of WeatherWidgetFragment's layout into the fragment's fields and wires the
 * refresh row's click to setLlRefresh; unbind reverses all of it. The constructor must run on the
 * inflated root, after which the fields can be used; after unbind they are null and the refresh
 * row no longer reacts. Every lookup is required, so a layout that lacks one of these ids, or
 * holds a view of another type, fails at bind time rather than later.
 */
package home.emoji.themes.wallpapers.funny.weather;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.recyclerview.view.MultiStateView;
import home.emoji.themes.wallpapers.funny.weather.widget.view.LineChartView;
import home.emoji.themes.wallpapers.funny.weather.widget.view.WeatherView;

public class WeatherWidgetFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone, so a second
   * unbind throws.
   */
  private WeatherWidgetFragment target;

  /**
   * The refresh row has no field on the fragment; it is kept here only so unbind can remove its
   * click listener.
   */
  private View llRefreshView;

  @UiThread
  public WeatherWidgetFragment_ViewBinding(final WeatherWidgetFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description goes into the exception message when the id is missing or the view
    // has the wrong type, naming the field to check.
    target.scrollView = Utils.findRequiredViewAsType(source,
        R.id.scroll, "field 'scrollView'", ScrollView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source,
        R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.tvCentigrade = Utils.findRequiredViewAsType(source,
        R.id.tv_centigrade, "field 'tvCentigrade'", TextView.class);
    target.lcvWeather = Utils.findRequiredViewAsType(source,
        R.id.lcv_weather, "field 'lcvWeather'", LineChartView.class);
    target.listView = Utils.findRequiredViewAsType(source,
        R.id.list_view, "field 'listView'", ListView.class);
    target.ivBigPage = Utils.findRequiredViewAsType(source,
        R.id.iv_big_page, "field 'ivBigPage'", ImageView.class);
    target.ivSmallPage = Utils.findRequiredViewAsType(source,
        R.id.iv_small_page, "field 'ivSmallPage'", ImageView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source,
        R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source,
        R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.tvAddCity = Utils.findRequiredViewAsType(source,
        R.id.tv_add_city, "field 'tvAddCity'", TextView.class);
    target.llAddCity = Utils.findRequiredViewAsType(source,
        R.id.ll_add_city, "field 'llAddCity'", ConstraintLayout.class);
    target.tvWindSpeed = Utils.findRequiredViewAsType(source,
        R.id.tv_wind_speed, "field 'tvWindSpeed'", TextView.class);
    target.wvDate = Utils.findRequiredViewAsType(source,
        R.id.wv_date, "field 'wvDate'", WeatherView.class);
    target.tvHumidity = Utils.findRequiredViewAsType(source,
        R.id.tv_humidity, "field 'tvHumidity'", TextView.class);
    target.tvWindDirection = Utils.findRequiredViewAsType(source,
        R.id.tv_wind_direction, "field 'tvWindDirection'", TextView.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source,
        R.id.multiStateView, "field 'mMultiStateView'", MultiStateView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source,
        R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    target.mNativeLayout = Utils.findRequiredViewAsType(source,
        R.id.native_layout, "field 'mNativeLayout'", FrameLayout.class);
    // Bound for its click only; the description names the handler method instead of a field.
    view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'setLlRefresh'");
    llRefreshView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // debounced, so a quick double tap runs setLlRefresh once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setLlRefresh(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherWidgetFragment target = this.target;
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view tree; fragment code
    // must not use them after unbind.
    target.scrollView = null;
    target.tvUpdateTime = null;
    target.tvCentigrade = null;
    target.lcvWeather = null;
    target.listView = null;
    target.ivBigPage = null;
    target.ivSmallPage = null;
    target.tvWeek = null;
    target.tvDetails = null;
    target.tvAddCity = null;
    target.llAddCity = null;
    target.tvWindSpeed = null;
    target.wvDate = null;
    target.tvHumidity = null;
    target.tvWindDirection = null;
    target.mMultiStateView = null;
    target.ivRefresh = null;
    target.mNativeLayout = null;

    // The listener's closure holds the fragment, so it is removed to stop the view from reaching
    // it.
    llRefreshView.setOnClickListener(null);
    llRefreshView = null;
  }
}
