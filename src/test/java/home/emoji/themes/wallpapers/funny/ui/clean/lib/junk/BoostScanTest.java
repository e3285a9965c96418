/*
 * Runs ServiceScanner over running services faked through the ActivityManager shadow, with
 * launcher entries for two packages and one of them whitelisted in ExcludedPackages. The result
 * arrives through a callback and is collected by polling. It is then filtered with
 * JunkFilter.filterByStatus, and the remaining package is handed to JunkCleaner.clean as a type 3
 * JunkAppInfo, which the shadow records as a background kill.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.lib.junk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import home.emoji.themes.wallpapers.funny.ui.boost.model.BoostAppInfo;
import home.emoji.themes.wallpapers.funny.ui.boost.whitelist.ExcludedPackages;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.clean.JunkCleaner;
import home.emoji.themes.wallpapers.funny.ui.clean.source.model.JunkAppInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BoostScanTest {

    @After
    public void tearDown() {
        // The whitelist is a static collection that outlives the test, so the added package is
        // removed here.
        ExcludedPackages.getPackages().clear();
    }

    private static ActivityManager.RunningServiceInfo service(String pkg, int pid) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(pkg, pkg + ".Worker");
        info.pid = pid;
        return info;
    }

    /**
     * Registers a MAIN/LAUNCHER activity for the package, so that it resolves as launchable.
     */
    private static void launchable(Application app, String pkg) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = new ActivityInfo();
        resolveInfo.activityInfo.packageName = pkg;
        resolveInfo.activityInfo.name = pkg + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, resolveInfo);
    }

    @Test
    public void scanListsRunningAppsButProtectedOnesAndBoostStopsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        launchable(app, "com.example.game");
        launchable(app, "com.example.whitelisted");
        ExcludedPackages.getPackages().add("com.example.whitelisted");
        // Five services: the game twice (pids 11 and 12), the whitelisted app, a package with no
        // launcher entry, and this app itself.
        shadowOf(am).setServices(Arrays.asList(service("com.example.game", 11),
                service("com.example.game", 12), service("com.example.whitelisted", 13),
                service("com.example.nolauncher", 14), service(app.getPackageName(), 15)));

        final List<BoostAppInfo> found = new ArrayList<>();
        new ServiceScanner(app).scan(new JunkScanner.ScanCallback() {
            @Override
            public void onScanFinished(List<BoostAppInfo> result) {
                found.addAll(result);
                // A null is appended as an end marker, because the result list itself may be
                // empty; the poll below waits for it.
                found.add(null);
            }
        }, Collections.singletonList(app.getPackageName()), false);
        for (int i = 0; i < 250 && !found.contains(null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // remove(Object) drops the first null, which is the marker, so found again holds only scan
        // results.
        found.remove(null);

        // Two services of the game merge into one app; this app, the whitelisted app and the app
        // without a launcher entry are not offered.
        assertEquals(4, found.size());
        // Of the scanned entries only the game must pass the status filter; its label is compared
        // with the package name.
        List<BoostAppInfo> boostable = JunkFilter.filterByStatus(found);
        assertEquals(1, boostable.size());
        assertEquals("com.example.game", boostable.get(0).label);

        JunkAppInfo item = new JunkAppInfo();
        // Type 3 matches the group index from which the activity test reads its running-app row.
        item.type = 3;
        item.packageName = boostable.get(0).label;
        JunkCleaner.clean(app, Collections.singletonList(item));
        // Polls for up to 250 rounds of 20 ms until the shadow records a package passed to
        // killBackgroundProcesses.
        for (int i = 0; i < 250 && shadowOf(am).getBackgroundPackage() == null; i++) {
            Thread.sleep(20);
        }
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
    }
}
