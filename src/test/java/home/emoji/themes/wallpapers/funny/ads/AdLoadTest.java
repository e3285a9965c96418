/*
 * Checks both ad paths when no ad is served in the test environment. The first test loads a native
 * ad and an interstitial with listeners that record every callback into `heard`, idles the main
 * looper once, and expects exactly one error from each loader and no other callback; the native
 * manager then reports not ready and renders nothing into a card. The second test follows
 * InterstitialManager's per-placement entry in AdCache: a zero frequency creates none, a forced
 * request creates one that returns to idle after the failed load, and a later request reuses that
 * same object until removeAd drops it.
 */
package home.emoji.themes.wallpapers.funny.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class AdLoadTest {

    /**
     * Both listeners append here, so the expected order, native first, follows the order in which
     * the two failure callbacks arrive.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void nativeAndInterstitialLoadsEndInTheirFailurePath() {
        Application app = RuntimeEnvironment.getApplication();
        NativeAdsManager nativeAd = new NativeAdsManager(app, app.getResources().getStringArray(R.array.launcher_menu_native));
        nativeAd.load(R.layout.item_native_ad_launcher_menu, new NativeAdsManager.NativeListener() {
            @Override public void onAdsClick() { heard.add("click"); }
            @Override public void onAdsClosed() { heard.add("closed"); }
            @Override public void onAdsLoaded() { heard.add("loaded"); }
            @Override public void onLoadAdsError(String str) { heard.add("native:" + str); }
        });
        InterstitialAdsManager interstitial = new InterstitialAdsManager(app, app.getResources().getStringArray(R.array.quit_app_organic_inter));
        interstitial.load(new InterstitialAdsManager.InterstitialListener() {
            @Override public void onAdsClick() { heard.add("click"); }
            @Override public void onAdsClosed() { heard.add("closed"); }
            @Override public void onAdsLoaded() { heard.add("loaded"); }
            @Override public void onLoadAdsError(String str) { heard.add("inter:" + str); }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, heard.size());
        assertEquals("native:admob native error", heard.get(0));
        // The interstitial's error text is expected to be the unit id followed directly by "load
        // error", with no separator.
        assertEquals("inter:ca-app-pub-3940256099942544/1033173712load error", heard.get(1));
        // the menu's card gets nothing to show
        assertFalse(nativeAd.isReady());
        FrameLayout card = new FrameLayout(app);
        nativeAd.render(card);
        assertEquals(0, card.getChildCount());
    }

    @Test
    public void interstitialManagerCachesItsAdPerPlacementAndGoesOnWithoutOne() {
        Application app = RuntimeEnvironment.getApplication();
        // Drops any entry left in the static cache by earlier calls, so the null check below
        // starts from an empty placement.
        InterstitialManager.removeAd(R.array.theme_interstitial);
        // a 0 percent frequency from the ads config asks for nothing
        InterstitialManager.getInstance().showAd(app, R.array.theme_interstitial, 0);
        assertNull(AdCache.InstanceHolder.instance.find(R.array.theme_interstitial));

        // With 100 percent and the extra true argument an entry is created and starts loading, so
        // it is not idle yet; its params hold the placement's string array, checked here at index
        // 1.
        InterstitialManager.getInstance().showAd(app, R.array.theme_interstitial, 100, true);
        AbstractAd ad = AdCache.InstanceHolder.instance.find(R.array.theme_interstitial);
        assertEquals(app.getResources().getStringArray(R.array.theme_interstitial)[1], ad.params[1]);
        assertFalse(ad.isIdle());
        shadowOf(Looper.getMainLooper()).idle();
        // no fill: idle again, so the next call loads anew; nothing is shown or frozen
        assertTrue(ad.isIdle());
        assertFalse(ad.isLoaded());
        // Marking the placement shown after a failed load must leave the freeze time at 0.
        InterstitialManager.markShown(R.array.theme_interstitial);
        assertEquals(0, AppSettings.getAdsFreezeTime21());

        InterstitialManager.getInstance().showAd(app, R.array.theme_interstitial, 100);
        assertSame(ad, AdCache.InstanceHolder.instance.find(R.array.theme_interstitial));
        // removeAd returns true only while an entry exists, so the second call returns false.
        assertTrue(InterstitialManager.removeAd(R.array.theme_interstitial));
        assertFalse(InterstitialManager.removeAd(R.array.theme_interstitial));
    }
}
