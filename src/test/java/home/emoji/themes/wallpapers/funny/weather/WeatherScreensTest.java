/*
 * Runs the weather screens, the city search, the city settings and the home screen weather widget
 * against the loopback server, starting it and switching to Fahrenheit before each test. Cities
 * are built from JSON with Gson and stored in the app settings before a screen is created, because
 * each screen reads that list on setup. Fetches finish off the main thread, so waitUntil drains
 * the main looper and polls a condition until it holds. The tests check page counts, the forecast
 * shown, the order and saving of cities, unit switching, the minute refresh and the location
 * stored when the widget is tapped.
 */
package home.emoji.themes.wallpapers.funny.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.google.android.apps.nexuslauncher.HelloLauncherActivity;
import com.google.gson.Gson;
import com.hello.launcher.CellLayout;
import com.hello.launcher.LauncherAppState;
import com.hello.launcher.LauncherAppWidgetProviderInfo;
import com.hello.launcher.model.WidgetItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.Taps;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.weather.adapter.CitySettingAdapter;
import home.emoji.themes.wallpapers.funny.weather.adapter.WeatherPagerAdapter;
import home.emoji.themes.wallpapers.funny.weather.model.CityResponse;
import home.emoji.themes.wallpapers.funny.weather.model.WeatherResponse;
import stubs.weather.WeatherServer;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The weather screens against the loopback weather and city service in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherScreensTest {

    @Before
    public void setUp() {
        WeatherServer.start();
        // Fahrenheit is set before each test so the unit never carries over from a test that
        // turned it off; expected readings such as "57°F" depend on it.
        AppSettings.setTempUnitFahrenheit(true);
    }

    private static CityResponse.CityResult city(String json) {
        // Fills a city through Gson from compact JSON. "k" lands in the city's key, as the search
        // test reads it back, and "d" holds lat and lon parameters. The current-location city uses
        // type 0 with no coordinates, while the chosen cities use type 2 and carry them.
        return new Gson().fromJson(json, CityResponse.CityResult.class);
    }

    private static void saveCities(CityResponse.CityResult... cities) {
        ArrayList<CityResponse.CityResult> list = new ArrayList<>();
        for (CityResponse.CityResult c : cities) {
            list.add(c);
        }
        // Stores the cities in the given order; the screens read the list on setup, so this must
        // run before the activity is built.
        AppSettings.setSelectedWeatherCities(list);
    }

    private static final CityResponse.CityResult HERE = city("{\"k\":\"Mountain View\",\"type\":0}");
    private static final CityResponse.CityResult LONDON = city("{\"k\":\"London, United Kingdom\",\"d\":\"pt:lat=51.51&lon=-0.13\",\"type\":2}");
    private static final CityResponse.CityResult TOKYO = city("{\"k\":\"Tokyo, Japan\",\"d\":\"pt:lat=35.68&lon=139.69\",\"type\":2}");

    /**
     * Polls for up to ten seconds, draining the main looper before each check so results posted
     * from the fetch thread are applied first. On timeout the assert fails and names what was
     * awaited; otherwise it sleeps 20 ms and tries again.
     */
    private static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    @Test
    public void widgetScreenShowsEachCityWithItsForecastAndAnAddCityPage() throws Exception {
        saveCities(HERE, LONDON);
        WeatherWidgetActivity activity = Robolectric.buildActivity(WeatherWidgetActivity.class).setup().get();
        WeatherPagerAdapter pages = (WeatherPagerAdapter) activity.weatherViewpager.getAdapter();
        // two cities plus the add-city page, one dot each
        assertEquals(3, pages.getCount());
        assertEquals(3, activity.llWeather.getChildCount());
        assertEquals("Mountain View", activity.weatherTv.getText().toString());

        final WeatherWidgetFragment london = (WeatherWidgetFragment) pages.getItem(1);
        // The forecast arrives from the server, so the test waits until the fragment's view exists
        // and shows 57 before reading the rest.
        waitUntil("London's forecast", () -> london.tvCentigrade != null && "57".equals(london.tvCentigrade.getText().toString()));
        assertEquals(11, london.getPressure());
        assertEquals(6, london.listView.getAdapter().getCount());
        assertEquals(26, london.lcvWeather.getLineChartData().getLines().get(0).getValues().size());
        assertEquals("50° / 60°", london.tvDetails.getText().toString());

        // Moving to page 1 must change the title to that city's name.
        activity.weatherViewpager.setCurrentItem(1);
        assertEquals("London, United Kingdom", activity.weatherTv.getText().toString());
        // the city's weather animation plays
        assertTrue(activity.svgaImageView.isAnimating());

        WeatherWidgetFragment add = (WeatherWidgetFragment) pages.getItem(2);
        // The last page is the add-city page: it shows the add prompt and hides the forecast
        // scroll view.
        assertEquals(View.VISIBLE, add.llAddCity.getVisibility());
        assertEquals(View.GONE, add.scrollView.getVisibility());
    }

    @Test
    public void cachedWeatherWithNoForecastDaysStillShowsTheWeatherScreen() {
        saveCities(HERE);
        // the stored weather of the current location has a condition but no forecast days
        AppSettings.setWeatherData(new Gson().fromJson("{\"query\":{\"count\":1,\"results\":{\"channel\":{"
                + "\"atmosphere\":{\"humidity\":\"45\"},\"item\":{\"condition\":"
                + "{\"code\":\"32\",\"temp\":\"72\",\"text\":\"Sunny\"},\"forecast\":[]}}}}}", WeatherResponse.class));
        WeatherWidgetActivity activity = Robolectric.buildActivity(WeatherWidgetActivity.class).setup().get();
        WeatherWidgetFragment here = (WeatherWidgetFragment) ((WeatherPagerAdapter) activity.weatherViewpager.getAdapter()).getItem(0);
        // Humidity still reaches the screen from the stored atmosphere data even though the
        // forecast list is empty.
        assertEquals("45%", here.tvHumidity.getText().toString());
    }

    @Test
    public void settingsInTheTopRowTakesATapAndOpensTheCitySettings() {
        saveCities(HERE);
        WeatherWidgetActivity activity = Robolectric.buildActivity(WeatherWidgetActivity.class).setup().get();
        Taps.tap(activity, R.id.iv_setting);
        assertEquals(WeatherSettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thirteenCitiesLeaveNoAddCityPage() {
        CityResponse.CityResult[] cities = new CityResponse.CityResult[13];
        cities[0] = HERE;
        for (int i = 1; i < 13; i++) {
            cities[i] = TOKYO;
        }
        saveCities(cities);
        WeatherWidgetActivity activity = Robolectric.buildActivity(WeatherWidgetActivity.class).setup().get();
        // Thirteen cities give thirteen pages, so the add-city page is left out at that count,
        // while two cities gave three pages in the first test.
        assertEquals(13, activity.weatherViewpager.getAdapter().getCount());
    }

    @Test
    public void citySearchFindsByNameAndAddsTheChosenCity() throws Exception {
        saveCities(HERE);
        final WeatherSearchActivity activity = Robolectric.buildActivity(WeatherSearchActivity.class).setup().get();
        // "LON" in capitals and later "tokyo" in lower case each return one match, and each result
        // is fetched off the main thread and awaited.
        activity.mSearchEdit.setText("LON");
        waitUntil("search results", () -> activity.getAdapter().getData().size() == 1);
        CityResponse.CityResult found = (CityResponse.CityResult) activity.getAdapter().getData().get(0);
        assertEquals("London, United Kingdom", found.key);

        // clearing the field empties the list instead of searching
        activity.mSearchEdit.setText("");
        // Checked without waiting: an empty field clears the list at once rather than sending a
        // search.
        assertEquals(0, activity.getAdapter().getData().size());

        activity.mSearchEdit.setText("tokyo");
        waitUntil("search results", () -> activity.getAdapter().getData().size() == 1);
        // Choosing the result appends it after the current location, saves the list and finishes
        // the search screen.
        activity.createTouchListener().onItemClick(activity.getAdapter(), 0);
        ArrayList<CityResponse.CityResult> saved = AppSettings.getSelectedWeatherCities();
        assertEquals(2, saved.size());
        assertEquals("Tokyo, Japan", saved.get(1).key);
        // parseParams splits the stored "d" string, which gives back "139.69" as lon.
        assertEquals("139.69", saved.get(1).parseParams().get("lon"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsReorderRemoveAndSwitchTheUnit() {
        saveCities(HERE, LONDON, TOKYO);
        WeatherSettingsActivity activity = Robolectric.buildActivity(WeatherSettingsActivity.class).setup().get();
        CitySettingAdapter adapter = (CitySettingAdapter) activity.mRecyclerView.getAdapter();
        assertEquals(3, adapter.getItemCount());

        // dragging Tokyo above London is saved when the screen closes
        adapter.onItemMove(2, 1);
        activity.finish();
        // The saved order is now Mountain View, Tokyo, London.
        assertEquals("Tokyo, Japan", AppSettings.getSelectedWeatherCities().get(1).key);

        // swiping a row away saves the shorter list at once
        activity = Robolectric.buildActivity(WeatherSettingsActivity.class).setup().get();
        adapter = (CitySettingAdapter) activity.mRecyclerView.getAdapter();
        // Removing row 1 drops Tokyo from Mountain View, Tokyo, London, which leaves London second
        // of the two saved cities.
        adapter.onItemDismiss(1);
        assertEquals(2, AppSettings.getSelectedWeatherCities().size());
        assertEquals("London, United Kingdom", AppSettings.getSelectedWeatherCities().get(1).key);

        activity = Robolectric.buildActivity(WeatherSettingsActivity.class).setup().get();
        // The unit flips from the Fahrenheit set in setUp to Celsius, and no other screen is
        // opened.
        activity.findViewById(R.id.layout_temp_unit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, AppSettings.isTempUnitFahrenheit());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(null, next);
    }

    @Test
    public void reorderingCitiesInTheSettingsReordersTheWeatherPages() {
        saveCities(HERE, LONDON, TOKYO);
        // The weather screen is built before the settings change, so the test shows that it picks
        // up the new order without being created again.
        WeatherWidgetActivity weather = Robolectric.buildActivity(WeatherWidgetActivity.class).setup().get();
        WeatherSettingsActivity settings = Robolectric.buildActivity(WeatherSettingsActivity.class).setup().get();
        // drag Tokyo above London, then leave the settings
        ((CitySettingAdapter) settings.mRecyclerView.getAdapter()).onItemMove(2, 1);
        settings.finish();
        weather.weatherViewpager.setCurrentItem(1);
        assertEquals("Tokyo, Japan", weather.weatherTv.getText().toString());
    }

    @Test
    public void homeScreenWidgetShowsTimeAndWeatherAndFollowsTheUnit() throws Exception {
        saveCities(LONDON);
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The widget view is built directly in a plain host activity, without a launcher, and
        // starts its own fetch for the one stored city.
        final WeatherWidgetView view = new WeatherWidgetView(host);
        waitUntil("widget weather", () -> view.tempText.getText().toString().equals("57°F Showers"));
        // The time must read as two-digit hours and minutes.
        assertTrue(((android.widget.TextView) view.findViewById(R.id.weather_time)).getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals(R.drawable.weather_icon_rain_3, shadowOf(view.iconView.getDrawable()).getCreatedFromResId());

        // the unit switch redraws from the cached forecast
        AppSettings.setTempUnitFahrenheit(false);
        // The cached 57°F reading is redrawn as 14°C, since (57 − 32) × 5 / 9 ≈ 13.9, with no wait
        // for a new fetch.
        view.onReceive("EVENT_REFRESH_WEATHER_UNIT");
        assertEquals("14°C Showers", view.tempText.getText().toString());

        // the minute tick fetches again
        view.tempText.setText("");
        // The text was blanked first, so the wait below can only pass after the tick's fetch
        // writes it again.
        host.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        waitUntil("refreshed weather", () -> view.tempText.getText().toString().equals("14°C Showers"));
    }

    @Test
    public void aTapOnTheHomeScreenWeatherStoresTheLocationThenOpensTheWeatherScreen() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The coarse location permission and a network last-known location at 51.5, −0.12 give the
        // widget a position to read.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(51.5);
        here.setLongitude(-0.12);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        HelloLauncherActivity launcher = Robolectric.setupActivity(HelloLauncherActivity.class);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(launcher, WeatherWidgetProvider.class);
        info.label = "Weather";
        assertTrue(launcher.addWidget(new WidgetItem(LauncherAppWidgetProviderInfo.fromProviderInfo(launcher, info),
                launcher.getPackageManager(), LauncherAppState.getInstance(launcher).getInvariantDeviceProfile())));
        CellLayout page = launcher.getWorkspace().getScreen(launcher.getWorkspace().getCurrentPage());
        // The widget just added is the last child of the current page.
        final WeatherWidgetView widget = (WeatherWidgetView) page.getChildAt(page.getChildCount() - 1);

        // The first tap stores the device's last known location as the current city's coordinates,
        // and weather for that place is then loaded.
        widget.findViewById(R.id.layout_weather_info).performClick();
        assertEquals("51.5", AppSettings.getCurrCityLatitude());
        assertEquals("-0.12", AppSettings.getCurrCityLongitude());
        waitUntil("the weather where it is", () -> widget.tempText.getText().toString().equals("57°F Showers"));

        // Once a location has been stored, the same tap opens the weather screen.
        widget.findViewById(R.id.layout_weather_info).performClick();
        assertEquals(WeatherWidgetActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
