/*
 * Static typed accessors for the launcher's saved settings. Each pair of methods maps one string
 * key to a boolean, int, long or string value through the inherited put and get helpers, so
 * callers never handle the keys themselves. Lists and model objects are stored as JSON text. Each
 * call builds a fresh Gson that writes nulls, and reads parse the text back with a TypeToken of
 * the matching type. Every reader supplies its own default, and several of them turn a missing
 * value into an empty list or a new model rather than null. Nothing is cached here, so each read
 * goes back to the store.
 */
package home.emoji.themes.wallpapers.funny.data.preferences;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.iconconfig.ComponentIconMap;
import home.emoji.themes.wallpapers.funny.data.model.ads.AdsConfigModel;
import home.emoji.themes.wallpapers.funny.data.model.hotwords.HotWord;
import home.emoji.themes.wallpapers.funny.data.model.update.UpdateModel;
import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiModel;
import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiSortModel;
import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;
import home.emoji.themes.wallpapers.funny.search.model.HistoryModel;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.weather.model.CityResponse;
import home.emoji.themes.wallpapers.funny.weather.model.WeatherResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Used only through static members. Every key string below must stay unique, because two accessors
 * sharing a key would overwrite each other's values. Some key constants are public, so code
 * outside this class can refer to the same entries.
 */
public final class AppSettings extends AccountPrefs {
    private static final String PREF_FIRST_SET_DEFAULT_LAUNCHER = "PREF_FIRST_SET_DEFAULT_LAUNCHER"; // 首次设置

    private static final String PREF_LAST_DEEP_CLEAN_TIME = "PREF_LAST_DEEP_CLEAN_TIME"; // 上一次深度清理时间

    private static final String PREF_WEATHER_DATA = "PREF_WEATHER_DATA"; // 天气数据
    private static final String PREF_SELECT_WEATHER_CITY_LIST = "PREF_SELECT_WEATHER_CITY_LIST"; // 已选择的天气城市
    private static final String PREF_TEMP_UNIT_IS_FAHRENHEIT = "PREF_TEMP_UNIT_IS_FAHRENHEIT"; // 温度单位是华氏度(摄氏度为false)

    private static final String PREF_HOT_WORDS = "PREF_HOT_WORDS";// 推荐热词
    private static final String PREF_KEY_DAILY_OPEN_TIME = "PREF_KEY_DAILY_OPEN_TIME"; //当日打开时间

    private static final String PREF_KEY_IS_OPEN_TOOL = "PREF_KEY_IS_OPEN_TOOL";//是否打开工具

    private static final String PREF_GUIDE_CLEAN_SHOW_TIME = "PREF_GUIDE_CLEAN_SHOW_TIME";//深度清理引导
    private static final String PREF_GUIDE_SPEED_SHOW_TIME = "PREF_GUIDE_SPEED_SHOW_TIME";//测网速引导
    private static final String PREF_GUIDE_THEME_SHOW_TIME = "PREF_GUIDE_THEME_SHOW_TIME";//主题引导

    private static final String PREF_ASK_HOT_WORDS = "PREF_ASK_HOT_WORDS";// ask 热词

    private static final String PREF_CURR_CITY_NAME = "PREF_CURR_CITY_NAME";// 当前所在的city
    private static final String PREF_CURR_CITY_LONGITUDE = "PREF_CURR_CITY_LONGITUDE";// 当前所在的city的经纬度
    private static final String PREF_CURR_CITY_LATITUDE = "PREF_CURR_CITY_LATITUDE";// 当前所在的city的经纬度

    private static final String PREF_GET_LOCATION_PERMISSION = "PREF_GET_LOCATION_PERMISSION"; // 获取定位权限

    private static final String PREF_LAST_CHECK_UPDATE_TIME = "PREF_LAST_CHECK_UPDATE_TIME";//上次查看更新时间

