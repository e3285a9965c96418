/*
 * Settings screen for desktop search: five switches (search widget, app results, trending words,
 * history, suggestions) and a choice of three search engines. initPresenter loads each switch from
 * AppSettings or LauncherPrefs and logs a page-show event; initView sets up the toolbar, makes
 * this activity the checked-change listener and marks the stored engine. Tapping a row toggles its
 * switch, which reaches onCheckedChanged to save the value and post a named event through
 * EventBusHelper. Engine rows call selectSearchEngine, which moves the check mark, saves the index
 * and posts an event.
 */
package home.emoji.themes.wallpapers.funny.search;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.BaseActivity;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.eventbus.EventBusHelper;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

public class DesktopSearchSettingsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_search_engine_ask)
    ImageView mSearchAskIv;
    @BindView(R.id.iv_search_engine_google)
    ImageView mSearchGoogleIv;
    @BindView(R.id.iv_search_engine_yahoo)
    ImageView mSearchYahooIv;
    @BindView(R.id.search_setting_widget)
    SwitchCompat mSearchWidget;
    @BindView(R.id.search_setting_apps)
    SwitchCompat mSearchApps;
    @BindView(R.id.search_setting_words)
    SwitchCompat mSearchWords;
    @BindView(R.id.search_setting_history)
    SwitchCompat mSearchHistory;
    @BindView(R.id.search_setting_suggestions)
    SwitchCompat mSearchSuggestions;
    @BindView(R.id.fl_search_setting_widget)
    FrameLayout flSearchWidget;
    @BindView(R.id.fl_search_setting_apps)
    FrameLayout flSearchApps;
    @BindView(R.id.fl_search_setting_words)
    FrameLayout flSearchWords;
    @BindView(R.id.fl_search_setting_history)
    FrameLayout flSearchHistory;
    @BindView(R.id.fl_search_setting_suggestions)
    FrameLayout flSearchSuggestions;

    @Override
    public int getLayoutId() {
        return R.layout.activity_desktop_search_settings;
    }

    @Override
    public void initPresenter() {
        // Whether these setChecked calls also reach onCheckedChanged depends on whether initView
        // has already attached the listener; if it has, each value is written back and its event
        // posted.
        mSearchWidget.setChecked(LauncherPrefs.isCheckShowLauncherSearch());
        // The widget switch is read from LauncherPrefs, while the other four come from
        // AppSettings.
        mSearchWords.setChecked(AppSettings.isSearchShowTrendingWords());
        mSearchApps.setChecked(AppSettings.isSearchApps());
        mSearchHistory.setChecked(AppSettings.isSearchShowHistory());
        mSearchSuggestions.setChecked(AppSettings.isSearchShowSuggestions());
        // Logged every time initPresenter runs, not just the first time the screen is shown.
        FirebaseTracker.getInstance().logEventWithDeviceId("search_setting_page_show");
    }

    @Override
    public void initView() {
        // The toolbar is only installed as the action bar if it was bound; the up button is
        // enabled only when an action bar exists.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        mSearchWidget.setOnCheckedChangeListener(this);
        mSearchWords.setOnCheckedChangeListener(this);
        mSearchApps.setOnCheckedChangeListener(this);
        mSearchHistory.setOnCheckedChangeListener(this);
        mSearchSuggestions.setOnCheckedChangeListener(this);

        // Besides marking the stored engine, this call saves it again and posts the switch-engine
        // event each time the view is initialised.
        selectSearchEngine(AppSettings.getSearchEngine());
    }

    @Override
    public void initData() {

    }

    /**
     * One handler serves the five switch rows and the three engine rows; rows are told apart by
     * view id.
     */
    @OnClick({R.id.layout_search_engine_ask, R.id.layout_search_engine_google, R.id.layout_search_engine_yahoo, R.id.fl_search_setting_apps, R.id.fl_search_setting_widget, R.id.fl_search_setting_history, R.id.fl_search_setting_suggestions, R.id.fl_search_setting_words})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.fl_search_setting_widget:
                // setChecked fires onCheckedChanged, which does the saving; only switching off
                // logs an analytics event, switching on logs nothing.
                if (mSearchWidget.isChecked()) {
                    mSearchWidget.setChecked(false);
                    FirebaseTracker.getInstance().logEventWithDeviceId("search_widget_close_click");
                } else {
                    mSearchWidget.setChecked(true);
                }
                break;
            case R.id.fl_search_setting_apps:
                if (mSearchApps.isChecked()) {
                    mSearchApps.setChecked(false);
                    FirebaseTracker.getInstance().logEventWithDeviceId("search_apps_close_click");
                } else {
                    mSearchApps.setChecked(true);
                }
                break;
            case R.id.fl_search_setting_words:
                if (mSearchWords.isChecked()) {
                    mSearchWords.setChecked(false);
                    FirebaseTracker.getInstance().logEventWithDeviceId("search_trendingwords_close_click");
                } else {
                    mSearchWords.setChecked(true);
                }
                break;
            case R.id.fl_search_setting_history:
                if (mSearchHistory.isChecked()) {
                    mSearchHistory.setChecked(false);
                    FirebaseTracker.getInstance().logEventWithDeviceId("search_history_close_click");
                } else {
                    mSearchHistory.setChecked(true);
                }
                break;
            case R.id.fl_search_setting_suggestions:
                if (mSearchSuggestions.isChecked()) {
                    mSearchSuggestions.setChecked(false);
                    FirebaseTracker.getInstance().logEventWithDeviceId("search_associaword_close_click");
                } else {
                    mSearchSuggestions.setChecked(true);
                }
                break;
            // Indices 0, 1 and 2 follow the order documented on selectSearchEngine.
            case R.id.layout_search_engine_ask:
                selectSearchEngine(0);
                break;
            case R.id.layout_search_engine_google:
                selectSearchEngine(1);
                break;
            case R.id.layout_search_engine_yahoo:
                selectSearchEngine(2);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Each case saves the new state first and then posts its event string, so listeners that
        // react to the event read the already saved value.
        switch (compoundButton.getId()){
            case R.id.search_setting_widget:
                AppSettings.setSearchWidget(isChecked);
                // The widget setting is written to both AppSettings and LauncherPrefs with the
                // same value; initPresenter reads it back from LauncherPrefs.
                LauncherPrefs.setCheckShowLauncherSearch(isChecked);
                EventBusHelper.post("EVENT_SEARCH_WIDGET");
                break;
            case R.id.search_setting_words:
                AppSettings.setSearchShowTrendingWords(isChecked);
                EventBusHelper.post("EVENT_SEARCH_SHOW_TRENDING_WORDS");
                break;
            case R.id.search_setting_apps:
                AppSettings.setSearchApps(isChecked);
                EventBusHelper.post("EVENT_SEARCH_APPS");
                break;
            case R.id.search_setting_history:
                AppSettings.setSearchShowHistory(isChecked);
                EventBusHelper.post("EVENT_SEARCH_SHOW_HISTORY");
                break;
            case R.id.search_setting_suggestions:
                AppSettings.setSearchShowSuggestions(isChecked);
                EventBusHelper.post("EVENT_SEARCH_SHOW_SUGGESTIONS");
                break;

        }
    }

    /**
     * @param position 0 "ask" 1 "google" 2 "yahoo"
     */
    private void selectSearchEngine(int position) {
        switch (position){
            case 0:
                // INVISIBLE rather than GONE keeps each icon's space in the layout, so only one
                // mark shows while the rows keep their size.
                mSearchAskIv.setVisibility(View.VISIBLE);
                mSearchGoogleIv.setVisibility(View.INVISIBLE);
                mSearchYahooIv.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mSearchAskIv.setVisibility(View.INVISIBLE);
                mSearchGoogleIv.setVisibility(View.VISIBLE);
                mSearchYahooIv.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mSearchAskIv.setVisibility(View.INVISIBLE);
                mSearchGoogleIv.setVisibility(View.INVISIBLE);
                mSearchYahooIv.setVisibility(View.VISIBLE);
                break;
            // Any other index, such as -1 or 3, puts the mark on the ask engine icon.
            default:
                mSearchAskIv.setVisibility(View.VISIBLE);
                mSearchGoogleIv.setVisibility(View.INVISIBLE);
                mSearchYahooIv.setVisibility(View.INVISIBLE);
                break;
        }
        // Saving and posting run after the icons are updated, on every call including the one from
        // initView.
        AppSettings.setSearchEngine(position);
        EventBusHelper.post("EVENT_SWITCH_SEARCH_ENGINE");
    }
}
