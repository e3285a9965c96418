/*
 * Declares the HTTP GET endpoints the app calls through Retrofit; each returns an RxJava
 * Observable that performs the request when subscribed. Most paths begin with a slash, so Retrofit
 * resolves them against the host root of the base URL and drops any path it has. The hot words
 * content path has no slash and is appended to the base URL's path. Methods taking @Url fetch an
 * absolute address the caller supplies, and paged lists take page and page_size query parameters.
 */
package home.emoji.themes.wallpapers.funny.data.network;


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

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ServerService {

    @GET("/api/hellolauncher/upgrade")
    Observable<UpdateResponse> getUpdateConfig();

    /**
     * The caller passes the whole URL, which replaces the base URL for this request.
     */
    @GET
    Observable<String> getSearchSuggestions(@Url String url);

    @GET("/sl/emoji_list")
    Observable<EmojiResponse> getEmojiList(@Query("em_cat_id") int emojiSortId,
                                    @Query("page") int page,
                                    @Query("page_size") int pageSize);

    @GET("/sl/wallpaper_list")
    Observable<WallpaperResponse> getWallpaperList(@Query("wp_cat_id") int wallpaperSortId,
                                            @Query("page") int page,
                                            @Query("page_size") int pageSize);

    @GET("/sl/theme_list")
    Observable<ThemeResponse> getThemeList(@Query("page") int page,
                                    @Query("page_size") int pageSize);

    @GET("/sl/hot_words")
    Observable<HotWordsResponse> getHotWords();

    @GET("/sl/ads_conf")
    Observable<AdsConfigResponse> getAdsConfig(@Query("ad_type") int adsType);

    @GET("/sl/theme_recommend_list")
    Observable<ThemeResponse> getThemeRecommendList();

    @GET
    Observable<CityResponse> getSearchWeatherCity(@Url String url);

    @GET("/sl/emoji_recommend_cat")
    Observable<ApiResponse<EmojiSortModel>> getRecommendEmoji();

    @GET
    Observable<WeatherResponse> getSearchWeather(@Url String url);

    @GET("contents/hotwords")
    Observable<ContentHotWordsResponse> getHotWordModel();

    /**
     * Typed as Object, so the Gson client turns the body into generic maps and lists rather than a
     * model.
     */
    @GET("/sl/emoji_cat_list")
    Observable<Object> getEmojiSorts();

    /**
     * Same path as getMoreEmojiList, but it sends no query parameters and reads the rotating
     * images with the first category list.
     */
    @GET("/sl/emoji_cat_list/new")
    Observable<ApiResponse<EmojiSortGroup>> getEmojiSortsV2();

    /**
     * Shares the path of getEmojiSortsV2 but adds cat_type and paging, and reads the body into the
     * model that holds the cat_2 and cat_3 lists.
     */
    @GET("/sl/emoji_cat_list/new")
    Observable<ApiResponse<EmojiCategoryLists>> getMoreEmojiList(@Query("cat_type") int catType,
                                                          @Query("page") int page,
                                                          @Query("page_size") int pageSize);

    @GET("/sl/wallpaper_cat_list")
    Observable<WallpaperSortResponse> getWallpaperSorts();


}
