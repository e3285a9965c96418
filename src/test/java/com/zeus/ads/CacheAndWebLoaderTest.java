/*
 * Robolectric tests of an ads module's key-value storage and web loader. The storage test writes,
 * overwrites and removes keys in a table named by a subclass, reads them back as typed values with
 * defaults, and polls for a value written by putObject. The web loader test loads a page with a
 * timeout, checks the WebView settings, and checks that URL overrides reach handleUrl. It then
 * runs the clock to the timeout and checks the error report and that the client is removed. Last,
 * it checks that loads after destroy leave the last loaded URL unchanged.
 */
package com.zeus.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import com.zeus.ads.cache.CacheDatabase;
import com.zeus.ads.listener.LoadListener;
import com.zeus.ads.webview.BaseStorage;
import com.zeus.ads.webview.SafeWebView;
import com.zeus.ads.webview.WebLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CacheAndWebLoaderTest {

    /**
     * The table name is the only thing this storage subclass supplies.
     */
    static final class InfoStorage extends BaseStorage {
        @Override
        public String getTableName() {
            return "ad_info";
        }
    }

    @Before
    public void forgetTheDatabaseOfEarlierTests() throws Exception {
        // the database is a process-wide singleton; each test has its own application and files
        java.lang.reflect.Field instance = CacheDatabase.class.getDeclaredField("instance");
        // The field is private, so reflection sets it to null and no database from an earlier
        // test's application is reused.
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void storageKeepsTheLastValueAndForgetsRemovedKeys() throws Exception {
        InfoStorage storage = new InfoStorage();
        storage.init(RuntimeEnvironment.getApplication());
        storage.putString("count", "1");
        // The second put replaces the first, so count reads 7.
        storage.putString("count", "7");
        // Upper-case "TRUE" still reads as true.
        storage.putString("shown", "TRUE");
        // A value that is not a number gives back the default, 5.
        storage.putString("bad", "x1");
        assertEquals(7, storage.getInt("count", 0));
        assertTrue(storage.getBoolean("shown", false));
        assertEquals(5, storage.getInt("bad", 5));

        storage.remove("count");
        // A removed key gives back the default.
        assertEquals(-1, storage.getInt("count", -1));

        storage.putObject("loaded_at", 1234L);
        long deadline = System.currentTimeMillis() + 20000;
        // Polls every 20 ms for up to 20 seconds, until the value written by putObject can be
        // read.
        while (storage.getLong("loaded_at", 0) == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(1234L, storage.getLong("loaded_at", 0));
    }

    @Test
    public void webLoaderLoadsThePageAndReportsTheTimeout() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> handled = new ArrayList<>();
        final List<String> errors = new ArrayList<>();
        // An anonymous WebLoader that records each URL passed to handleUrl.
        WebLoader loader = new WebLoader() {
            @Override
            public void handleUrl(WebView webView, String url) {
                handled.add(url);
            }
        };
        SafeWebView webView = new SafeWebView(app);
        loader.load(webView, "https://example.org/ad", new LoadListener() {
            @Override
            public void onError(int errorCode, String url, String msg) {
                errors.add(errorCode + " " + url + " " + msg);
            }
        }, 3000);

        assertEquals("https://example.org/ad", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertFalse(webView.getSettings().getAllowFileAccess());
        // Calls the client's override directly, as the WebView would for a navigation, to check
        // that it reaches handleUrl.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.org/next");
        assertEquals("https://example.org/next", handled.get(0));

        // Advancing the main looper by the timeout fires the report, made of the error code, the
        // loaded URL and "Time Out".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("2 https://example.org/ad Time Out", errors.get(0));
        // After the timeout the loader clears the WebView client.
        assertNull(shadowOf(webView).getWebViewClient());

        loader.destroy();
        webView.loadUrl("https://example.org/late");
        // After destroy a new loadUrl does not change the last loaded URL.
        assertEquals("https://example.org/ad", shadowOf(webView).getLastLoadedUrl());
    }
}
