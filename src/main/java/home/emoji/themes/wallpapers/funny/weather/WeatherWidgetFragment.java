/*
 * Shows one page of a weather screen: either an add-city prompt, or the current conditions, a
 * six-day forecast list and a scrollable 24-hour temperature chart for one location. setSourceType
 * picks the page kind before the views are wired. initListeners then renders any cached
 * WeatherResponse and asks the presenter for fresh data, using either the stored current-location
 * coordinates or a saved city chosen by cityIndex. The presenter answers through showWeather,
 * showError or hideProgress, which stop the refresh spinner and set the view state; showWeather
 * also stores the response and rebuilds the views through updateWeatherViews and drawLineChart.
 * The hourly chart curve is built from today's low and high and rotated so the current hour comes
 * first, and a native ad is loaded on first visibility and released on destroy.
 */
package home.emoji.themes.wallpapers.funny.weather;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ads.NativeAdsManager;
import home.emoji.themes.wallpapers.funny.base.BaseContract;
import home.emoji.themes.wallpapers.funny.base.MvpFragment;
import home.emoji.themes.wallpapers.funny.base.recyclerview.view.MultiStateView;
import home.emoji.themes.wallpapers.funny.base.recyclerview.view.NoNetworkView;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;
import home.emoji.themes.wallpapers.funny.weather.adapter.WeatherForecastAdapter;
import home.emoji.themes.wallpapers.funny.weather.model.CityResponse;
import home.emoji.themes.wallpapers.funny.weather.model.WeatherResponse;
import home.emoji.themes.wallpapers.funny.weather.presenter.WeatherPresenterContract;
import home.emoji.themes.wallpapers.funny.weather.presenter.WeatherSearchPresenter;
import home.emoji.themes.wallpapers.funny.weather.util.TemperatureFormatter;
import home.emoji.themes.wallpapers.funny.weather.util.WeatherMapper;
import home.emoji.themes.wallpapers.funny.weather.widget.gesture.ContainerScrollType;
import home.emoji.themes.wallpapers.funny.weather.widget.util.ChartColors;
import home.emoji.themes.wallpapers.funny.weather.widget.util.ListViewHelper;
import home.emoji.themes.wallpapers.funny.weather.widget.util.ScrollTouchListener;
import home.emoji.themes.wallpapers.funny.weather.widget.model.Axis;
import home.emoji.themes.wallpapers.funny.weather.widget.model.AxisValue;
import home.emoji.themes.wallpapers.funny.weather.widget.model.Line;
import home.emoji.themes.wallpapers.funny.weather.widget.model.LineChartData;
import home.emoji.themes.wallpapers.funny.weather.widget.model.PointValue;
import home.emoji.themes.wallpapers.funny.weather.widget.model.ValueShape;
import home.emoji.themes.wallpapers.funny.weather.widget.model.Viewport;
import home.emoji.themes.wallpapers.funny.weather.widget.view.LineChartView;
import home.emoji.themes.wallpapers.funny.weather.widget.view.WeatherView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Acts as the weather data view for the presenter built in createPresenter; the presenter field
 * used in loadWeatherData is inherited from MvpFragment.
 */
public class WeatherWidgetFragment extends MvpFragment implements WeatherPresenterContract.WeatherDataView {

