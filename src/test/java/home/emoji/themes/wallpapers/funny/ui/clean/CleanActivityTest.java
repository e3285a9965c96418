/*
 * Robolectric tests for CleanActivity's scan and clean flow. Before each test a CleanService is
 * created and its binder is registered with the shadow application, so a bind to that component
 * gets it. Tests write files under external storage, or fake a running app through the package
 * manager and activity manager shadows. scan() then builds the activity and polls until the scan
 * shows either the clean button area or the result text. Assertions read the activity's junkTypes
 * groups, adapter rows and size texts; teardown destroys the activity and nulls JunkTypeRegistry's
 * junkTypes so that no scan carries into the next test.
 */
package home.emoji.themes.wallpapers.funny.ui.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.clean.CleanService;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.junk.JunkTypeRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class CleanActivityTest {
    private Application app;
    private ActivityController<CleanActivity> controller;

    @Before
    public void bindCleanService() {
        app = RuntimeEnvironment.getApplication();
        CleanService service = Robolectric.buildService(CleanService.class).create().get();
        // The binder comes from onBind with a null intent and is returned for every bind to this
        // component name.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, CleanService.class), service.onBind(null));
    }

    @After
    public void closeAndForgetScan() {
        // Null when a test fails before scan() has built the activity.
        if (controller != null) {
            controller.destroy();
        }
        JunkTypeRegistry.getInstance().junkTypes = null;
    }

    /**
     * Writes a file of the given number of zero bytes under external storage, creating parent
     * directories, and returns it so tests can check later whether it still exists.
     */
    private static File write(String path, int bytes) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
        return file;
    }

    /**
     * Up to 300 rounds, each advancing the main looper's clock by 20 ms and sleeping 20 ms for
     * background threads. It returns quietly on timeout and leaves the failure to the assertions
     * that follow.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * Keeps the controller in the field so teardown can destroy the activity.
     */
    private CleanActivity scan() throws Exception {
        controller = Robolectric.buildActivity(CleanActivity.class).setup();
        final CleanActivity activity = controller.get();
        // Either view becoming visible ends the scan: the empty-device test expects the result
        // text, and the other tests go on to use the clean button.
        waitFor(() -> activity.mCleanBtnWrapper.getVisibility() == View.VISIBLE
                || activity.mClearResultSizeTv.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void scanListsJunkByGroupWithTheSizesOfTheFilesFound() throws Exception {
        write("logs/crash.log", 1000);
        write("Android/data/" + app.getPackageName() + "/cache/c.bin", 4096);
        CleanActivity activity = scan();

        // Group 1 holds the file under the app's Android/data cache and group 5 the loose log. The
        // selection is 4096 + 1000 = 5096 bytes, which is 5096 / 1024 ≈ 4.98 and shows as "5.0
        // KB".
        assertEquals(4096, activity.junkTypes.get(1).getSize());
        assertEquals(1000, activity.junkTypes.get(5).getSize());
        assertEquals("crash.log", activity.junkTypes.get(5).getItems().get(0).name);
        assertEquals(app.getString(R.string.clean_selected_size, "5.0 KB"),
                activity.mSelectedSizeView.getText().toString());
    }

    @Test
    public void emptyDeviceShowsTheOptimalResult() throws Exception {
        CleanActivity activity = scan();
        assertEquals(app.getString(R.string.clean_reached_optimal_status),
                activity.mClearResultSizeTv.getText().toString());
    }

    @Test
    public void cleaningDeletesTheSelectedFilesAndShowsTheCleanedSize() throws Exception {
        File old = write("logs/old.log", 1000);
        File kept = write("notes/kept.txt", 300);
        CleanActivity activity = scan();
        // Both files land in group 5 in no fixed order, so the row of kept.txt is found by name.
        int keptIndex = activity.junkTypes.get(5).getItems().get(0).name.equals("kept.txt") ? 0 : 1;

        // A tap on the kept file's row unchecks it and takes its size off the selection.
        activity.junkAdapter.getChildView(5, keptIndex, false, null, activity.mRecyclerView)
                .findViewById(R.id.clean_second_item_layout).performClick();
        // The selection drops from 1000 + 300 = 1300 to 1000; below 1024 it is shown in bytes.
        assertEquals(app.getString(R.string.clean_selected_size, "1000 B"),
                activity.mSelectedSizeView.getText().toString());

        activity.mCleanButton.performClick();
        // Waits for both the deletion and the result text, since either can come first.
        waitFor(() -> !old.exists() && activity.mClearResultSizeTv.getVisibility() == View.VISIBLE);
        assertFalse(old.exists());
        assertTrue(kept.exists());
        assertEquals(app.getString(R.string.memory_boost_result_size, "1000 B"),
                activity.mClearResultSizeTv.getText().toString());
    }

    @Test
    public void memoryRowsShowTheRunningAppsLabelAndCleaningStopsItsPackage() throws Exception {
        // Installs a package with label "Chess" and its own icon, gives it a launcher entry, and
        // lists one running service for it; together these make it appear as a running app in
        // group 3.
        PackageInfo chess = new PackageInfo();
        chess.packageName = "com.example.chess";
        chess.applicationInfo = new ApplicationInfo();
        chess.applicationInfo.packageName = chess.packageName;
        chess.applicationInfo.nonLocalizedLabel = "Chess";
        shadowOf(app.getPackageManager()).installPackage(chess);
        ColorDrawable icon = new ColorDrawable(Color.RED);
        shadowOf(app.getPackageManager()).setApplicationIcon(chess.packageName, icon);
        ResolveInfo main = new ResolveInfo();
        main.activityInfo = new ActivityInfo();
        main.activityInfo.packageName = chess.packageName;
        main.activityInfo.name = "com.example.chess.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(chess.packageName), main);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(chess.packageName, "com.example.chess.Clock");
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setServices(Collections.singletonList(running));
        CleanActivity activity = scan();

        View row = activity.junkAdapter.getChildView(3, 0, false, null, activity.mRecyclerView);
        assertEquals("Chess", ((TextView) row.findViewById(R.id.clean_second_title_textview)).getText().toString());
        // assertSame checks that the row shows the very drawable registered for the package, not
        // an equal copy.
        assertSame(icon, ((ImageView) row.findViewById(R.id.clean_second_item_img)).getDrawable());
        activity.mCleanButton.performClick();
        // The ActivityManager shadow records the package passed to killBackgroundProcesses, so a
        // non-null value means cleaning reached it.
        waitFor(() -> shadowOf(am).getBackgroundPackage() != null);
        assertEquals(chess.packageName, shadowOf(am).getBackgroundPackage());
    }
}
