/*
 * Lets the user search for a city by name and add a tapped result to the saved weather city list.
 * Each text change, and the search key, sends the query to the presenter through searchCity.
 * Results come back through showList, which ignores them once the field is empty. Tapping a result
 * appends it to the list in AppSettings, posts EVENT_REFRESH_CITY_LIST and closes the screen. A
 * home-key receiver is registered in initView and unregistered from finish or onDestroy, whichever
 * runs first.
 */
package home.emoji.themes.wallpapers.funny.weather;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.BaseContract;
import home.emoji.themes.wallpapers.funny.base.BaseListActivity;
import home.emoji.themes.wallpapers.funny.base.recyclerview.BaseRecyclerAdapter;
import home.emoji.themes.wallpapers.funny.base.recyclerview.listener.RecyclerItemTouchListener;
import home.emoji.themes.wallpapers.funny.base.recyclerview.pullrefresh.EmojiRefreshHeader;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;
import home.emoji.themes.wallpapers.funny.weather.adapter.WeatherSearchAdapter;
import home.emoji.themes.wallpapers.funny.weather.model.CityResponse;
import home.emoji.themes.wallpapers.funny.weather.presenter.CitySearchActivityPresenter;
import home.emoji.themes.wallpapers.funny.weather.presenter.WeatherContract;
import home.emoji.themes.wallpapers.funny.weather.widget.listener.HomeListener;

import java.util.ArrayList;

public class WeatherSearchActivity
        extends BaseListActivity
        implements WeatherContract.WeatherView2 {
    /**
     * Wraps the home-key broadcast receiver and its registered flag. It is created in initView and
     * released by unregisterHomeListener.
     */
    private HomeListener homeListener;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edit_weather_search)
    EditText mSearchEdit;
    @BindView(R.id.tv_search_clear)
    ImageView mSearchClearIv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather_search;
    }

    /**
     * Results can arrive after the field has been cleared, so the current text is checked again
     * and a blank field empties the list instead of showing old matches.
     */
    @Override
    public void showList(ArrayList results) {
        String cursorString = mSearchEdit.getText().toString();
        if (ValueChecks.isNotEmpty(cursorString)) {
            super.showList(results);
        } else {
            adapter.clear();
        }

    }

    /**
     * Handles both the keyboard's search action and IME_NULL, which a hardware enter key yields.
     * The text is trimmed here, unlike in the per-keystroke search. Returning true marks the event
     * as consumed.
     */
    boolean onEditorAction(TextView v, int actionId) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            String cityName = v.getText().toString().trim();
            searchCity(cityName);
            handled = true;
            DeviceUtils.hideKeyboard(this, mSearchEdit);
        }

        return handled;
    }

    @Override
    protected void initView() {
        super.initView();
        homeListener = new HomeListener(this);

        // On home the callback only hides the keyboard and does not close the screen.
        homeListener.listener = new HomeListener.Callback() {
            @Override
            public void onHome() {
                DeviceUtils.hideKeyboard(WeatherSearchActivity.this, mSearchEdit);
            }
        };
        // The registered flag is what finish() and onDestroy() check, so the receiver is unregistered
        // at most once. A second unregisterReceiver call would throw IllegalArgumentException.
        homeListener.receiver = homeListener.new InnerRecevier();
        if (homeListener.receiver != null) {
            homeListener.context.registerReceiver(homeListener.receiver, homeListener.filter);
            homeListener.registered = true;
        }

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Pull-to-refresh is switched off, so the list only changes through searches.
        mRefreshLayout.setEnabled(false);

        mSearchEdit.requestFocus();
        // SearchFocusRunnable runs 100 ms after focus is requested on the field.
        mSearchEdit.postDelayed(new SearchFocusRunnable(this), 100);

        mSearchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field hides the clear icon, empties the list and calls showNoNetwork.
                // Any other text, untrimmed, starts a new search, so typing "Par" key by key sends
                // three queries: "P", "Pa", "Par".
                String cursorString = s.toString();
                if (ValueChecks.isEmpty(cursorString)) {
                    mSearchClearIv.setVisibility(View.GONE);
                    getAdapter().clear();
                    WeatherSearchActivity.this.showNoNetwork();
                } else {
                    mSearchClearIv.setVisibility(View.VISIBLE);
                    searchCity(cursorString);
                }

            }
        });
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void finish() {
        // Runs on every close that goes through finish, including right after a city is added.
        // onDestroy repeats the unregister, and the registered flag turns that second call into a
        // no-op.
        DeviceUtils.hideKeyboard(this, mSearchEdit);
        unregisterHomeListener();
        super.finish();
    }

    /**
     * Relies on createPresenter() returning a presenter that implements CitySearchView, the
     * presenter side of WeatherContract; any other type fails this cast.
     */
    private void searchCity(String word) {
        ((WeatherContract.CitySearchView) presenter).search(word);
    }

    @Override
    protected RecyclerItemTouchListener createTouchListener() {
        return new RecyclerItemTouchListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, int position) {
                // The city is added unless the tap repeats one within 400 ms. A repeated tap does
                // nothing and the screen stays open.
                if (!ValueChecks.isFastClick()) {
                    // Reads the saved list, appends the tapped result at the end and writes it
                    // back. It then posts the event that makes the settings screen close itself
                    // without overwriting this list.
                    final ArrayList<CityResponse.CityResult> cities = AppSettings.getSelectedWeatherCities();
                    cities.add((CityResponse.CityResult) adapter.getItem(position));
                    AppSettings.setSelectedWeatherCities(cities);
                    EventBusHelper.post("EVENT_REFRESH_CITY_LIST");

                    FirebaseTracker.getInstance().logEventWithDeviceId("weather_addnewcity_success");

                    finish();
                }
            }
        };
    }

    @Override
    protected View createRefreshHeader() {
        return new EmojiRefreshHeader(this);
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new WeatherSearchAdapter(this);
    }

    @OnClick({R.id.tv_search_clear})
    public void onClick(View view) {
        // Clearing the text fires afterTextChanged with an empty string, which hides this icon and
        // empties the list.
        switch (view.getId()) {
            case R.id.tv_search_clear:
                mSearchEdit.setText("");
                break;
        }
    }

    @Override
    protected void onStop() {
        // 关闭输入法
        DeviceUtils.hideKeyboard(this, mSearchEdit);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Covers destruction that did not pass through finish; after finish the flag is already
        // false.
        unregisterHomeListener();
        super.onDestroy();
    }

    /** Unregisters the home key receiver once; the registered flag keeps a second call harmless. */
    private void unregisterHomeListener() {
        if (homeListener != null && homeListener.receiver != null && homeListener.registered) {
            homeListener.context.unregisterReceiver(homeListener.receiver);
            homeListener.registered = false;
        }
    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return new CitySearchActivityPresenter();
    }
}
