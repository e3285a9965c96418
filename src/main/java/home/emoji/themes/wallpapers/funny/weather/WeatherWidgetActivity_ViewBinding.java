/*
 * Connects WeatherWidgetActivity to its layout. The constructor looks up five views in source and
 * stores them in the activity's bound fields, then wires the back and settings buttons to
 * setIvBack and setIvSetting. unbind reverses this, clearing the fields and the listeners so the
 * activity no longer holds the views.
 */
package home.emoji.themes.wallpapers.funny.weather;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.weather.widget.view.NoScrollViewPager;

public class WeatherWidgetActivity_ViewBinding implements Unbinder {
  private WeatherWidgetActivity activity;

  /**
   * Kept so that unbind can remove the click listeners.
   */
  private View ivBackView;
  private View ivSettingView;

  @UiThread
  public WeatherWidgetActivity_ViewBinding(WeatherWidgetActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    activity.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
    activity.weatherTv = Utils.findRequiredViewAsType(source, R.id.weather_tv, "field 'weatherTv'", TextView.class);
    activity.weatherViewpager = Utils.findRequiredViewAsType(source, R.id.weather_viewpager, "field 'weatherViewpager'", NoScrollViewPager.class);
    activity.llWeather = Utils.findRequiredViewAsType(source, R.id.ll_weather, "field 'llWeather'", LinearLayout.class);
    activity.svgaImageView = Utils.findRequiredViewAsType(source, R.id.svga, "field 'svgaImageView'", SVGAImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'setIvBack'");
    ivBackView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one is handled,
    // so a double tap does not finish the screen or open settings twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        activity.setIvBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'setIvSetting'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        activity.setIvSetting(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherWidgetActivity target = activity;
    // activity is nulled first, so a second unbind throws here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mContainer = null;
    target.weatherTv = null;
    target.weatherViewpager = null;
    target.llWeather = null;
    target.svgaImageView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
  }
}