    private static final String PREF_VERSION_CODE = "PREF_VERSION_CODE";
    private static final String KEY_CLEAN_LAST_PERCENT = "KEY_CLEAN_LAST_PERCENT";

    private static final String PREF_IS_FREEZE_QUIT_ADS = "PREF_IS_FREEZE_QUIT_ADS";//是否屏蔽退屏广告

    private static final String PREF_FIRST_INSTALL_APP_TIME = "PREF_FIRST_INSTALL_APP_TIME";//首次安装应用时间
    private static final String PREF_ADS_FREEZE_TIME = "PREF_ADS_FREEZE_TIME"; //广告屏蔽时间点
    private static final String PREF_ADS_FREEZE_TIME_21 = "PREF_ADS_FREEZE_TIME_21"; //广告21屏蔽时间点

    private static final String PREF_LAST_TIME_RECOMMEND_THEME_ID = "PREF_LAST_TIME_RECOMMEND_THEME_ID"; //推荐主题id

    private static final String THEME_CURRENT_PACKAGE = "THEME_CURRENT_PACKAGE"; //当前主题
    private static final String THEME_CURRENT_ICON_PACKAGE = "THEME_CURRENT_ICON_PACKAGE"; //主题功能图标映射
    private static final String MEDIA_SOURCE = "MEDIA_SOURCE";//广告到的渠道
    public static final String AF_IS_FB = "AF_IS_FB";
    public static final String SEARCH_HISTORYS = "SEARCH_HISTORYS";// search-历史记录
    public static final String SEARCH_SHOW_SUGGESTIONS = "SEARCH_SHOW_SUGGESTIONS";// search-显示推荐
    public static final String SEARCH_SHOW_HISTORY = "SEARCH_SHOW_HISTORY";// search-显示历史记录
    public static final String SEARCH_SHOW_TRENDING_WORDS = "SEARCH_SHOW_TRENDING_WORDS";// search-显示热词
    public static final String SEARCH_APPS = "SEARCH_APPS";// search-推荐应用
    public static final String PREF_SEARCH_ENGINE = "PREF_SEARCH_ENGINE";// 选择搜索引擎
    public static final String PREF_KEY_CHECK_AGAIN_GUIDE = "PREF_KEY_CHECK_AGAIN_GUIDE";
    public static final String PREF_LOAD_DEFAULT_FAVORITES = "PREF_LOAD_DEFAULT_FAVORITES";// 是否加载首屏预置
    public static final String SEARCH_WIDGET = "SEARCH_WIDGET";// search-搜索widget
    public static final String LOCAL_EMOJI_LIST = "LOCAL_EMOJI_LIST";
    private static final String PREF_RECALL_USER = "PREF_RECALL_USER";

    private static final String PREF_KEY_RECENT_EMOJI = "PREF_KEY_RECENT_EMOJI";//最近的emoji

    private static final String PREF_KEY_LAST_TIME_WALLPAPER_TAB_INDEX = "PREF_KEY_LAST_TIME_WALLPAPER_TAB_INDEX";// tab index
    private static final String PREF_KEY_LAST_TIME_WALLPAPER_RECYCLE_INDEX = "PREF_KEY_LAST_TIME_WALLPAPER_RECYCLE_INDEX";// recycle index
    private static final String PREF_KEY_CURRENT_WALLPAPER = "PREF_KEY_CURRENT_WALLPAPER";// current wallpaper
    private static final String PREF_KEY_WALLPAPER_FROM = "PREF_KEY_WALLPAPER_FROM";// wallpaper from

    private static final String PREF_KEY_ADS_CONFIG = "PREF_KEY_ADS_CONFIG";
    private static final String PREF_KEY_UPDATE_CONFIG = "PREF_KEY_UPDATE_CONFIG";
    private static final String EMOJI_ANIM = "EMOJI_ANIM";

    private static final String CLEAN_LAST_TIME = "CLEAN_LAST_TIME";

    private static final String PREFS_KEY_USER_NAT = "PREFS_KEY_USER_NAT";

