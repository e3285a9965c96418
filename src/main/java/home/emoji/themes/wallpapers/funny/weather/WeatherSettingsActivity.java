/*
 * Shows the saved weather cities for reordering by drag and lets the user flip the temperature
 * unit or open the city search. initView loads the list from AppSettings. Drags started from the
 * adapter go through onStartDrag to the ItemTouchHelper, and finish writes the new order back.
 * Cities are added on WeatherSearchActivity, whose EVENT_REFRESH_CITY_LIST event reaches onReceive
 * and closes this screen with cityListChanged set.
 */
package home.emoji.themes.wallpapers.funny.weather;

import android.graphics.Color;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.base.BaseActivity;
import home.emoji.themes.wallpapers.funny.base.navigation.ActivityLauncher;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;
import home.emoji.themes.wallpapers.funny.weather.touch.ItemTouchHelperCallback;
import home.emoji.themes.wallpapers.funny.weather.adapter.CitySettingAdapter;
import home.emoji.themes.wallpapers.funny.weather.model.CityResponse;

import java.util.ArrayList;
import java.util.List;

public class WeatherSettingsActivity extends BaseActivity
        implements CitySettingAdapter.DragStartListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_temp_unit)
    TextView mTempUnitTv;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    private ItemTouchHelper itemTouchHelper;

    private CitySettingAdapter adapter;
    /**
     * The saved order at open time, which finish compares against to decide whether the sort event
     * is needed.
     */
    private List<CityResponse.CityResult> cities = new ArrayList<>();
    /**
     * Set only by onReceive, just before it calls finish.
     */
    private boolean cityListChanged = false;

    /**
     * The selection prompt must contain both unit names, or start becomes -1. If the selected name
     * starts at index 6 with length 2, characters 6 and 7 are coloured, because the span stops
     * before index 8.
     */
    private void updateTempUnitText() {
        boolean isF = AppSettings.isTempUnitFahrenheit();
        String t = LauncherApplication.getInstance()
                .getString(R.string.units_temperature_select);
        String c = LauncherApplication.getInstance()
                .getString(R.string.units_temperature_celsius);
        String f = LauncherApplication.getInstance()
                .getString(R.string.units_temperature_fahrenheit);
        int start;
        int end;
        if (isF) {
            start = t.indexOf(f);
            end = start + f.length();
        } else {
            start = t.indexOf(c);
            end = start + c.length();
        }
        SpannableString res = new SpannableString(t);
        res.setSpan(new ForegroundColorSpan(Color.parseColor("#111111")), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTempUnitTv.setText(res);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather_settings;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets this activity as its DragStartListener, so a drag it starts reaches
        // onStartDrag and then the ItemTouchHelper built below.
        adapter = new CitySettingAdapter(this, this);
        mRecyclerView.setAdapter(adapter);

        ItemTouchHelper.Callback callback =
                new ItemTouchHelperCallback(adapter, this);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);

        // The saved list is read twice. One read is kept as the snapshot for finish; the other is
        // added into adapter.cities, which drags reorder.
        this.cities = AppSettings.getSelectedWeatherCities();
        adapter.cities.clear();
        adapter.cities.addAll(AppSettings.getSelectedWeatherCities());
        adapter.notifyDataSetChanged();

        updateTempUnitText();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onStartDrag(final RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * When closing because a city was just added, the search screen has already saved the list
     * with the new city. Saving adapter.cities here would drop it. Otherwise the dragged order
     * is saved, and the sort event is posted only if it differs.
     */
    @Override
    public void finish() {
        if (!cityListChanged) {
            AppSettings.setSelectedWeatherCities(adapter.cities);
            final boolean isSorted = listEquals(cities, AppSettings.getSelectedWeatherCities());
            if (!isSorted) {
                EventBusHelper.post("EVENT_REFRESH_CITY_LIST_SORT");
            }
        }
        super.finish();
    }

    private static boolean listEquals(List<CityResponse.CityResult> first, List second) {
        if (first.size() != second.size()) {
            return false;
        }
        // Order matters: [A, B] against [B, A] fails at index 0, which is how a reorder by drag
        // alone is detected. Each pair is compared with CityResult.equals.
        for (int i = 0; i < first.size(); i++) {
            if (!first.get(i).equals(second.get(i))) {
                return false;
            }
        }
        return true;
    }

    @OnClick({R.id.layout_temp_unit, R.id.layout_add_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_temp_unit:
                // Flips the stored unit, redraws the prompt highlight and posts
                // EVENT_REFRESH_WEATHER_UNIT.
                AppSettings.setTempUnitFahrenheit(!AppSettings.isTempUnitFahrenheit());
                updateTempUnitText();
                EventBusHelper.post("EVENT_REFRESH_WEATHER_UNIT");

                FirebaseTracker.getInstance().logEventWithDeviceId("weather_tempunit_click");
                break;
            case R.id.layout_add_city:


                // The cap is 13 cities. At exactly 13 a tip is shown instead of opening the
                // search, and the click is logged either way.
                if (adapter.getItemCount() == 13) {
                    Toast.makeText(this, R.string.weather_city_add_count_max_tips,
                            Toast.LENGTH_SHORT).show();
                } else {
                    ActivityLauncher.startActivity(this, WeatherSearchActivity.class, null);
                }
                FirebaseTracker.getInstance().logEventWithDeviceId("weather_addnewcity_click");
                break;
        }
    }

    @Subscribe
    public void onReceive(String event) {
        // Other event strings posted on the bus are ignored here.
        if (TextUtils.equals(event, "EVENT_REFRESH_CITY_LIST")) {
            cityListChanged = true;
            finish();
        }
    }
}
