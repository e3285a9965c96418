package home.emoji.themes.wallpapers.funny.data.network;

import a.b.i_2;

import d.c.f;
import d.c.t;
import d.c.x;

import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiCategoryLists;
import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiSortGroup;
import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiSortModel;
import home.emoji.themes.wallpapers.funny.data.model.hotwords.ContentHotWordsResponse;
import home.emoji.themes.wallpapers.funny.data.network.response.AdsConfigResponse;
import home.emoji.themes.wallpapers.funny.data.network.response.ApiResponse;
import home.emoji.themes.wallpapers.funny.data.network.response.EmojiResponse;
import home.emoji.themes.wallpapers.funny.data.network.response.HotWordsResponse;
import home.emoji.themes.wallpapers.funny.data.network.response.ThemeResponse;
import home.emoji.themes.wallpapers.funny.data.network.response.UpdateResponse;
import home.emoji.themes.wallpapers.funny.data.network.response.WallpaperResponse;
import home.emoji.themes.wallpapers.funny.data.network.response.WallpaperSortResponse;
import home.emoji.themes.wallpapers.funny.weather.model.CityResponse;
import home.emoji.themes.wallpapers.funny.weather.model.WeatherResponse;

/**
 * Relative paths resolve against the base URL set in ServerClient and FallbackServerClient. Paging
 * methods take page and page_size from the caller.
 */
public interface ServerService {

    @f(a = "/api/hellolauncher/upgrade")
    i_2<UpdateResponse> getUpdateConfig();

    /**
     * No fixed path is given. The caller passes the whole target as url, and the response body
     * comes back as a String.
     */
    @f
    i_2<String> getSearchSuggestions(@x String url);

    /**
     * em_cat_id takes an EmojiSortModel.emojiSortId value.
     */
    @f(a = "/sl/emoji_list")
    i_2<EmojiResponse> getEmojiList(@t(a = "em_cat_id") int emojiSortId,
                                    @t(a = "page") int page,
                                    @t(a = "page_size") int pageSize);

    @f(a = "/sl/wallpaper_list")
    i_2<WallpaperResponse> getWallpaperList(@t(a = "wp_cat_id") int wallpaperSortId,
                                            @t(a = "page") int page,
                                            @t(a = "page_size") int pageSize);

    @f(a = "/sl/theme_list")
    i_2<ThemeResponse> getThemeList(@t(a = "page") int page,
                                    @t(a = "page_size") int pageSize);

    @f(a = "/sl/hot_words")
    i_2<HotWordsResponse> getHotWords();

    /**
     * ad_type is passed through as an int with no range check here.
     */
    @f(a = "/sl/ads_conf")
    i_2<AdsConfigResponse> getAdsConfig(@t(a = "ad_type") int adsType);

    @f(a = "/sl/theme_recommend_list")
    i_2<ThemeResponse> getThemeRecommendList();

    /**
     * Like getSearchSuggestions, this call takes its full target from url.
     */
    @f
    i_2<CityResponse> getSearchWeatherCity(@x String url);

    @f(a = "/sl/emoji_recommend_cat ")
    i_2<ApiResponse<EmojiSortModel>> getRecommendEmoji();

    @f
    i_2<WeatherResponse> getSearchWeather(@x String url);

    @f(a = "contents/hotwords")
    i_2<ContentHotWordsResponse> getHotWordModel();

    @f(a = "/sl/emoji_cat_list")
    i_2<Object> getEmojiSorts();

    /**
     * This shares a path with getMoreEmojiList. This call sends no query and reads the cat_1
     * group, while the other adds cat_type and paging and reads the cat_2 and cat_3 lists.
     */
    @f(a = "/sl/emoji_cat_list/new")
    i_2<ApiResponse<EmojiSortGroup>> getEmojiSortsV2();

    @f(a = "/sl/emoji_cat_list/new")
    i_2<ApiResponse<EmojiCategoryLists>> getMoreEmojiList(@t(a = "cat_type") int catType,
                                                          @t(a = "page") int page,
                                                          @t(a = "page_size") int pageSize);

    @f(a = "/sl/wallpaper_cat_list")
    i_2<WallpaperSortResponse> getWallpaperSorts();


}
