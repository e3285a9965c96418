/*
 * Checks the app's network service against a local content server, which ContentServer starts
 * before each test and whose base URL it returns. Each service call returns an observable that the
 * tests read with blockingFirst, so an assertion only runs after the server has answered and the
 * body has been parsed into the model classes. The second test stops the server to reach the error
 * consumer. It restarts the server in a finally block so the server is running again afterwards.
 */
package home.emoji.themes.wallpapers.funny.data.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import home.emoji.themes.wallpapers.funny.base.rx.ErrorConsumer;
import home.emoji.themes.wallpapers.funny.base.rx.ValueConsumer;
import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiCategoryLists;
import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiModel;
import home.emoji.themes.wallpapers.funny.data.model.diy.ThemeModel;
import home.emoji.themes.wallpapers.funny.data.model.diy.WallpaperModel;
import home.emoji.themes.wallpapers.funny.data.network.response.ApiResponse;
import home.emoji.themes.wallpapers.funny.data.network.response.WallpaperSortResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ContentServer;

/**
 * The app loads its content through its own ServerClient from the content server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerClientTest {
    /**
     * Base URL of the running content server; image URLs in responses are expected to start with
     * it.
     */
    private String baseUrl;

    @Before
    public void startServer() {
        baseUrl = ContentServer.start();
    }

    @Test
    public void eachCallReturnsTheParsedModelsPageByPage() {
        // The service is taken from the client's holder singleton rather than built here.
        ServerService service = ServerClient.ServerClientHolder.INSTANCE.service;

        // With 2 as the page size, page 1 holds themes 1 and 2 and page 3 holds only theme 5,
        // while page 4 is empty. A short last page and a page past the end therefore both parse
        // without error.
        assertEquals("[1, 2]", themeIds(service.getThemeList(1, 2).blockingFirst().themes));
        assertEquals("[5]", themeIds(service.getThemeList(3, 2).blockingFirst().themes));
        assertTrue(service.getThemeList(4, 2).blockingFirst().themes.isEmpty());
        assertEquals("[1, 3]", themeIds(service.getThemeRecommendList().blockingFirst().themes));

        WallpaperSortResponse sorts = service.getWallpaperSorts().blockingFirst();
        assertEquals(4, sorts.wallpaperSorts.size());
        assertEquals("Nature", sorts.wallpaperSorts.get(0).title);
        // Page 2 of size 3 in the first sort holds two wallpapers, the first of them the fourth
        // one. Its image URL is absolute on the test server.
        List<WallpaperModel> wallpapers = service.getWallpaperList(sorts.wallpaperSorts.get(0).wallpaperCatId, 2, 3).blockingFirst().wallpapers;
        assertEquals(2, wallpapers.size());
        assertEquals(baseUrl + "images/wallpaper_4.png", wallpapers.get(0).imageUrl);
        assertEquals(3, service.getWallpaperList(2, 1, 20).blockingFirst().wallpapers.size());

        List<EmojiModel> emojis = service.getEmojiList(2, 1, 2).blockingFirst().emojis;
        assertEquals(2001, emojis.get(0).emojiId);
        assertEquals(2, emojis.size());
        assertEquals(3, service.getEmojiSortsV2().blockingFirst().data.category1.size());
        // The more-emoji call returns several category lists in one response; page 2 of size 2
        // leaves a single entry in the second category.
        EmojiCategoryLists more = service.getMoreEmojiList(2, 1, 2).blockingFirst().data;
        assertEquals(4, more.category2.get(0).emojiSortId);
        assertEquals(8, more.category3.get(1).emojiSortId);
        assertEquals(1, service.getMoreEmojiList(2, 2, 2).blockingFirst().data.category2.size());
        ApiResponse<?> recommended = service.getRecommendEmoji().blockingFirst();
        assertTrue(recommended.isSuccess());
        assertNotNull(service.getEmojiSorts().blockingFirst());

        assertTrue(service.getHotWords().blockingFirst().hotWords.contains("weather today"));
        assertEquals("Funny cats", service.getHotWordModel().blockingFirst().hotWordModel.hotWords.get(0).title);
        assertEquals(20, service.getAdsConfig(2).blockingFirst().adsConfig.openAppAdFrequency);
        assertEquals(21, service.getUpdateConfig().blockingFirst().model.latestVersion);

        // The fallback client takes a complete URL rather than a path, so the suggestion request
        // is pointed at the test server's endpoint, and the body comes back as raw text. The body
        // is also the assertion message, so a failure shows what arrived.
        String suggestions = FallbackServerClient.FallbackServerClientHolder.INSTANCE.service
                .getSearchSuggestions(baseUrl + "complete/search?output=toolbar&hl=en&q=WEA").blockingFirst();
        assertTrue(suggestions, suggestions.contains("<suggestion data=\"weather today\"/>"));
    }

    @Test
    public void callToUnreachableServerReachesErrorPath() {
        final AtomicReference<Throwable> error = new AtomicReference<>();
        final AtomicReference<Object> value = new AtomicReference<>();
        ContentServer.stop();
        try {
            // Each consumer records what it is called with. With the server down, the error side
            // is expected to be hit and no response recorded.
            ServerClient.ServerClientHolder.INSTANCE.service.getWallpaperSorts().subscribe(
                    new ValueConsumer<WallpaperSortResponse>() {
                        @Override
                        public void accept(WallpaperSortResponse response) {
                            value.set(response);
                        }
                    }, new ErrorConsumer() {
                        @Override
                        public void accept(Throwable throwable) {
                            error.set(throwable);
                        }
                    });
        } finally {
            // Restarting in finally keeps the server up afterwards, even if subscribing throws.
            ContentServer.start();
        }
        assertNotNull(error.get());
        assertEquals(null, value.get());
    }

    /**
     * Collects theme ids in list order into a string such as [1, 2], so a whole page compares as
     * one value.
     */
    private static String themeIds(ArrayList<ThemeModel> themes) {
        List<Integer> ids = new ArrayList<>();
        for (ThemeModel theme : themes) {
            ids.add(theme.themeId);
        }
        return ids.toString();
    }
}
