/*
 * Butter Knife binding for the search row holder: the constructor finds the city-name TextView in
 * the row view and stores it in the holder, failing if the view is missing, and unbind clears that
 * reference. Unbinding a second time throws because the first call sets the target to null.
 */
package home.emoji.themes.wallpapers.funny.weather.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class WeatherSearchAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private WeatherSearchAdapter.SearchViewHolder target;

  @UiThread
  public WeatherSearchAdapter$SearchViewHolder_ViewBinding(WeatherSearchAdapter.SearchViewHolder target,
      View source) {
    this.target = target;

    target.cityNameTv = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'cityNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherSearchAdapter.SearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityNameTv = null;
  }
}
