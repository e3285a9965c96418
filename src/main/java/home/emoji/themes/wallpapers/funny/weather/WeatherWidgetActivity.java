/*
 * Shows a swipeable set of weather pages, one per city saved in AppSettings, plus a trailing
 * add-city page while fewer than 13 cities are saved, with a row of dot indicators under the
 * pager. initPresenter builds the fragment list and a matching dot for each page, and initView
 * hands that list to the pager adapter. After that, onPageSelected changes the title, background,
 * animation and dots for the page shown. Each city's background and animation come from its
 * fragment's getPressure value, which WeatherMapper turns into a drawable and an SVGA asset name.
 * Otto string events rebuild the pages after the city list changes, or redraw the pager or the
 * current background.
 */
package home.emoji.themes.wallpapers.funny.weather;

import android.content.Intent;
import android.content.res.AssetManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.squareup.otto.Subscribe;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.BaseActivity;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;
import home.emoji.themes.wallpapers.funny.weather.adapter.WeatherPagerAdapter;
import home.emoji.themes.wallpapers.funny.weather.model.CityResponse;
import home.emoji.themes.wallpapers.funny.weather.util.WeatherMapper;
import home.emoji.themes.wallpapers.funny.weather.widget.view.NoScrollViewPager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class WeatherWidgetActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.container)
    RelativeLayout mContainer;
    @BindView(R.id.weather_tv)
    TextView weatherTv;
    @BindView(R.id.weather_viewpager)
    NoScrollViewPager weatherViewpager;
    @BindView(R.id.ll_weather)
    LinearLayout llWeather;
    @BindView(R.id.svga)
    SVGAImageView svgaImageView;                //svg动画
    private List<CityResponse.CityResult> cities;
    /**
     * 1 adds the trailing add-city page; initPresenter sets it to 0 once 13 or more cities are
     * saved, so the page count then equals cities.size().
     */
    private int extraPageCount = 1;
    /**
     * One fragment per page, in page order; the pager adapter is built over this list in initView.
     */
    private List<WeatherWidgetFragment> fragments = new ArrayList<>();
    private WeatherPagerAdapter pagerAdapter;
    /**
     * One dot per page, index-aligned with fragments and shown in llWeather.
     */
    private List<ImageView> indicators = new ArrayList<>();
    /**
     * Drawable chosen for each dot when it is built, indexed by page; it is reallocated on each
     * rebuild.
     */
    private int[] indicatorResIds = new int[14];
    /**
     * Holds the index of the last type 0 city found while building. That dot keeps the slider
     * image while other pages are selected; page changes do not update it.
     */
    private int currentPosition = 0;

    /**
     * Redraws the dots for the selected position. On a type 0 city, the selected dot gets the
     * current image, the currentPosition dot the slider, and the rest the ring. On any other city
     * the currentPosition dot keeps the slider (this wins if it is also the selected dot), the
     * selected dot gets the resize handle, and the rest get rings. Example: with currentPosition 1
     * and page 2 (type 1) selected, dot 1 is slider, dot 2 is handle, and dots 0 and 3 are rings.
     */
    private void updateIndicators(int position) {
        if (position < cities.size()) {
            if (cities.get(position).type == 0) {
                for (int j = 0; j < indicators.size(); j++) {
                    if (j == position) {
                        indicators.get(j).setImageResource(R.drawable.ic_weather_slider_current);
                    } else if (j == currentPosition) {
                        indicators.get(j).setImageResource(R.drawable.ic_weather_slider);
                    } else {
                        indicators.get(j).setImageResource(R.drawable.ic_weather_ring_unselected);
                    }
                }
            } else {
                for (int j = 0; j < indicators.size(); j++) {
                    if (j == currentPosition) {
                        indicators.get(j).setImageResource(R.drawable.ic_weather_slider);
                    } else if (j == position) {
                        indicators.get(position).setImageResource(R.drawable.ic_widget_resize_handle);
                    } else {
                        //其余城市都为"普通圆点"
                        indicators.get(j).setImageResource(R.drawable.ic_weather_ring_unselected);
                    }
                }
            }
        } else {
            // 添加城市页
            indicators.get(position).setImageResource(R.drawable.ic_widget_resize_handle);
            // The add-city dot got its handle image just above; the loop breaks on reaching it so
            // that image is not overwritten, and since this page is last, every other dot is
            // visited first.
            for (int j = 0; j < indicators.size(); j++) {
                if (j == currentPosition) {
                    indicators.get(j).setImageResource(R.drawable.ic_weather_slider);
                } else if (j == position) {
                    break;
                } else {
                    indicators.get(j).setImageResource(R.drawable.ic_weather_ring_unselected);
                }
            }
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_weather;
    }

    /**
     * Locks or unlocks swiping between pages of the NoScrollViewPager.
     */
    public final void setScrollEnabled(boolean enabled) {
        weatherViewpager.setScroll(enabled);
    }

    /**
     * Builds one fragment and one dot per page from the saved cities. It appends to fragments,
     * indicators and llWeather, so a rebuild must clear them first, as onReceive does. It reads
     * cities.get(0), so at least one saved city is expected.
     */
    @Override
    protected final void initPresenter() {
        cities = AppSettings.getSelectedWeatherCities();
        weatherTv.setText(cities.get(0).key);
        // Fewer than 13 cities leave room for the add-city page: 12 cities give 13 pages, and 13
        // cities also give 13 pages, none of them for adding.
        if (cities.size() < 13) {
            extraPageCount = 1;
        } else {
            extraPageCount = 0;
        }
        for (int i = 0; i < cities.size() + extraPageCount; i++) {
            WeatherWidgetFragment fragment = new WeatherWidgetFragment();
            if (i < cities.size()) {
                // City pages learn their source type and their index in cities; the add-city page
                // gets neither here.
                fragment.setSourceType(cities.get(i).type);
                // 标记城市索引
                fragment.cityIndex = i;
            }
            ImageView image = new ImageView(this);
            LinearLayout.LayoutParams params;

            // Dots for type 0 cities are 12dp and the others 8dp. Page 0 gets a distinct image
            // (current or resize handle) because the pager opens on it. Example: types [1, 0, 1]
            // plus the add page give handle, slider, ring, ring, with currentPosition 1.
            if (i < cities.size()) {
                if (cities.get(i).type == 0) {
                    if (i == 0) {
                        indicatorResIds[i] = R.drawable.ic_weather_slider_current;
                    } else {
                        indicatorResIds[i] = R.drawable.ic_weather_slider;
                    }
                    params = new LinearLayout.LayoutParams(DeviceUtils.dpToPx(12), DeviceUtils.dpToPx(12));
                    currentPosition = i;                            //小圆点初始位置
                } else {
                    if (i == 0) {
                        indicatorResIds[i] = R.drawable.ic_widget_resize_handle;
                    } else {
                        indicatorResIds[i] = R.drawable.ic_weather_ring_unselected;
                    }
                    params = new LinearLayout.LayoutParams(DeviceUtils.dpToPx(8), DeviceUtils.dpToPx(8));
                }
            } else {
                indicatorResIds[i] = R.drawable.ic_weather_ring_unselected;
                params = new LinearLayout.LayoutParams(DeviceUtils.dpToPx(8), DeviceUtils.dpToPx(8));
            }
            // Margins are given in pixels, unlike the dp sizes above.
            params.setMargins(10, 0, 10, 0);
            image.setLayoutParams(params);
            image.setImageResource(indicatorResIds[i]);
            indicators.add(image);
            fragments.add(fragment);
        }
        // 末尾的添加城市页
        if (cities.size() < 13) {
            // The last fragment is the add-city page here; the loop left its source type unset, so
            // it is marked 1.
            fragments.get(fragments.size() - 1).setSourceType(1);
        }

        // Dots are attached only after all are built, in page order.
        for (int i = 0; i < indicators.size(); i++) {
            llWeather.addView(indicators.get(i));
        }
    }

    /**
     * Uses the fragments built by initPresenter, so it must run after it. An offscreen limit of
     * size minus one keeps every page alive once created, so returning to a page does not rebuild
     * it.
     */
    @Override
    protected final void initView() {
        setStatusBarColor2(R.color.transparent);
        pagerAdapter = new WeatherPagerAdapter(getSupportFragmentManager(), fragments);

        weatherViewpager.setOffscreenPageLimit(fragments.size() - 1);
        weatherViewpager.setAdapter(pagerAdapter);
        // The listener is added after page 0 is selected, so this call does not reach
        // onPageSelected; page 0's background and animation are set by the
        // EVENT_REFRESH_FIRST_WEATHER_BG handler.
        weatherViewpager.setCurrentItem(0);
        weatherViewpager.addOnPageChangeListener(this);
    }

    @Override
    protected final void initData() {
    }

    @OnClick(R.id.iv_back)
    public void setIvBack(View view) {
        finish();
    }

    @OnClick(R.id.iv_setting)
    public void setIvSetting(View view) {
        // The settings screen opens on top of this one, which stays on the back stack.
        Intent intent = new Intent(this, WeatherSettingsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        new StringBuilder("onPageSelected: ").append(position).append("\n")
                .append(fragments.get(position).getPressure());
        // Positions at or past cities.size() are the add-city page, shown with a generic title and
        // background and no animation; city pages take their title from the city key.
        if (position >= cities.size()) {
            weatherTv.setText(LauncherApplication.getInstance().getString(R.string.weather));
            mContainer.setBackgroundResource(R.drawable.bg_weather_add_city);
            svgaImageView.setVisibility(View.INVISIBLE);
        } else {
            weatherTv.setText(cities.get(position).key);
            int color = fragments.get(position).getPressure();
            mContainer.setBackgroundResource(WeatherMapper.backgroundFor(color));
            svgaImageView.setVisibility(View.VISIBLE);                            //设置显示
            loadSvg(WeatherMapper.animationFor(color));                                 //播放svg动画
        }

        // Dots are updated last, for both kinds of page.
        updateIndicators(position);
    }

    /**
     * Opens the named asset and parses it with SVGAParser; the animation starts only once the
     * callback delivers the parsed entity. If the asset cannot be opened, the IOException is
     * logged and the view keeps the drawable it already had.
     */
    private void loadSvg(String affectName) {
        AssetManager assets = getAssets();
        InputStream src;
        try {
            src = assets.open(affectName);
            new SVGAParser(this)
                    .parse(src, "", new SVGAParser.ParseCompletion() {
                        @Override
                        public final void onComplete(SVGAVideoEntity videoItem) {
                            // Each load replaces the view's drawable with a new one wrapping the
                            // parsed entity before starting it.
                            SVGADrawable animationDrawable = new SVGADrawable(videoItem);
                            svgaImageView.setImageDrawable(animationDrawable);
                            svgaImageView.startAnimation();
                        }
                    });
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Resets dots 1 onward to their resting look: slider at 12dp for currentPosition and ring at
     * 8dp for the rest. Dot 0 is skipped because onReceive sets its image just before calling
     * this. Layout params are set again so each dot's size matches its image.
     */
    private void styleIndicators() {
        for (int i = 1; i < indicators.size(); i++) {
            if (i == currentPosition){
                indicators.get(i).setImageResource(R.drawable.ic_weather_slider);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtils.dpToPx(12), DeviceUtils.dpToPx(12));
                params.setMargins(10, 0, 10, 0);
                indicators.get(i).setLayoutParams(params);
            } else {
                indicators.get(i).setImageResource(R.drawable.ic_weather_ring_unselected);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtils.dpToPx(8), DeviceUtils.dpToPx(8));
                params.setMargins(10, 0, 10, 0);
                indicators.get(i).setLayoutParams(params);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Each branch compares msg with one event name, so at most one branch runs. Both city-list
     * events rebuild in the same order: clear the lists and dots, rebuild through initPresenter,
     * notify the adapter, restyle the dots, then set the adapter again so the pager recreates its
     * pages.
     */
    @Subscribe
    public void onReceive(String msg) {
        if (TextUtils.equals(msg, "EVENT_REFRESH_CITY_LIST_SORT")) {
            // These are cleared first because initPresenter appends to these lists and to
            // llWeather.
            fragments.clear();
            indicators.clear();
            indicatorResIds = new int[14];
            llWeather.removeAllViews();
            initPresenter();
            pagerAdapter.notifyDataSetChanged();
            if (cities.get(0).type == 0) {
                indicators.get(0).setImageResource(R.drawable.ic_weather_slider_current);
            } else {
                indicators.get(0).setImageResource(R.drawable.ic_widget_resize_handle);
            }
            styleIndicators();
            weatherViewpager.setAdapter(pagerAdapter);
            // After a re-sort the pager returns to page 0.
            weatherViewpager.setCurrentItem(0);
        }

        if (TextUtils.equals(msg, "EVENT_REFRESH_CITY_LIST")) {
            fragments.clear();
            indicators.clear();
            indicatorResIds = new int[14];
            llWeather.removeAllViews();
            initPresenter();
            pagerAdapter.notifyDataSetChanged();
            // 重置indicators的样式
            if (cities.get(0).type == 0) {
                indicators.get(0).setImageResource(R.drawable.ic_weather_slider_current);
            } else {
                indicators.get(0).setImageResource(R.drawable.ic_widget_resize_handle);
            }
            styleIndicators();
            weatherViewpager.setAdapter(pagerAdapter);
            // 跳转至最后一个城市
            if (cities.size() < 13) {
                // Under 13 cities the last page is the add-city page, so cities.size() - 1 is the
                // last city page.
                weatherViewpager.setCurrentItem(cities.size() - 1);
            } else {
                // 达到最大数量
                weatherViewpager.setCurrentItem(cities.size());
            }

        } else if (TextUtils.equals(msg, "EVENT_REFRESH_WEATHER_UNIT")) {
            // 切换温度单位, 重新设置adapter刷新
            weatherViewpager.setAdapter(pagerAdapter);
        } else if (TextUtils.equals(msg, "EVENT_REFRESH_FIRST_WEATHER_BG")) {
            // 更新第一页的背景
            if (weatherViewpager.getCurrentItem() != 0) {
                // Other pages are left unchanged, and this handler never redraws the dots.
                return;
            }
            weatherTv.setText(cities.get(0).key);
            int color = fragments.get(0).getPressure();
            mContainer.setBackgroundResource(WeatherMapper.backgroundFor(color));
            svgaImageView.setVisibility(View.VISIBLE);                            //设置显示
            loadSvg(WeatherMapper.animationFor(color));                                 //播放svg动画
        } else if (TextUtils.equals(msg, "EVENT_REFRESH_CITY_SVG")) {
            if (weatherViewpager.getCurrentItem() <= 0) {
                // This event is ignored while page 0 is shown.
                return;
            }
            //如果不少于13,那么最右边的背景需要更改,否则倒数第二个背景需要更新
            int color;
            // When the add-city page trails, the last city fragment is second to last. Example: 3
            // cities give 4 fragments, so index 2 is the third city.
            if (cities.size() < 13) {
                color = fragments.get(fragments.size() - 2).getPressure();
            } else {
                color = fragments.get(fragments.size() - 1).getPressure();
            }
            // The last city's look is applied whichever page past 0 is showing.
            mContainer.setBackgroundResource(WeatherMapper.backgroundFor(color));
            svgaImageView.setVisibility(View.VISIBLE);                            //设置显示
            loadSvg(WeatherMapper.animationFor(color));                                 //播放svg动画
        }
    }
}
