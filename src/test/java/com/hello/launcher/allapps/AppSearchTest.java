/*
 * Robolectric test of the drawer's app search. Typing into the search view fills a results list
 * that updates later, so the helper polls until the expected count appears. The test checks
 * matching that ignores case, matching inside a title, and that no match hides the list.
 */
package com.hello.launcher.allapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.apps.nexuslauncher.HelloLauncherActivity;
import com.hello.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSearchTest {

    /** Types the text and waits for the worker thread's answer to reach the main thread. */
    private static void type(AllAppsContainerView allApps, String text, int expectedCount) throws InterruptedException {
        allApps.getSearchView().setText(text);
        RecyclerView results = allApps.findViewById(R.id.search_results_view);
        // Up to 400 rounds of 20 ms (about eight seconds); idling the main looper lets the posted
        // result reach the adapter.
        for (int i = 0; i < 400 && results.getAdapter().getItemCount() != expectedCount; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last short wait and idle, so a late, different result shows up in the assertions that
        // follow.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchFindsAppsByTypedTextAndNothingForNoMatch() throws Exception {
        HelloLauncherActivity launcher = Robolectric.setupActivity(HelloLauncherActivity.class);
        AllAppsTest.install(launcher, "m.mango", "Mango");
        AllAppsTest.install(launcher, "m.mail", "Mail");
        AllAppsTest.install(launcher, "c.camera", "Camera");
        AllAppsContainerView allApps = launcher.showAllApps();
        RecyclerView results = allApps.findViewById(R.id.search_results_view);

        // "MA" matches Mango and Mail whatever the case, while Camera has no "ma" in it.
        type(allApps, "MA", 2);
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, results.getVisibility());

        // "ang" sits inside Mango only, so matches are not limited to the start of a title.
        type(allApps, "ang", 1);
        assertEquals(1, results.getAdapter().getItemCount());

        type(allApps, "xyz", 0);
        assertEquals(0, results.getAdapter().getItemCount());
        // With no results the list is hidden.
        assertEquals(View.GONE, results.getVisibility());
    }
}