    /**
     * Holds up to six forecast entries from the last response and is rebuilt on each
     * updateWeatherViews; drawLineChart reads the first entry's code for the axis icons, so this
     * list must be filled before the chart is drawn.
     */
    private List<WeatherResponse.QueryModel.QueryResults.Channel.Item.Forecast> items;

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.wv_date)
    WeatherView wvDate;
    @BindView(R.id.tv_humidity)
    TextView tvHumidity;

    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.tv_centigrade)
    TextView tvCentigrade;
    @BindView(R.id.tv_wind_speed)
    TextView tvWindSpeed;
    @BindView(R.id.tv_wind_direction)
    TextView tvWindDirection;

    @BindView(R.id.scroll)
    ScrollView scrollView;

    @BindView(R.id.iv_big_page)
    ImageView ivBigPage;
    @BindView(R.id.iv_small_page)
    ImageView ivSmallPage;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.lcv_weather)
    LineChartView lcvWeather;
    @BindView(R.id.native_layout)
    FrameLayout mNativeLayout;
    @BindView(R.id.ll_add_city)
    ConstraintLayout llAddCity;

    @BindView(R.id.tv_add_city)
    TextView tvAddCity;

    // 0: current location, 1: add city page, 2: saved city
    private int sourceType = 0;
    /**
     * Latest response shown on this page, null until cached data or a response exists; the null
     * checks below use it to choose between the loading, empty, error and content states.
     */
    private WeatherResponse weatherData;
    /**
     * Index into the saved city list for source type 2; a value of zero also makes showWeather
     * post the first-page background event instead of the city one.
     */
    int cityIndex = 0;
    /**
     * Created in initListeners only when sourceType is not 1; onResume and onStop check the same
     * condition before touching the page animators.
     */
    private ObjectAnimator bigPageAnimator, smallPageAnimator, refreshAnimator;
    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;

    /**
     * Position of the current hour in the 24 hour labels, written by rotateHourLabels and read by
     * rotateTemperatures, so the labels must be rotated first.
     */
    private int currentHourIndex = 0;

    /**
     * Must be called before the views are wired, since initListeners branches on this value. For
     * the current-location page it also loads the cached response from AppSettings, so the page
     * has something to show before the fresh request returns.
     */
    public final void setSourceType(int sourceType) {
        this.sourceType = sourceType;
        if (sourceType == 0) { //current loc
            weatherData = AppSettings.getWeatherData();
        }
    }

    @Override
    protected final BaseContract.BasePresenter createPresenter() {
        return new WeatherSearchPresenter();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_weather;
    }

    @Override
    protected final void initViews() {
        super.initViews();

    }

    @Override
    protected final void initListeners() {
        // The add-city page shows only the prompt; no animators are built and no request is made.
        if (sourceType == 1) {
            scrollView.setVisibility(View.GONE);
            llAddCity.setVisibility(View.VISIBLE);
            tvAddCity.setOnClickListener(new OpenSearchClickListener(this));
        } else {
            NoNetworkView noNetworkView = (NoNetworkView) mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
            noNetworkView.setListener(new NoNetworkRetryListener(this));
            // Renders the cached response before the animators exist and before the new request is
            // sent.
            updateWeatherViews();

            // Both page icons turn once every 3 seconds and the refresh icon every 1.5 seconds,
            // each forever with a linear interpolator so the speed is constant; onResume starts
            // the page icons and the refresh button starts the third.
            bigPageAnimator = ObjectAnimator.ofFloat(ivBigPage, "rotation", 0f, 360f);
            bigPageAnimator.setDuration(3000);
            bigPageAnimator.setRepeatCount(ValueAnimator.INFINITE);
            bigPageAnimator.setInterpolator(new LinearInterpolator());

            smallPageAnimator = ObjectAnimator.ofFloat(ivSmallPage, "rotation", 0f, 360f);
            smallPageAnimator.setDuration(3000);
            smallPageAnimator.setRepeatCount(ValueAnimator.INFINITE);
            smallPageAnimator.setInterpolator(new LinearInterpolator());

            refreshAnimator = ObjectAnimator.ofFloat(ivRefresh, "rotation", 0f, 360f);
            refreshAnimator.setDuration(1500);
            refreshAnimator.setRepeatCount(ValueAnimator.INFINITE);
            refreshAnimator.setInterpolator(new LinearInterpolator());
            loadWeatherData();
        }

    }

    @Override
    protected final void initData() {

    }

    @Override
    public final Context getViewContext() {
        return getActivity();
    }

    /**
     * A 24-hour clock format used for the sun position time, the update label and the current-hour
     * lookup in drawLineChart; for example 14:37 gives the hour label 14:00.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    @Override
    protected final void onFirstVisible() {
        super.onFirstVisible();

        // The ad unit ids come from a string array resource and are passed to the manager as they
        // are.
        String[] ids = getResources().getStringArray(R.array.weather_native_1011);
        nativeAd = new NativeAdsManager(getActivity(), ids);
        nativeAd.load(R.layout.item_native_ad_weather_tab, new NativeAdsManager.NativeListener() {
            @Override
            public void onAdsClick() {

            }

            @Override
            public void onAdsClosed() {

            }

            @Override
            public void onAdsLoaded() {
                // nativeAd is nulled in onDestroy, so a load that finishes after destroy does not
                // render into the released layout.
                if (ValueChecks.isNotNull(nativeAd)) {
                    nativeAd.render(mNativeLayout);
                    mNativeLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onLoadAdsError(String message) {

            }
        });

        // The same show event is logged on first and on later visibility, so each appearance of
        // the page counts once.
        FirebaseTracker.getInstance().logEventWithDeviceId("weather_page_show");
    }

    @Override
    protected final void onVisibleAgain() {
        super.onVisibleAgain();
        FirebaseTracker.getInstance().logEventWithDeviceId("weather_page_show");
    }

    @Override
    public final void dispatchLazyLoad() {
        // Chooses the state shown when the page is lazily loaded: content if a response is held,
        // otherwise the loading view.
        if (weatherData == null) {
            // A load that has already failed keeps its error view.
            if (mMultiStateView.getViewState() != MultiStateView.VIEW_STATE_ERROR) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            }
        } else {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }

    }

    @Override
    public final void hideProgress() {
        // Pausing, rather than cancelling, leaves the refresh icon at its current angle.
        if (refreshAnimator.isRunning())
            refreshAnimator.pause();
        // With no data after loading finishes, the empty view is shown; this differs from the
        // error view that showError uses.
        if (weatherData != null) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    @Override
    public final void showWeather(WeatherResponse weather) {
        if (refreshAnimator.isRunning())
            refreshAnimator.pause();
        this.weatherData = weather;
        updateWeatherViews();
        // cityIndex 0 is treated as the first page, and its result posts a different event than
        // the other cities.
        if (cityIndex == 0) {
            EventBusHelper.post("EVENT_REFRESH_FIRST_WEATHER_BG");
        } else {
            EventBusHelper.post("EVENT_REFRESH_CITY_SVG");
        }
    }

    @Override
    public final void showError() {
        if (refreshAnimator.isRunning())
            refreshAnimator.pause();
        // When data is already shown, a failed refresh keeps it and only shows a toast; without
        // data, the error view with its retry is shown.
        if (weatherData != null) {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            Toast.makeText(getActivity(), R.string.common_loading_error, Toast.LENGTH_SHORT).show();
        } else {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

    /**
     * Rebuilds the forecast list, sun position, humidity, temperatures and wind from weatherData,
     * then always refreshes the update time and the chart. Each section sits in its own try block,
     * so a missing field in the response leaves that section unchanged without stopping the
     * others.
     */
    private void updateWeatherViews() {
        if (weatherData != null) {
            items = new ArrayList<>();

            // Takes at most the first six forecast days. An index past a shorter list, or a null
            // link in the chain, throws and is skipped, so items may hold fewer than six entries.
            for (int i = 0; i < 6; i++) {
                try {
                    items.add(weatherData.query.results.channel.item.forecast.get(i));
                } catch (Exception e) {
                }
            }
            WeatherForecastAdapter forecastAdapter = new WeatherForecastAdapter(getContext(), items);
            listView.setAdapter(forecastAdapter);
            // The height is set after the adapter, so the list shows all rows inside the outer
            // ScrollView.
            ListViewHelper.setListViewHeight(listView);


            WeatherResponse.QueryModel.QueryResults.Channel channel = null;
            try {
                channel = weatherData.query.results.channel;
            } catch (Exception e) {
            }
            if (ValueChecks.isNotNull(channel)) {
                //sunrise and sunset
                if (ValueChecks.isNotNull(channel.astronomy)) {
                    String sunrise = channel.astronomy.sunrise;
                    String sunset = channel.astronomy.sunset;
                    // Sunrise and sunset are prefixed with the localized start and end labels, and
                    // the current HH:mm time is passed as the third argument.
                    wvDate.setSunriseAndSunset(LauncherApplication.getInstance().getString(R.string.default_start_time) + " " + sunrise, LauncherApplication.getInstance().getString(R.string.default_end_time) + " " + sunset, timeFormat.format(new Date())); //now current time
                }

                //humidity
                if (ValueChecks.isNotNull(channel.atmosphere)) {
                    WeatherResponse.QueryModel.QueryResults.Channel.Atmosphere atmosphere = channel.atmosphere;
                    tvHumidity.setText(atmosphere.humidity + "%");
                }

                //temp text
                try {
                    tvWeek.setText(channel.item.condition.date);
                    // Today's low and high come from the first forecast entry and the current
                    // temperature from the condition; drawLineChart reads these fields. If an
                    // exception stops this block partway, the fields after it keep their previous
                    // values.
                    lowTemp = channel.item.forecast.get(0).low;
                    highTemp = channel.item.forecast.get(0).high;
                    tvDetails.setText(TemperatureFormatter.formatDegrees(lowTemp) + " / " + TemperatureFormatter.formatDegrees(highTemp));
                    currentTemp = channel.item.condition.temp;
                    tvCentigrade.setText(TemperatureFormatter.convertIfNeeded(currentTemp));
                } catch (Exception e) {
                }


                //wind
                try {
                    tvWindSpeed.setText(channel.wind.speed + " " + channel.units.speed);
                    // Maps the bearing in degrees to one of eight sectors. Exactly 0 or 360, 90,
                    // 180 and 270 give the four cardinal points, and the open ranges between them
                    // give the diagonals; anything else, such as 300, 359, or a value below 0 or
                    // above 360, stays at 8. Example: 45 gives 2 and 270 gives 7. A non-numeric
                    // direction throws, which leaves the speed already set but the direction text
                    // unchanged.
                    int direction = 8;//north west
                    int dir = Integer.parseInt(channel.wind.direction);
                    if (dir == 0 || dir == 360) {
                        direction = 1;// north
                    } else if (dir > 0 && dir < 90) {
                        direction = 2; //north east
                    } else if (dir == 90) {
                        direction = 3;// east
                    } else if (dir > 90 && dir < 180) {
                        direction = 4;// south east
                    } else if (dir == 180) {
                        direction = 5;// south
                    } else if (dir > 180 && dir < 270) {
                        direction = 6;// south west
                    } else if (dir == 270) {
                        direction = 7;// west
                    }
                    String windDirection = "";
                    switch (direction) {
                        case 1:
                            windDirection = LauncherApplication.getInstance().getString(R.string.weather_wind_direction_north);
                            break;
                        case 2:
                            windDirection = LauncherApplication.getInstance().getString(R.string.weather_wind_direction_northeastern);
                            break;
                        case 3:
                            windDirection = LauncherApplication.getInstance().getString(R.string.weather_wind_direction_east);
                            break;
                        case 4:
                            windDirection = LauncherApplication.getInstance().getString(R.string.weather_wind_direction_southeast);
                            break;
                        case 5:
                            windDirection = LauncherApplication.getInstance().getString(R.string.weather_wind_direction_south);
                            break;
                        case 6:
                            windDirection = LauncherApplication.getInstance().getString(R.string.weather_wind_direction_southwest);
                            break;
                        case 7:
                            windDirection = LauncherApplication.getInstance().getString(R.string.weather_wind_direction_west);
                            break;
                        case 8:
                            windDirection = LauncherApplication.getInstance().getString(R.string.weather_wind_direction_northwestern);
                            break;
                    }
                    tvWindDirection.setText(windDirection);
                } catch (Exception e) {
                }

            }
        }

        // Runs even when weatherData is null, so a refresh always stamps the current time and
        // redraws the chart from the defaults.
        tvUpdateTime.setText(getActivity().getResources().getString(R.string.weather_update_at_time) + " " + timeFormat.format(new Date()));
        drawLineChart();

    }

    /**
     * Temperature strings from the last response, set in updateWeatherViews and read in
     * drawLineChart, where an empty currentTemp falls back to "50".
     */
    private String highTemp, lowTemp, currentTemp;

    /**
     * Returns the numeric condition code of the current conditions; 3200 is returned when there is
     * no response or the code is missing or not a number.
     */
    public final int getPressure() {
        int code = 3200;
        try {
            code = Integer.valueOf(weatherData.query.results.channel.item.condition.code);
        } catch (Exception e) {
        }

        return code;
    }

    /**
     * Rotates the 24 hour labels so the current hour comes first, shown as "Now", and pads the
     * result to 26 entries with "00" in front and "00:00" at the back. Example: for 14:00 the
     * index is 14 and the result is 00, Now, 15:00 … 23:00, 00:00 … 13:00, 00:00. If the hour is
     * not found, the index stays 0 and 00:00 becomes Now. The input needs at least 24 entries.
     */
    private String[] rotateHourLabels(String array[], String currentHour) {
        //find currentHour in array
        currentHourIndex = 0;
        for (int i = 0; i < 24; i++) {
            if (array[i].equals(currentHour)) {
                currentHourIndex = i;
            }
        }

        // Splits the labels at the current hour and joins the tail before the head.
        String array2[] = java.util.Arrays.copyOfRange(array, currentHourIndex, 24);
        String array3[] = java.util.Arrays.copyOfRange(array, 0, currentHourIndex);

        String[] intArray = Arrays.copyOf(array2, array2.length + array3.length);
        System.arraycopy(array3, 0, intArray, array2.length, array3.length);
        intArray[0] = "Now";

        String[] rotateHours = new String[intArray.length + 2];
        for (int i = 1; i < rotateHours.length - 1; i++) {
            rotateHours[i] = intArray[i - 1];
        }

        rotateHours[0] = "00";
        rotateHours[rotateHours.length - 1] = "00:00";

        return rotateHours;
    }


    /**
     * Rotates the single temperature row by currentHourIndex over its full length and makes both
     * end points equal their neighbours, so the padded label slots get flat ends; values are
     * truncated to int on the way. Example with index 14 and 26 values: slots 1 to 11 take values
     * 15 to 25 and slots 12 to 25 take values 0 to 13. Then slot 0 copies slot 1, and slot 25
     * copies slot 24, which holds value 12.
     */
    private float[][] rotateTemperatures(float temperatures[][], int length) {
        float[][] temperatureRotate = new float[1][length];
        int array1[] = new int[currentHourIndex];
        int array2[] = new int[temperatures[0].length - currentHourIndex];

        for (int i = 0; i < currentHourIndex; i++) {
            array1[i] = (int) temperatures[0][i];
        }
        for (int i = currentHourIndex; i < temperatures[0].length; i++) {
            array2[i - currentHourIndex] = (int) temperatures[0][i];
        }

        // Starts at 1 because slot 0 is overwritten with slot 1 after the copies.
        for (int i = 1; i < array2.length; i++) {
            temperatureRotate[0][i] = array2[i];
        }
        for (int i = array2.length; i < length; i++) {
            temperatureRotate[0][i] = array1[i - array2.length];
        }

        temperatureRotate[0][0] = temperatureRotate[0][1];
        temperatureRotate[0][temperatureRotate[0].length - 1] = temperatureRotate[0][temperatureRotate[0].length - 2];

        return temperatureRotate;
    }


    /**
     * Builds the 26-point hourly chart: rotated hour labels with an icon per label on the X axis
     * and a smoothed curve of computed temperatures. It then limits the visible window to the
     * first hours and lets the chart scroll horizontally.
     */
    private void drawLineChart() {
        //chart scroll helper
        lcvWeather.setOnTouchListener(new ScrollTouchListener(scrollView));

        // Truncates the current time to its hour, for example 14:37 to 14:00, to match an entry in
        // hourLabels.
        final String hCurrentHour = timeFormat.format(new Date()).split(":")[0] + ":00";

        final String hourLabels[] = {"00:00", "01:00", "02:00", "03:00", "04:00", "05:00",
                "06:00", "07:00", "08:00", "09:00", "10:00", "11:00",
                "12:00", "13:00", "14:00", "15:00", "16:00", "17:00",
                "18:00", "19:00", "20:00", "21:00", "22:00", "23:00",};

        final String[] rotateHours = rotateHourLabels(hourLabels, hCurrentHour);
        // Holds one icon value per X-axis label; these defaults are used as given when there is no
        // forecast.
        int com[] = {1, 2, 1, 1, 6, 1, 1, 1, 1, 1, 1, 2, 1, 5, 1, 1, 1, 1, 1, 1, 3, 1, 4, 1, 1, 1, 1, 1};

        // With a forecast, every slot gets the icon for today's forecast code; below, the first
        // four are replaced by the icon of the current condition code.
        if (weatherData != null && items != null && !items.isEmpty()) {
            for (int i = 0; i < 28; i++) {
                com[i] = WeatherMapper.iconFor(Integer.valueOf(Integer.parseInt(items.get(0).code)));
            }
        }

        int p = WeatherMapper.iconFor(getPressure());
        com[3] = p;
        com[2] = p;
        com[1] = p;
        com[0] = p;

        int numberOfLines = 1;
        int numberOfPoints = rotateHours.length;

        ValueShape shape = ValueShape.CIRCLE;

        // Missing temperatures fall back in a chain: currentTemp falls back to "50", and high or
        // low fall back to currentTemp. With no data, max equals min and the step below becomes 2.
        currentTemp = ValueChecks.isNotEmpty(currentTemp) ? currentTemp : "50";

        int max = Integer.valueOf(ValueChecks.isNotEmpty(highTemp) ? highTemp : currentTemp);
        int min = Integer.valueOf(ValueChecks.isNotEmpty(lowTemp) ? lowTemp : currentTemp);
        // Step for the computed curve: one sixth of the day's range, using integer division. A
        // range under 6 gives 0, which is replaced by 2; for example, high 80 and low 62 give 3.
        int p1 = (max - min) / 6;
        if (p1 == 0)
            p1 = 2;


        // Builds a daily shape from min and the step: a dip to min-2, a climb of six steps, a
        // two-degree bump, then six steps down and a flat tail. With min 62 and step 3 the values
        // run 65, 62, 61, 60, 61, 62, 63, 66 … 81, 82, 83, 82, 81, 80, 77 … 65, 65, 65, 65.
        // Indices 0 to 25 are set, matching the 26 labels.
        float[][] originalTemperatures = new float[1][rotateHours.length];
        originalTemperatures[0][0] = min + p1;
        originalTemperatures[0][1] = min;
        originalTemperatures[0][2] = min - 1;
        originalTemperatures[0][3] = min - 2;
        originalTemperatures[0][4] = min - 1;
        originalTemperatures[0][5] = min;
        originalTemperatures[0][6] = min + 1;
        originalTemperatures[0][7] = originalTemperatures[0][6] + p1;
        originalTemperatures[0][8] = originalTemperatures[0][7] + p1;
        originalTemperatures[0][9] = originalTemperatures[0][8] + p1;
        originalTemperatures[0][10] = originalTemperatures[0][9] + p1;
        originalTemperatures[0][11] = originalTemperatures[0][10] + p1;
        originalTemperatures[0][12] = originalTemperatures[0][11] + p1;
        originalTemperatures[0][13] = originalTemperatures[0][12] + 1;
        originalTemperatures[0][14] = originalTemperatures[0][12] + 2;
        originalTemperatures[0][15] = originalTemperatures[0][12] + 1;
        originalTemperatures[0][16] = originalTemperatures[0][12];
        originalTemperatures[0][17] = originalTemperatures[0][12] - 1;
        originalTemperatures[0][18] = originalTemperatures[0][17] - p1;
        originalTemperatures[0][19] = originalTemperatures[0][18] - p1;
        originalTemperatures[0][20] = originalTemperatures[0][19] - p1;
        originalTemperatures[0][21] = originalTemperatures[0][20] - p1;
        originalTemperatures[0][22] = originalTemperatures[0][21] - p1;
        originalTemperatures[0][23] = originalTemperatures[0][22];
        originalTemperatures[0][24] = originalTemperatures[0][23];
        originalTemperatures[0][25] = originalTemperatures[0][24];

        float[][] temperatures = rotateTemperatures(originalTemperatures, rotateHours.length);

        List<Line> lines = new ArrayList<Line>();
        List<AxisValue> values = new ArrayList<AxisValue>();

        for (int i = 0; i < numberOfLines; ++i) {

            List<PointValue> pointValues = new ArrayList<PointValue>();
            for (int j = 0; j < numberOfPoints; ++j) {
                PointValue pointValue = new PointValue((float) j + 0.11f, (float) temperatures[i][j]);
                // The float string, such as "65.0", goes through formatDegrees; the text after the
                // first dot is dropped, and a degree sign is added only if none is present.
                String c = TemperatureFormatter.formatDegrees(String.valueOf(temperatures[i][j]));
                c = c.split("\\.")[0];
                if (c.indexOf("°") < 0) {
                    c += "°";
                }
                pointValue.setLabel(c.toCharArray());
                pointValues.add(pointValue);
            }

            Line line = new Line(pointValues);
            line.setColor(getResources().getColor(R.color.legacy_icon_background));
            // Derives the darker colour from the line colour only when no point colour has been
            // set.
            if (line.getPointColor() == 0)
                line.setDarkenColor(ChartColors.toChartColor(line.getColor()));

            line.setShape(shape);

            line.setPointRadius(3);
            line.setLineWidth(1);
            line.setHasLabels(false);
            line.setHasPoints(true);
            line.setFilled(false);
            line.setCubic(true); //draw bezier
            line.setHasArea(true);
            line.setHasLines(true);
            line.setInteractive(true);

            lines.add(line);
        }
        LineChartData data = new LineChartData(lines);

        // Adds one axis value per label; com is longer than the 26 labels, so only its first 26
        // entries are used.
        for (int i = 0; i < numberOfPoints; ++i) {
            AxisValue value = new AxisValue(i);
            value.setLabel(rotateHours[i].toCharArray());
            value.setIcon(com[i]);
            values.add(value);
        }

        Axis axisX = new Axis(values);
        axisX.setMaxLabelChars(6); //kích thước của buffer label ở xasis
        axisX.setTextColor(getResources().getColor(R.color.legacy_icon_background));
        axisX.setTextSize(12);
        axisX.setAxisColor(Color.parseColor("#ffffff"));
        axisX.setHasLines(true);
        axisX.setHasSeparator(true);
        data.setAxisX(axisX);
        data.baseValue = Float.NEGATIVE_INFINITY;

        lcvWeather.setLineChartData(data);

        //disable zoom
        lcvWeather.setZoomEnabled(false);

        //enable scroll
        lcvWeather.setScrollEnabled(true);
        lcvWeather.setContainerScrollEnabled(ContainerScrollType.HORIZONTAL);

        //disable click
        lcvWeather.setValueSelectionEnabled(false);

        //custom viewport
        lcvWeather.setViewportCalculationEnabled(false);

        // Starts from the chart's current maximum viewport and overrides its bounds, since
        // automatic viewport calculation is off.
        Viewport maxViewport = new Viewport(lcvWeather.getMaximumViewport());

        float min1 = temperatures[0][0];
        float max1 = temperatures[0][0];

        for (int i = 0; i < rotateHours.length; i++) {
            if (temperatures[0][i] > max1) {
                max1 = temperatures[0][i];
            }
            if (temperatures[0][i] < min1) {
                min1 = temperatures[0][i];
            }
        }

        // Pads 15 degrees above and below the extreme values. Right is 25.5 for 26 points, leaving
        // half a slot after the last one.
        maxViewport.bottom = (int) min1 - 15;
        maxViewport.top = (int) max1 + 15;
        maxViewport.left = 0;//first hour

        maxViewport.right = (float) numberOfPoints - 1 + 0.5f;
        lcvWeather.setMaximumViewport(maxViewport);


        // The host must be a WeatherWidgetActivity, or this cast fails.
        final WeatherWidgetActivity activity = (WeatherWidgetActivity) getActivity();
        // Enables the activity's scrolling while a finger is on the chart and disables it on
        // release; returning false lets the chart still handle the gesture.
        lcvWeather.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        activity.setScrollEnabled(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        activity.setScrollEnabled(false);
                        break;
                }
                return false;
            }
        });

        // Any touch on the outer scroll view disables the activity's scrolling again; returning
        // false keeps normal vertical scrolling.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                activity.setScrollEnabled(false);
                return false;
            }
        });

        // Reuses the viewport with right set to 6, so points 0 to 6 are visible and the rest is
        // reached by scrolling.
        maxViewport.left = 0;
        maxViewport.right = 6;
        lcvWeather.setCurrentViewport(maxViewport);
    }

    @Override
    public void onDestroy() {
        // Clears the ad listener before releasing, so no load callback reaches this fragment, then
        // nulls the field that onAdsLoaded checks.
        if (ValueChecks.isNotNull(nativeAd)) {
            nativeAd.listener = null;
            nativeAd.release();
            nativeAd = null;
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The add-city page never builds the animators, so both lifecycle methods skip them for
        // source type 1.
        if (sourceType != 1) {
            bigPageAnimator.start();
            smallPageAnimator.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (sourceType != 1) {
            ivBigPage.clearAnimation();
            ivSmallPage.clearAnimation();
        }

    }

    /**
     * Starts the spinner and requests fresh data, then redraws at once from the data already held,
     * which refreshes the update time and the chart; the spinner stops in showWeather, showError
     * or hideProgress.
     */
    @OnClick(R.id.ll_refresh)
    public void setLlRefresh(View view) {
        refreshAnimator.start();
        loadWeatherData();
        updateWeatherViews();
    }

    /**
     * Only sources 0 and 2 issue a request. For saved cities, cityIndex selects the entry. Any
     * failure, such as an index past the end of the list, is reported through showError, and no
     * request is made.
     */
    final void loadWeatherData() {
        try {
            if (sourceType == 2) {
                List<CityResponse.CityResult> cities = AppSettings.getSelectedWeatherCities();
                CityResponse.CityResult city = cities.get(cityIndex);
                // The saved city supplies its coordinates as a map read by the lat and lon keys.
                Map<String, String> m = city.parseParams();
                ((WeatherPresenterContract.WeatherSearchView) presenter).search(m.get("lat"), m.get("lon"));
            } else if (sourceType == 0) {
                // Current-location coordinates come from stored settings, not from a location
                // lookup here.
                String lat = AppSettings.getCurrCityLatitude();
                String lng = AppSettings.getCurrCityLongitude();
                ((WeatherPresenterContract.WeatherSearchView) presenter).search(lat, lng);
            }

        } catch (Exception e) {
            showError();
        }
    }

    /**
     * Ad manager created in onFirstVisible; it is null before the first visibility and after
     * onDestroy.
     */
    NativeAdsManager nativeAd;
}
