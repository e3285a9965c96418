/*
 * Robolectric tests for DesktopSearchWebActivity. The first starts it with a "url" extra and
 * checks that the web view loads that address and the title text shows it, then feeds a second
 * address through the web view client and checks that both follow it. The second taps the close
 * view and checks that the activity finishes.
 */
package home.emoji.themes.wallpapers.funny.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DesktopSearchWebActivityTest {

    @Test
    public void showsThePageOfItsUrlExtraAndFollowsLinksInside() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DesktopSearchWebActivity.class)
                .putExtra("url", "https://example.com/a");
        DesktopSearchWebActivity activity =
                Robolectric.buildActivity(DesktopSearchWebActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.my_web);
        TextView title = activity.findViewById(R.id.tv_title);

        assertEquals("https://example.com/a", shadowOf(webView).getLastLoadedUrl());
        assertEquals("https://example.com/a", title.getText().toString());

        // Calls the installed client the way the web view would for a link inside the page; the
        // checks that follow need the activity to load the link itself and to retitle the page.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/b");
        assertEquals("https://example.com/b", shadowOf(webView).getLastLoadedUrl());
        assertEquals("https://example.com/b", title.getText().toString());
    }

    @Test
    public void closeButtonInTheTopRowTakesATapAndCloses() {
        // Built without an intent, so no url extra is present; the close view must still work with
        // no page loaded.
        DesktopSearchWebActivity activity = Robolectric.buildActivity(DesktopSearchWebActivity.class).setup().get();
        Taps.tap(activity, R.id.iv_close);
        assertTrue(activity.isFinishing());
    }
}
