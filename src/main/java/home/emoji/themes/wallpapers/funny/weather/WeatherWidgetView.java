/*
 * Home-screen view that shows the current time and date plus a weather icon and temperature text.
 * The clock updates on each time broadcast. Weather is fetched through ServerClient for the first
 * selected city's coordinates, falling back to the stored current-city ones, and each response is
 * saved to AppSettings, whose cache isCityValid and the unit-change event read back. The time
 * receiver and the event-bus subscription follow attach and detach through receiverRegistered, and
 * detach also cancels any pending request. Taps open alarms, the calendar or the weather screen,
 * or request location first.
 */
package home.emoji.themes.wallpapers.funny.weather;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hello.launcher.util.Themes;
import com.squareup.otto.Subscribe;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.appwidget.view.BaseCustomView;
import home.emoji.themes.wallpapers.funny.base.navigation.ActivityLauncher;
import home.emoji.themes.wallpapers.funny.base.rx.ErrorConsumer;
import home.emoji.themes.wallpapers.funny.base.rx.ValueConsumer;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.data.network.ServerClient;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.util.DebugLog;
import home.emoji.themes.wallpapers.funny.util.DensityUtils;
import home.emoji.themes.wallpapers.funny.util.RxUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;
import home.emoji.themes.wallpapers.funny.weather.listener.RefreshListener;
import home.emoji.themes.wallpapers.funny.weather.model.CityResponse;
import home.emoji.themes.wallpapers.funny.weather.model.WeatherResponse;
import home.emoji.themes.wallpapers.funny.weather.util.TemperatureFormatter;
import home.emoji.themes.wallpapers.funny.weather.util.WeatherMapper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WeatherWidgetView extends BaseCustomView implements View.OnClickListener, RefreshListener {
    /**
     * Guards the receiver pair: it is true from the constructor until detach, so the first attach
     * skips registering and a later attach registers again without doubling up.
     */
    private boolean receiverRegistered = false;
    /** The time broadcasts the clock follows; kept to register again after a detach. */
    private IntentFilter intentFilter;

    public interface LocationStartListener {
        void onStartLocation();
    }

    private TextView timeText;
    private TextView dateText;
    /**
     * Package-visible so WeatherLoadingConsumer can put the loading placeholder on these two
     * views.
     */
    ImageView iconView;
    TextView tempText;
    /**
     * The in-flight forecast request; it is replaced on each loadWeather and disposed on detach.
     */
    private Disposable weatherDisposable;
    /**
     * Optional; when unset, a weather tap without the permission flag does nothing.
     */
    private LocationStartListener weatherClickListener;
    /**
     * Captured at construction and used for receiver registration and for every activity start in
     * onClick.
     */
    private Context mContext = getContext();

    public WeatherWidgetView(@NonNull Context context) {
        this(context, null);
    }

    public WeatherWidgetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context);


        // Bus registration happens in this constructor and on re-attach, and is undone in onDetachedFromWindow.
        EventBusHelper.register(this);

        LayoutInflater.from(context).inflate(R.layout.widget_weather, this, true);

        View datelayout = findViewById(R.id.layout_date_info);
        timeText = (TextView) findViewById(R.id.weather_time);
        dateText = (TextView) findViewById(R.id.weather_date);

        View weatherLayout = findViewById(R.id.layout_weather_info);
        iconView = (ImageView) findViewById(R.id.iv_weather_icon);
        tempText = (TextView) findViewById(R.id.tv_weather_temp);


        datelayout.setOnClickListener(this);
        dateText.setOnClickListener(this);
        weatherLayout.setOnClickListener(this);

        // A stored label color overrides the theme's workspace text color; it is parsed by
        // Color.parseColor, so a value like "#FFFFFF" gives white.
        int color = ValueChecks.isEmpty(LauncherPrefs.getIconLabelColor()) ?
                Themes.getAttrColor(context, R.attr.workspaceTextColor) : Color.parseColor(LauncherPrefs.getIconLabelColor());
        timeText.setTextColor(color);
        dateText.setTextColor(color);
        tempText.setTextColor(color);


        timeText.setTypeface(DensityUtils.getTypeface("fonts/GothamBook.otf"));
        dateText.setTypeface(DensityUtils.getTypeface("fonts/GothamBook.otf"));
        tempText.setTypeface(DensityUtils.getTypeface("fonts/GothamBook.otf"));

        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        // The receiver field is initialized before this body runs, so it is non-null here.
        // Registration happens in the constructor and again in onAttachedToWindow after a detach.
        if (!receiverRegistered) {
            mContext.registerReceiver(timeChangeReceiver, intentFilter);
            receiverRegistered = true;
        }
        // Filled at once so the clock is not blank until the first tick, then a weather fetch
        // starts.
        refreshDateTime();

        loadWeather();
    }

    private BroadcastReceiver timeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_TIME_TICK arrives once a minute, so while registered the widget also requests
            // fresh weather every minute, not just on clock or date changes.
            switch (intent.getAction()) {
                case Intent.ACTION_TIME_TICK:
                case Intent.ACTION_DATE_CHANGED:
                case Intent.ACTION_TIME_CHANGED:
                    refreshDateTime();
                    loadWeather();
                    break;
            }
        }
    };

    private void showWeather(WeatherResponse weatherData) {

        try {
            // Any failure along this chain, such as a null link in the response or a non-numeric
            // code passed to Integer.valueOf, lands in the catch below and leaves the previous
            // icon and text in place.
            WeatherResponse.QueryModel.QueryResults.Channel.Item.Condition info
                    = weatherData.query.results.channel.item.condition;
            int icon = WeatherMapper.iconFor(Integer.valueOf(info.code));
            String text = info.text;
            // Builds the label as the formatted temperature, one space, then the condition text,
            // so a condition of "Sunny" follows the temperature.
            text = TemperatureFormatter.formatWithUnit(info.temp) + " " + text;

            iconView.setImageResource(icon);
            tempText.setText(text);
            // The city name is saved only after both views are set, so a failure above skips it.
            AppSettings.setCurrCityName(weatherData.query.results.channel.location.city);
        } catch (Exception e) {
            DebugLog.logInfo(e);
        }

    }

    // True when cached weather data is available.
    static boolean isCityValid() {
        // A read that throws counts as no cache, the same as invalid data.
        try {
            if (ValueChecks.isValid(AppSettings.getWeatherData())) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    @Override
    public void refresh() {
        // Resets the time and date to the theme color, ignoring any stored label color, and leaves
        // tempText's color unchanged.
        int color = Themes.getAttrColor(getContext(), R.attr.workspaceTextColor);
        timeText.setTextColor(color);
        dateText.setTextColor(color);
    }

    public void loadWeather() {
        // Defaults to the stored current-city coordinates. The first selected city overrides them
        // only when its parsed params hold both "lat" and "lon"; for example, lat 48.85 and lon
        // 2.35 replace both defaults.
        String lat = AppSettings.getCurrCityLatitude();
        String lon = AppSettings.getCurrCityLongitude();
        List<CityResponse.CityResult> cityList = AppSettings.getSelectedWeatherCities();
        if (ValueChecks.isNotEmpty(cityList)) {
            CityResponse.CityResult cityResult = cityList.get(0);
            if (ValueChecks.isValid(cityResult)) {
                Map<String, String> params = cityResult.parseParams();
                if (ValueChecks.isValid(params)
                        && params.containsKey("lat")
                        && params.containsKey("lon")) {
                    lat = params.get("lat");
                    lon = params.get("lon");
                }
            }
        }

        // Cancels the previous request first so a slow older response cannot overwrite a newer
        // one.
        RxUtils.dispose(weatherDisposable);

        // The fetch runs on the IO scheduler and delivers on the main thread, where the views are
        // touched. On success the response is cached before it is drawn, so isCityValid sees it
        // afterwards.
        weatherDisposable = ServerClient.ServerClientHolder.INSTANCE.service
                .getSearchWeather(WeatherUrls.buildForecastUrl(lat, lon))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new WeatherLoadingConsumer(this))
                .subscribe(new ValueConsumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        WeatherResponse weatherResponse = (WeatherResponse) o;
                        super.accept(weatherResponse);
                        AppSettings.setWeatherData(weatherResponse);
                        showWeather(weatherResponse);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) {
                        super.accept(throwable);
                        // On error the views keep whatever they showed, including the loading
                        // placeholder when no cache existed.
                        RxUtils.dispose(weatherDisposable);
                    }
                });

    }

    @Override
    public void refreshDateTime() {
        long now = new Date().getTime();
        // Both patterns use the default locale and time zone on a 24-hour clock, so a quarter past
        // two in the afternoon shows 14:15.
        timeText.setText((new SimpleDateFormat("HH:mm")).format(new Date(now)));
        dateText.setText((new SimpleDateFormat("EE MM/dd")).format(new Date(now)));
    }

    @Override
    public void onClick(View v) {
        // Each case wraps its launch in try/catch, so a missing target activity or a context that
        // is not an Activity is logged instead of crashing.
        switch (v.getId()) {
            case R.id.layout_date_info:
                try {
                    AppSettings.setFreezeQuitAds(true);
                    Intent intent = new Intent("android.intent.action.SHOW_ALARMS");
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    DebugLog.logInfo(e);
                }
                break;
            // dateText has its own listener, so a tap on it arrives with this id rather than the
            // date layout's.
            case R.id.weather_date:
                try {
                    AppSettings.setFreezeQuitAds(true);
                    Intent intent = new Intent();
                    ComponentName componentName = new ComponentName("com.android.calendar", "com.android.calendar.LaunchActivity");
                    intent.setComponent(componentName);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    DebugLog.logInfo(e);
                }
                break;
            case R.id.layout_weather_info:
                try {
                    // The first tap with the flag unset marks it granted before handing off to
                    // onStartLocation. Later taps open the weather screen when cached data exists,
                    // or retry the fetch when it does not.
                    if (!AppSettings.isLocationPermissionGranted()) {
                        if (ValueChecks.isValid(weatherClickListener)) {
                            AppSettings.markLocationPermissionGranted();
                            weatherClickListener.onStartLocation();
                        }
                    } else {
                        if (isCityValid()) {
                            ActivityLauncher.startActivity((Activity) mContext, WeatherWidgetActivity.class, null);
                            FirebaseTracker.getInstance().logEventWithDeviceId("weather_widget_click");
                        } else {
                            loadWeather();
                        }
                    }
                } catch (Exception e) {
                    DebugLog.logInfo(e);
                }
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again only after a detach, because the constructor's registration already
        // covers the first attach. The clock is refreshed because ticks were missed while
        // detached.
        if (!receiverRegistered) {
            mContext.registerReceiver(timeChangeReceiver, intentFilter);
            receiverRegistered = true;
            EventBusHelper.register(this);
            refreshDateTime();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (receiverRegistered) {
            mContext.unregisterReceiver(timeChangeReceiver);
            receiverRegistered = false;
            EventBusHelper.unregister(this);
        }
        // Disposing here keeps a late response from writing to views that are no longer attached.
        RxUtils.dispose(weatherDisposable);
        super.onDetachedFromWindow();
    }

    @Subscribe
    public void onReceive(String action) {
        // A unit change only redraws from the cached response, with no network call. A city-order
        // change refetches, since loadWeather takes its coordinates from the first selected city.
        if (TextUtils.equals(action, "EVENT_REFRESH_WEATHER_UNIT")) {
            showWeather(AppSettings.getWeatherData());
        } else if (TextUtils.equals(action, "EVENT_REFRESH_CITY_LIST_SORT")) {
            loadWeather();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            FirebaseTracker.getInstance().logEventWithDeviceId("Homescreen_one_show");
        }
    }

    public void setOnClickWeatherListener(LocationStartListener listener) {
        weatherClickListener = listener;
    }
}
