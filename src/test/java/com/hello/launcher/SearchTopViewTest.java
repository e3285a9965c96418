/*
 * Robolectric test that starts a local content server and waits until the launcher has fetched and
 * stored hot words and ask words. It then checks the search bar's hint and its go button. Hiding
 * and showing the bar makes it take a new hint from the stored ask words, and clicking go starts
 * desktop search with the shown text.
 */
package com.hello.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.apps.nexuslauncher.HelloLauncherActivity;

import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.search.DesktopSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stubs.server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTopViewTest {

    @Before
    public void server() {
        // Started before each test, so the launcher's fetch at start has a server to reach.
        ContentServer.start();
    }

    @Test
    public void searchBarShowsTheServersHotWordsInTurnAndOpensDesktopSearch() throws Exception {
        HelloLauncherActivity launcher = Robolectric.setupActivity(HelloLauncherActivity.class);
        SearchTopView bar = launcher.findViewById(R.id.search_bar_container);
        assertTrue(bar.isShown());
        // Polls up to 250 times, 20 ms apart (about five seconds), and idles the main looper so
        // callbacks of the fetch run. It stops once both lists are stored and the hot words list
        // is not empty.
        for (int i = 0; i < 250 && (AppSettings.getAskHotWords() == null || AppSettings.getHotWords() == null
                || AppSettings.getHotWords().isEmpty()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An extra wait and idle, so work posted after the last list was stored also runs.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, AppSettings.getHotWords().size());
        assertEquals(3, AppSettings.getAskHotWords().size());

        // each time the bar shows again, its hint is one of the stored words, ask words first
        TextView hint = bar.findViewById(R.id.tv_search);
        List<String> askTitles = Arrays.asList("Funny cats", "Weather today", "Weekend movies");
        // The change from INVISIBLE to VISIBLE is what makes the bar pick its next hint.
        bar.setVisibility(android.view.View.INVISIBLE);
        bar.setVisibility(android.view.View.VISIBLE);
        // The hint text is passed as the failure message, so a wrong word shows up in the report.
        assertTrue(hint.getText().toString(), askTitles.contains(hint.getText().toString()));

        // the go button opens desktop search with the shown words
        bar.findViewById(R.id.iv_goto).performClick();
        Intent search = shadowOf(launcher).getNextStartedActivity();
        assertEquals(DesktopSearchActivity.class.getName(), search.getComponent().getClassName());
        // The go button passes the same text the hint shows, under EXTRA_SEARCH_TEXT.
        assertEquals(hint.getText().toString(), search.getStringExtra("EXTRA_SEARCH_TEXT"));
    }
}