    private static final String PREF_EFFECT_TYPE = "PREF_EFFECT_TYPE"; // workspace page effect
    /**
     * Not a full key: applyIcon and getAppliedIcon append the component key to it. For example,
     * component key "k" is stored under "PREF_CUSTOM_ICON_k", giving one entry per component.
     */
    private static final String PREF_CUSTOM_ICON_PREFIX = "PREF_CUSTOM_ICON_"; // + component key
    private static final String PREF_SPEED_GUIDE_CLICKED = "PREF_SPEED_GUIDE_CLICKED"; // speed guide button tapped

    public static boolean isFirstSetDefaultLauncher() {//是否是首次设置
        // Reads true until clearFirstSetDefaultLauncher stores false. Nothing in this class sets
        // it back to true, so the flag only moves one way.
        return getBoolean2(PREF_FIRST_SET_DEFAULT_LAUNCHER, true);
    }

    public static void clearFirstSetDefaultLauncher() {
        putBoolean(PREF_FIRST_SET_DEFAULT_LAUNCHER, false);
    }

    public static boolean isUserNat() {
        // Defaults to true, so a user counts as this kind until setUserNat(false) has been
        // written.
        return getBoolean2(PREFS_KEY_USER_NAT, true);
    }

    public static void setUserNat(boolean userNat) {
        putBoolean(PREFS_KEY_USER_NAT, userNat);
    }

    public static long getLastDeepCleanTime() {
        // Returns -1 before the first setLastDeepCleanTime, so callers can tell "never cleaned"
        // apart from any stored time.
        return getLong2(PREF_LAST_DEEP_CLEAN_TIME, -1);
    }

    public static void setLastDeepCleanTime(long time) {
        putLong(PREF_LAST_DEEP_CLEAN_TIME, time);
    }

    public static int getLastRecommendThemeId() {
        // Returns -1 until a theme id has been stored, which lets callers tell "none yet" from a
        // real id.
        return getInt2(PREF_LAST_TIME_RECOMMEND_THEME_ID, -1);
    }

    public static void setLastRecommendThemeId(int idDomain) {
        putInt(PREF_LAST_TIME_RECOMMEND_THEME_ID, idDomain);
    }

    public static void setFreezeQuitAds(boolean pFreeze) {
        putBoolean(PREF_IS_FREEZE_QUIT_ADS, pFreeze);
    }

    public static boolean isFreezeQuitAds() {
        // Returns false until setFreezeQuitAds(true) has been called.
        return getBoolean2(PREF_IS_FREEZE_QUIT_ADS, false);
    }

    public static void setFirstInstallAppTime(long pTime) {
        putLong(PREF_FIRST_INSTALL_APP_TIME, pTime);
    }

    public static long getFirstInstallAppTime() {
        // Unlike the guide show times, this and the ads freeze times default to 0 rather than -1
        // when nothing has been stored.
        return getLong2(PREF_FIRST_INSTALL_APP_TIME, 0L);
    }

    public static void setAdsFreezeTime(long pTime) {
        putLong(PREF_ADS_FREEZE_TIME, pTime);
    }

    public static long getAdsFreezeTime() {
        return getLong2(PREF_ADS_FREEZE_TIME, 0L);
    }

    public static void setAdsFreezeTime21(long pTime) {
        putLong(PREF_ADS_FREEZE_TIME_21, pTime);
    }

    public static long getAdsFreezeTime21() {
        return getLong2(PREF_ADS_FREEZE_TIME_21, 0L);
    }

    public static void setGuideCleanShowTime(long pTime) {
        putLong(PREF_GUIDE_CLEAN_SHOW_TIME, pTime);
    }

    public static long getGuideCleanShowTime() {
        // Returns -1 while the guide has never been recorded as shown. The speed and theme guide
        // getters below use the same default.
        return getLong2(PREF_GUIDE_CLEAN_SHOW_TIME, -1);
    }

