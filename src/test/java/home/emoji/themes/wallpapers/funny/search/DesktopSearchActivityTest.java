/*
 * Drives the desktop search screen and its settings screen under Robolectric against the local
 * content server, which is started once for the whole class. open builds the activity and advances
 * the main looper one second, by which time the lists and field listeners exist. waitFor polls for
 * conditions that depend on work off the main thread. History, hot words and the engine choice are
 * stored through AppSettings before opening. Each test then checks the page the web view loaded,
 * the activity started or what AppSettings holds afterwards.
 */
package home.emoji.themes.wallpapers.funny.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.Taps;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.search.model.HistoryModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import stubs.server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class DesktopSearchActivityTest {

    @BeforeClass
    public static void startServer() {
        ContentServer.start();
    }

    private static DesktopSearchActivity open() {
        DesktopSearchActivity activity = Robolectric.buildActivity(DesktopSearchActivity.class).setup().get();
        // The lists and the field listeners are set up one second after start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /**
     * Polls up to 250 times, idling the main looper and then sleeping 20 ms, about five seconds in
     * all. It returns without failing on timeout and leaves that to the assertions.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Stores the given queries, in order, as the saved search history.
     */
    private static void history(String... queries) {
        ArrayList<HistoryModel> list = new ArrayList<>();
        for (String query : queries) {
            HistoryModel model = new HistoryModel();
            model.historyStr = query;
            list.add(model);
        }
        AppSettings.setSearchHistories(list);
    }

    @Test
    public void typingShowsSuggestionsAndAppsAndSubmittingLoadsTheEnginePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A launcher activity labelled Weather Maps is registered so that typing weather matches
        // exactly one installed app.
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "com.example.maps";
        maps.activityInfo.name = "com.example.maps.Main";
        maps.activityInfo.applicationInfo = new ApplicationInfo();
        maps.activityInfo.applicationInfo.packageName = "com.example.maps";
        maps.activityInfo.applicationInfo.nonLocalizedLabel = "Weather Maps";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), maps);
        // Engine setting 1; the submit step below expects that engine's search URL with q=weather.
        AppSettings.setSearchEngine(1);

        final DesktopSearchActivity activity = open();
        // The test waits until the installed-app list is filled before typing, so the app match
        // can be found.
        waitFor(() -> !activity.installedApps.isEmpty());
        EditText field = activity.findViewById(R.id.edit_desktop_search);
        field.setText("weather");
        // Suggestions come from the server, so the test waits for their row to become visible.
        waitFor(() -> activity.findViewById(R.id.ll_suggestions).getVisibility() == View.VISIBLE);

        // The content server suggests its hot words that contain the text.
        assertEquals("weather today", activity.suggestions.get(0).historyStr);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_apps).getVisibility());
        RecyclerView apps = activity.findViewById(R.id.rv_apps);
        assertEquals(1, apps.getAdapter().getItemCount());
        // The matched app's cell is laid out with a height.
        assertTrue(apps.getChildAt(0).getHeight() > 0);

        // Submitting loads the engine URL built from the text and stores the query first in the
        // history.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        WebView web = activity.findViewById(R.id.my_web);
        assertEquals("https://www.google.com/search?q=weather", shadowOf(web).getLastLoadedUrl());
        assertEquals("weather", AppSettings.getSearchHistories().get(0).historyStr);
    }

    @Test
    public void historyItemRunsItsQueryAgainAndClearingEmptiesIt() {
        // Two stored queries and engine setting 2; with history shown, the history row is visible
        // on opening.
        history("cats", "dogs");
        AppSettings.setSearchEngine(2);
        DesktopSearchActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_history).getVisibility());

        // Item 1 is dogs; running it loads the engine-2 URL and moves dogs to the front of the
        // history.
        activity.onItemClick(1);
        WebView web = activity.findViewById(R.id.my_web);
        assertEquals("https://search.yahoo.com/search?p=dogs", shadowOf(web).getLastLoadedUrl());
        assertEquals("dogs", activity.history.get(0).historyStr);

        // Clearing is checked after two simulated seconds and after the activity is finished. By
        // then both the in-memory list and the stored history are empty.
        activity.findViewById(R.id.iv_clear_history).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.finish();
        assertTrue(activity.history.isEmpty());
        assertTrue(AppSettings.getSearchHistories().isEmpty());
    }

    @Test
    public void trendingWordsFromTheServerShowAndRunOnTap() throws Exception {
        // Two stored hot words and engine setting 0; the list shows both, and tapping item 1
        // searches news.
        AppSettings.setHotWords(new ArrayList<>(Arrays.asList("funny cats", "news")));
        AppSettings.setSearchEngine(0);
        DesktopSearchActivity activity = open();
        RecyclerView words = activity.findViewById(R.id.rv_trending_words);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_trending_words).getVisibility());
        assertEquals(2, words.getAdapter().getItemCount());

        new TrendingWordsClickListener(activity).onItemClick(1);
        WebView web = activity.findViewById(R.id.my_web);
        assertEquals("https://www.ask.com/web?q=news", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void settingsSwitchesAreSavedAndChangeTheSearchScreen() {
        history("cats");
        DesktopSearchActivity search = open();
        DesktopSearchSettingsActivity settings =
                Robolectric.buildActivity(DesktopSearchSettingsActivity.class).setup().get();

        // The settings screen turns history off and picks engine setting 1. The search screen that
        // is already open hides its history row, and the settings screen marks that engine as
        // chosen.
        settings.findViewById(R.id.fl_search_setting_history).performClick();
        // Butter Knife takes one click per frame.
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.layout_search_engine_google).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(false, AppSettings.isSearchShowHistory());
        assertEquals(1, AppSettings.getSearchEngine());
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_search_engine_google).getVisibility());
    }

    @Test
    public void engineIconInTheTopRowTakesATapAndOpensTheSearchSettings() {
        DesktopSearchActivity activity = open();
        // Tapping the settings icon in the top row starts the search settings activity.
        Taps.tap(activity, R.id.iv_goto_setting);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DesktopSearchSettingsActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void copiedUrlOffersTheShortcutThatOpensIt() {
        // A URL on the clipboard makes the screen offer the shortcut. Tapping it starts the web
        // activity with that URL in the url extra and hides the shortcut.
        Application app = RuntimeEnvironment.getApplication();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", "https://example.com/news"));
        DesktopSearchActivity activity = open();
        View shortcut = activity.findViewById(R.id.ll_shear_plate);
        assertEquals(View.VISIBLE, shortcut.getVisibility());

        shortcut.performClick();
        // Butter Knife's click guard opens again on the next frame.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DesktopSearchWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://example.com/news", opened.getStringExtra("url"));
        assertEquals(View.GONE, shortcut.getVisibility());
    }
}
