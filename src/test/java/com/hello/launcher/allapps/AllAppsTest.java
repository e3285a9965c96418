/*
 * Robolectric test of the all-apps drawer, plus a shared helper that registers a fake launchable
 * app with the shadow package manager. The test installs four apps and opens the drawer from its
 * button. It checks the order of the titles, that the last fast scroll section is "#" for the
 * title that starts with a digit, and that the adapter count matches the item list. It also checks
 * that back closes the drawer.
 */
package com.hello.launcher.allapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import com.google.android.apps.nexuslauncher.HelloLauncherActivity;
import com.hello.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AllAppsTest {

    /** Installs an app with one launchable activity, pkg/pkg.Main. */
    public static void install(Context context, String pkg, String label) {
        // The label is set as nonLocalizedLabel, so no string resource is needed.
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = new ApplicationInfo();
        ri.activityInfo.applicationInfo.packageName = pkg;
        ri.nonLocalizedLabel = label;
        // Registered for ACTION_MAIN with CATEGORY_LAUNCHER, the query used to list launchable
        // apps.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
    }

    @Test
    public void allAppsListsInstalledAppsSortedWithLetterSections() {
        HelloLauncherActivity launcher = Robolectric.setupActivity(HelloLauncherActivity.class);
        // These apps are installed after setup, and the test expects the drawer to list them once
        // it is opened.
        install(launcher, "z.zebra", "Zebra");
        install(launcher, "a.apple", "apple");
        install(launcher, "m.mango", "Mango");
        install(launcher, "n.num", "2048");

        launcher.findViewById(R.id.all_apps_button).performClick();
        // The drawer is taken as the drag layer's last child, the one added on top when the button
        // opened it.
        AllAppsContainerView allApps = (AllAppsContainerView) launcher.getDragLayer()
                .getChildAt(launcher.getDragLayer().getChildCount() - 1);

        List<String> titles = new ArrayList<>();
        for (AlphabeticalAppsList.AdapterItem item : allApps.getApps().getAdapterItems()) {
            String title = item.appInfo.title.toString();
            // The launcher's own entry is left out of the compared titles.
            if (!title.equals(launcher.getString(R.string.app_name))) {
                titles.add(title);
            }
        }
        // Case is ignored in the order ("apple" comes before "Mango"), and the title starting with
        // a digit comes last, not first.
        assertEquals("[apple, Mango, Zebra, 2048]", titles.toString());
        List<String> sections = new ArrayList<>();
        for (AlphabeticalAppsList.FastScrollSectionInfo s : allApps.getApps().getFastScrollerSections()) {
            sections.add(s.sectionName);
        }
        assertEquals("#", sections.get(sections.size() - 1));
        // The adapter's count equals the number of adapter items, so each item gets one row.
        assertEquals(allApps.getApps().getAdapterItems().size(), allApps.getAppsView().getAdapter().getItemCount());

        launcher.onBackPressed();
        // Back closes the drawer and leaves no floating view open.
        assertEquals(null, com.hello.launcher.AbstractFloatingView.getTopOpenView(launcher));
    }
}