    public static void setGuideSpeedShowTime(long pTime) {
        putLong(PREF_GUIDE_SPEED_SHOW_TIME, pTime);
    }

    public static long getGuideSpeedShowTime() {
        return getLong2(PREF_GUIDE_SPEED_SHOW_TIME, -1);
    }

    public static void setGuideThemeShowTime(long pTime) {
        putLong(PREF_GUIDE_THEME_SHOW_TIME, pTime);
    }

    public static long getGuideThemeShowTime() {
        return getLong2(PREF_GUIDE_THEME_SHOW_TIME, -1);
    }

    public static long getLastCheckUpdateTime() {
        // Returns 0 before the first setLastCheckUpdateTime.
        return getLong2(PREF_LAST_CHECK_UPDATE_TIME, 0);
    }

    public static void setLastCheckUpdateTime(long pTime) {
        putLong(PREF_LAST_CHECK_UPDATE_TIME, pTime);
    }

    public static void setCurrentWallpaper(String pPath) {
        putString(PREF_KEY_CURRENT_WALLPAPER, pPath);
    }

    public static String getCurrentWallpaper() {
        // Returns an empty string, not null, when no wallpaper path has been stored.
        return getString3(PREF_KEY_CURRENT_WALLPAPER, "");
    }

    public static void setCurrCityName(String name) {
        putString(PREF_CURR_CITY_NAME, name);
    }

    private static String getCurrCityName() {
        // The fallback city name comes from a string resource loaded through the application
        // instance, so that instance must already exist. This method is private and is reached
        // only through the fallback in getSelectedWeatherCities.
        return getString3(PREF_CURR_CITY_NAME, LauncherApplication.getInstance().getString(R.string.default_city_name));
    }

    public static void setCurrCityLongitude(String pLongitude) {
        putString(PREF_CURR_CITY_LONGITUDE, pLongitude);
    }

    public static String getCurrCityLongitude() {
        // Coordinates are kept as strings. Until setCurrCityLongitude runs, the resource default
        // is returned, which again requires the application instance.
        return getString3(PREF_CURR_CITY_LONGITUDE, LauncherApplication.getInstance().getString(R.string.default_city_longitude));
    }

    public static void setCurrCityLatitude(String pLatitude) {
        putString(PREF_CURR_CITY_LATITUDE, pLatitude);
    }

    public static String getCurrCityLatitude() {
        return getString3(PREF_CURR_CITY_LATITUDE, LauncherApplication.getInstance().getString(R.string.default_city_latitude));
    }

    public static void markLocationPermissionGranted() {
        // Only ever stores true, and nothing in this class clears it. Once marked,
        // isLocationPermissionGranted stays true.
        putBoolean(PREF_GET_LOCATION_PERMISSION, true);
    }

    public static boolean isLocationPermissionGranted() {
        return getBoolean2(PREF_GET_LOCATION_PERMISSION, false);
    }

    public static void setLoadDefaultFavorites(boolean isLoadDefaultFavorites) {
        putBoolean(PREF_LOAD_DEFAULT_FAVORITES, isLoadDefaultFavorites);
    }

    public static boolean isLoadDefaultFavorites() {
        return getBoolean2(PREF_LOAD_DEFAULT_FAVORITES, false);
    }

    public static void setSearchEngine(int engineType) {
        putInt(PREF_SEARCH_ENGINE, engineType);
    }

    public static int getSearchEngine() {
        // Returns engine type 0 until setSearchEngine stores another value.
        return getInt2(PREF_SEARCH_ENGINE, 0);
    }

    public static void setSearchWidget(boolean isShow) {
        // This class has no reader for this flag; the SEARCH_WIDGET key constant is public.
        putBoolean(SEARCH_WIDGET, isShow);
    }

    public static void setSearchShowSuggestions(boolean isShow) {
        putBoolean(SEARCH_SHOW_SUGGESTIONS, isShow);
    }

