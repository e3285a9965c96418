/*
 * Opens the web screen with a URL in its "EXTRA_WEB_URL" extra and checks that the web view loaded
 * exactly that URL, as read from the shadow's record of the last load. It then checks that the
 * dark close icon finishes the activity.
 */
package home.emoji.themes.wallpapers.funny.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import home.emoji.themes.wallpapers.funny.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void showsThePageOfItsUrlExtraAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("EXTRA_WEB_URL", "https://example.com/page");
        // setup runs the lifecycle through create, start and resume, so the page load has already
        // been requested before the assert.
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, intent).setup();
        WebActivity activity = controller.get();

        WebView webView = activity.findViewById(R.id.browser_web);
        assertEquals("https://example.com/page", shadowOf(webView).getLastLoadedUrl());

        activity.findViewById(R.id.iv_close_dark).performClick();
        // Butter Knife's click guard opens again on the next frame.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