    public static boolean isSearchShowSuggestions() {
        // Suggestions, history, trending words and apps each default to shown (true) until the
        // matching setter stores false.
        return getBoolean2(SEARCH_SHOW_SUGGESTIONS, true);
    }

    public static void setSearchShowHistory(boolean isShow) {
        putBoolean(SEARCH_SHOW_HISTORY, isShow);
    }

    public static boolean isSearchShowHistory() {
        return getBoolean2(SEARCH_SHOW_HISTORY, true);
    }

    public static void setSearchShowTrendingWords(boolean isShow) {
        putBoolean(SEARCH_SHOW_TRENDING_WORDS, isShow);
    }

    public static boolean isSearchShowTrendingWords() {
        return getBoolean2(SEARCH_SHOW_TRENDING_WORDS, true);
    }

    public static void setSearchApps(boolean isShow) {
        putBoolean(SEARCH_APPS, isShow);
    }

    public static boolean isSearchApps() {
        return getBoolean2(SEARCH_APPS, true);
    }

    public static void setSelectedWeatherCities(ArrayList<CityResponse.CityResult> weatherCityList) {
        // serializeNulls makes Gson write null fields as explicit JSON nulls instead of leaving
        // them out.
        Gson gson = new GsonBuilder().serializeNulls().create();
        putString(PREF_SELECT_WEATHER_CITY_LIST, gson.toJson(weatherCityList));
    }

    public static ArrayList<CityResponse.CityResult> getSelectedWeatherCities() {
        Gson gson = new GsonBuilder().serializeNulls().create();
        Type type = new TypeToken<List<CityResponse.CityResult>>() {
        }.getType();

        // When no list has been stored, the default empty string parses to null, and that null
        // reaches the check below.
        List<CityResponse.CityResult> cityList = gson.fromJson(getString3(PREF_SELECT_WEATHER_CITY_LIST, ""), type);

        // 没有已选城市时, 以当前城市作为默认
        if (ValueChecks.isEmpty(cityList)) {
            // The fallback holds one city of type 0 (the current location) keyed by the current
            // city name. It is rebuilt on every call and never written back, so the stored entry
            // stays empty until setSelectedWeatherCities runs.
            CityResponse.CityResult cityResult = new CityResponse.CityResult();
            cityResult.type = 0;
            cityResult.key = getCurrCityName();
            cityList = new ArrayList<>();
            cityList.add(cityResult);
        }
        // The cast holds because Gson builds an ArrayList for a List target type, and the fallback
        // is also an ArrayList.
        return (ArrayList<CityResponse.CityResult>) cityList;
    }

    public static void setTempUnitFahrenheit(boolean pIsFahrenheit) {
        putBoolean(PREF_TEMP_UNIT_IS_FAHRENHEIT, pIsFahrenheit);
    }

    public static boolean isTempUnitFahrenheit() {
        // Defaults to true, so temperatures read as Fahrenheit until setTempUnitFahrenheit(false)
        // is stored.
        return getBoolean2(PREF_TEMP_UNIT_IS_FAHRENHEIT, true);
    }

    public static void setWeatherData(WeatherResponse pResponse) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        putString(PREF_WEATHER_DATA, gson.toJson(pResponse));
    }

    public static WeatherResponse getWeatherData() {
        Gson gson = new GsonBuilder().serializeNulls().create();
        // With nothing stored, Gson parses the empty default to null, so callers must handle a
        // null WeatherResponse.
        return gson.fromJson(getString3(PREF_WEATHER_DATA, ""), new TypeToken<WeatherResponse>() {
        }.getType());
    }

    public static void setHotWords(ArrayList<String> pHotWords) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        putString(PREF_HOT_WORDS, gson.toJson(pHotWords));
    }

    public static ArrayList<String> getHotWords() {
        Gson gson = new GsonBuilder().serializeNulls().create();
        Type type = new TypeToken<List<String>>() {
        }.getType();

        List<String> list = gson.fromJson(getString3(PREF_HOT_WORDS, ""), type);
        // A null parse becomes a new empty ArrayList, so callers always get a list. Changes to
        // that list are not saved until setHotWords is called.
        return list == null ? new ArrayList<String>() : (ArrayList<String>) list;
    }

    public static void setAskHotWords(ArrayList<HotWord> pHotWords) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        putString(PREF_ASK_HOT_WORDS, gson.toJson(pHotWords));
    }

    public static ArrayList<HotWord> getAskHotWords() {
        Gson gson = new GsonBuilder().serializeNulls().create();
        Type type = new TypeToken<List<HotWord>>() {
        }.getType();

        List<HotWord> list = gson.fromJson(getString3(PREF_ASK_HOT_WORDS, ""), type);
        // Same null-to-empty-list rule as getHotWords, here applied to HotWord entries.
        return list == null ? new ArrayList<HotWord>() : (ArrayList<HotWord>) list;
    }

    public static void setSearchHistories(ArrayList<HistoryModel> pModels) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        if (pModels == null) {
            // A null argument clears the entry to empty text, which getSearchHistories then parses
            // back to null.
            putString(SEARCH_HISTORYS, "");
        } else {
            putString(SEARCH_HISTORYS, gson.toJson(pModels));
        }
    }

    public static ArrayList<HistoryModel> getSearchHistories() {
        Gson gson = new GsonBuilder().serializeNulls().create();
        Type type = new TypeToken<List<HistoryModel>>() {
        }.getType();

        List<HistoryModel> list = gson.fromJson(getString3(SEARCH_HISTORYS, ""), type);
        // No null guard here, unlike getHotWords. The method returns null when nothing is stored
        // or after setSearchHistories(null).
        return (ArrayList<HistoryModel>) list;
    }

    public static int getVersionCode() {
        // Returns 0 until setVersionCode has run at least once.
        return getInt2(PREF_VERSION_CODE, 0);
    }

    public static void setVersionCode() {
        // Always writes the fixed value 21, whatever the caller's context.
        putInt(PREF_VERSION_CODE, 21);
    }

    public static void setEmojiAnim() {
        putBoolean(EMOJI_ANIM, true);
    }

    public static boolean isEmojiAnim() {
        return getBoolean2(EMOJI_ANIM, false);
    }

    /**
     * Prepends one emoji to the stored list. It loads the list from the store twice, adds the new
     * entry at the front, then writes the whole list back. The list keeps growing and holds no
     * duplicate check, so saving the same emoji twice stores it twice.
     */
    public static void setLocalEmojiList(EmojiSortModel emoji) {
        ArrayList<EmojiSortModel> list = new ArrayList<>();
        if (getLocalEmojiList() != null) {
            list = getLocalEmojiList();
        }
        // Inserting at index 0 keeps the newest entry first. For example, saving A and then B
        // leaves the stored list as [B, A].
        list.add(0, emoji);
        Gson gson = new GsonBuilder().serializeNulls().create();
        if (list == null) {
            putString(LOCAL_EMOJI_LIST, "");
        } else {
            putString(LOCAL_EMOJI_LIST, gson.toJson(list));
        }
    }

    public static ArrayList<EmojiSortModel> getLocalEmojiList() {
        Gson gson = new GsonBuilder().serializeNulls().create();
        Type type = new TypeToken<ArrayList<EmojiSortModel>>() {
        }.getType();
        String data = getString3(LOCAL_EMOJI_LIST, "");
        // Empty text is checked before parsing, so a missing entry gives a new empty list rather
        // than null.
        return data.isEmpty() ? new ArrayList<EmojiSortModel>() : (ArrayList<EmojiSortModel>) gson.fromJson(data, type);
    }

    public static boolean isRecallUser() {
        return getBoolean2(PREF_RECALL_USER, true);
    }

    public static void clearRecallUser() {
        putBoolean(PREF_RECALL_USER, false);
    }

    public static int getCleanLastPercent() {
        return getInt2(KEY_CLEAN_LAST_PERCENT, 55);
    }

    public static void setCleanLastPercent(int i) {
        putInt(KEY_CLEAN_LAST_PERCENT, i);
    }

    public static ArrayList<EmojiModel> getPrefs() {
        Gson gson = new GsonBuilder().serializeNulls().create();
        Type type = new TypeToken<List<EmojiModel>>() {
        }.getType();
        // Reads the recent-emoji entry that setRecentEmoji writes. There is no fallback, so it
        // returns null until a list has been saved.
        return (ArrayList<EmojiModel>) gson.fromJson(getString3(PREF_KEY_RECENT_EMOJI, ""), type);
    }

    public static void setRecentEmoji(ArrayList<EmojiModel> pModels) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        putString(PREF_KEY_RECENT_EMOJI, gson.toJson(pModels));
    }

    public static void setWallpaperTabIndex(int index) {
        putInt(PREF_KEY_LAST_TIME_WALLPAPER_TAB_INDEX, index);
    }

    public static int getWallpaperTabIndex() {
        // Both wallpaper index getters return -1 while no position has been saved.
        return getInt2(PREF_KEY_LAST_TIME_WALLPAPER_TAB_INDEX, -1);
    }

    public static void setWallpaperRecycleIndex(int index) {
        putInt(PREF_KEY_LAST_TIME_WALLPAPER_RECYCLE_INDEX, index);
    }

    public static int getWallpaperRecycleIndex() {
        return getInt2(PREF_KEY_LAST_TIME_WALLPAPER_RECYCLE_INDEX, -1);
    }

    public static void setWallpaperFrom(int index) {
        putInt(PREF_KEY_WALLPAPER_FROM, index);
    }

    public static int getWallpaperFrom() {
        // Returns source 0 until setWallpaperFrom stores another value.
        return getInt2(PREF_KEY_WALLPAPER_FROM, 0);
    }

    public static void setCleanLastTime(long time) {
        // This class has no reader for this time.
        putLong(CLEAN_LAST_TIME, time);
    }

    public static void setThemePackage(ThemeModel themeModel) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        putString(THEME_CURRENT_PACKAGE, gson.toJson(themeModel));
    }

    public static ThemeModel getThemePackage() {
        String json = getString3(THEME_CURRENT_PACKAGE, "");
        Gson gson = new GsonBuilder().serializeNulls().create();
        Type type = new TypeToken<ThemeModel>() {
        }.getType();
        // TextUtils.isEmpty treats null and "" the same way, so a missing entry returns a new
        // default ThemeModel rather than null.
        return TextUtils.isEmpty(json) ? new ThemeModel() : (ThemeModel) gson.fromJson(json, type);
    }

    public static void setThemeIconPackage(ComponentIconMap iconMap) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        putString(THEME_CURRENT_ICON_PACKAGE, gson.toJson(iconMap));
    }

    public static ComponentIconMap getThemeIconPackage() {
        String json = getString3(THEME_CURRENT_ICON_PACKAGE, "");
        Gson gson = new GsonBuilder().serializeNulls().create();
        Type type = new TypeToken<ComponentIconMap>() {
        }.getType();
        // Same rule as getThemePackage: with nothing stored, the method returns a new empty
        // ComponentIconMap.
        return TextUtils.isEmpty(json) ? new ComponentIconMap() : (ComponentIconMap) gson.fromJson(json, type);
    }

    public static void setMediaSource(String pPath) {
        // This class has no reader for this entry.
        putString(MEDIA_SOURCE, pPath);
    }

    public static void setAfFb(boolean isFb) {
        // This class has no reader for this flag; the AF_IS_FB key constant is public.
        putBoolean(AF_IS_FB, isFb);
    }

    public static void setAdsConfig(AdsConfigModel models) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        putString(PREF_KEY_ADS_CONFIG, gson.toJson(models));
    }

    @NonNull
    public static AdsConfigModel getAdsConfig() {
        Gson gson = new GsonBuilder().serializeNulls().create();
        Type type = new TypeToken<AdsConfigModel>() {
        }.getType();
        // When nothing is stored, this parse returns null, and the next step replaces that null.
        AdsConfigModel model = gson.fromJson(getString3(PREF_KEY_ADS_CONFIG, ""), type);
        // This fallback is what makes the @NonNull promise on the method hold.
        if (model == null) {
            model = new AdsConfigModel();
        }
        return model;
    }

    public static void setUpdateConfig(UpdateModel models) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        putString(PREF_KEY_UPDATE_CONFIG, gson.toJson(models));
    }

    public static UpdateModel getUpdateConfig() {
        Gson gson = new GsonBuilder().serializeNulls().create();
        Type type = new TypeToken<UpdateModel>() {
        }.getType();
        // Unlike getAdsConfig there is no fallback, so the result is null until setUpdateConfig
        // has stored a model.
        return gson.fromJson(getString3(PREF_KEY_UPDATE_CONFIG, ""), type);
    }

    public static long getDailyOpenTime() {
        return getLong2(PREF_KEY_DAILY_OPEN_TIME, 0);
    }

    public static void setDailyOpenTime(long pTime) {
        putLong(PREF_KEY_DAILY_OPEN_TIME, pTime);
    }

    public static boolean isToolOpen() {
        // Defaults to true, so the tool counts as open until setToolOpen(false) is stored.
        return getBoolean2(PREF_KEY_IS_OPEN_TOOL, true);
    }

    public static void setToolOpen(boolean isToolOpen) {
        putBoolean(PREF_KEY_IS_OPEN_TOOL, isToolOpen);
    }

    public static boolean isCheckAgainGuide() {
        // Returns false until setCheckAgainGuide(true) is stored.
        return getBoolean2(PREF_KEY_CHECK_AGAIN_GUIDE, false);
    }

    public static void setCheckAgainGuide(boolean pShow) {
        putBoolean(PREF_KEY_CHECK_AGAIN_GUIDE, pShow);
    }

    public static long getDayFirstOpenTime() {
        // The key is written inline rather than as a constant. This getter and setDayFirstOpenTime
        // must keep exactly the same string, or each will use a separate entry.
        return getLong2("PREF_DAY_FIRST_OPEN_TIME", 0);
    }

    public static void setDayFirstOpenTime(long pTime) {
        putLong("PREF_DAY_FIRST_OPEN_TIME", pTime);
    }

    /**
     * The workspace page effect chosen in the effect sheet; 0 until one has been chosen.
     */
    public static int getEffectType(Context context) {
        return getInt2(PREF_EFFECT_TYPE, 0);
    }

    public static void setEffectType(Context context, int effectType) {
        putInt(PREF_EFFECT_TYPE, effectType);
    }

    /**
     * Stores the icon picked for a component key as "packageName/iconResId", the icon pack's
     * package and the drawable id inside it.
     */
    public static void applyIcon(Context context, String key, String packageName, int iconResId) {
        // For example, applyIcon(ctx, "k", "p", 5) stores "p/5" under "PREF_CUSTOM_ICON_k".
        // Calling it again for the same key replaces the earlier pick.
        putString(PREF_CUSTOM_ICON_PREFIX + key, packageName + "/" + iconResId);
    }

    /**
     * The icon stored by applyIcon for the component key, as "packageName/iconResId", or null
     * when none was picked.
     */
    public static String getAppliedIcon(Context context, String key) {
        return getString3(PREF_CUSTOM_ICON_PREFIX + key, null);
    }

    public static void setSpeedGuideClicked(boolean clicked) {
        // This class has no reader for this flag.
        putBoolean(PREF_SPEED_GUIDE_CLICKED, clicked);
    }
}
