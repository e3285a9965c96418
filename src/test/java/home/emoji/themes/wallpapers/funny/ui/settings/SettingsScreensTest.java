/*
 * Tests the settings, appearance and icon-and-font screens. It covers the switches and entries on
 * the main settings screen, and choices on the other two screens that are written only when the
 * screen stops. It also checks an icon pack applied by a running home screen. Taps go through
 * click, which idles the main looper after each performClick so the next tap is accepted. Dialog
 * list rows are hit with real touch events by tapRow after a forced measure and layout. Several
 * tests read a LauncherPrefs value first and assert relative to it, so they hold whatever earlier
 * tests stored.
 */
package home.emoji.themes.wallpapers.funny.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.google.android.apps.nexuslauncher.HelloLauncherActivity;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.broadcast.ThemeNotifier;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.service.KeepService;
import home.emoji.themes.wallpapers.funny.ui.guide.LauncherGuideDialog;

import stubs.server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * A tap; Butter Knife's click listeners take the next tap only once the main looper has run.
     */
    private static void click(AppCompatActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the next started activity recorded by the shadow, or null if the click started none.
     */
    private static Intent clickAndGetStarted(AppCompatActivity activity, int id) {
        click(activity, id);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * A real tap on a dialog's list row, as RecyclerItemTouchListener reads it.
     */
    static void tapRow(RecyclerView list, int position) {
        // Forces a width of exactly 800 px and a height of at most 2000 px, so rows have positions
        // before findViewByPosition. A row laid out beyond that height would not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 800, list.getMeasuredHeight());
        View row = list.getLayoutManager().findViewByPosition(position);
        // The touch lands at the row's centre, in the list's own coordinates.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchesAreStoredAndEntriesOpenTheirScreens() throws Exception {
        // Turned off first so the click below must turn it on.
        AppSettings.setToolOpen(false);
        // another home app is the default launcher
        Application app = RuntimeEnvironment.getApplication();
        app.getPackageManager().setComponentEnabledSetting(new ComponentName(app, HelloLauncherActivity.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        HelloSettingsAcitivity activity = Robolectric.buildActivity(HelloSettingsAcitivity.class).setup().get();
        // the version shown is the package's own
        assertEquals(activity.getString(R.string.settings_title_update_version_name,
                app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName),
                activity.mVersionNameTv.getText().toString());

        click(activity, R.id.layout_desktop_tool);
        assertTrue(AppSettings.isToolOpen());
        assertTrue(activity.mSettingToolSwitch.isChecked());

        // not the default launcher: the row shows, and turning it on opens the launcher guide
        assertEquals(View.VISIBLE, activity.mSettingHomeLayout.getVisibility());
        click(activity, R.id.layout_desktop_home);
        // Turning the home row on shows the launcher guide, looked up by its simple class name
        // tag.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(LauncherGuideDialog.class.getSimpleName()));

        assertEquals(AppearanceActivity.class.getName(),
                clickAndGetStarted(activity, R.id.layout_desktop_exterior).getComponent().getClassName());
        // The short class name is cut to its last segment, so the check depends only on the
        // class's simple name.
        assertEquals("DesktopSearchSettingsActivity",
                clickAndGetStarted(activity, R.id.layout_desktop_search_settings).getComponent().getShortClassName()
                        .replaceAll(".*\\.", ""));
        assertTrue(clickAndGetStarted(activity, R.id.layout_desktop_privacy).toUri(0).contains("privacy"));
        Intent mail = clickAndGetStarted(activity, R.id.layout_desktop_feedback);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        Intent share = clickAndGetStarted(activity, R.id.layout_desktop_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());

        // rate: the store page, in a browser where no store app is installed
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=home.emoji.themes.wallpapers.funny"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Registers a browser as the only handler of the store URL; the assertion then compares
        // just the data URI of what was started.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(store, browser);
        assertEquals(store.getData(), clickAndGetStarted(activity, R.id.layout_desktop_rate).getData());

        // the update check goes through KeepService to the content server: this version is the latest
        ContentServer.start();
        // The service is created before the update tap so the check has a service to run through.
        Robolectric.buildService(KeepService.class).create();
        click(activity, R.id.layout_desktop_update);
        String latest = activity.getString(R.string.settings_update_the_latest);
        long deadline = System.currentTimeMillis() + 10000;
        // Polls for up to 10 seconds; the assertion after the loop reports the last toast if it
        // timed out.
        while (!latest.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < deadline) {
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(latest, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appearanceIsStoredOnLeavingAndTheDialogsStoreGridAndIconPack() {
        // Starting from 4 x 4 makes the row-4 choice below a real change.
        LauncherPrefs.setDesktopLayoutType("4 x 4");
        boolean round = LauncherPrefs.isLauncherRound();
        boolean labels = LauncherPrefs.isShowBottomText();
        // Captured before the screen opens so each later check is relative to these values.
        int recreated = LauncherPrefs.getRecreateLauncher();
        ActivityController<AppearanceActivity> controller = Robolectric.buildActivity(AppearanceActivity.class).setup();
        AppearanceActivity activity = controller.get();

        click(activity, R.id.layout_launcher_round);
        // The font row toggles bottom labels, which the check on leaving expects flipped.
        click(activity, R.id.layout_exterior_font);
        // nothing is written while the screen is open
        assertEquals(round, LauncherPrefs.isLauncherRound());

        click(activity, R.id.layout_exterior_layout);
        DesktopLayoutDialog layout = activity.layoutDialog;
        // rows run 4 x 4, 4 x 5, 4 x 6, 5 x 4, 5 x 5 ...
        tapRow(layout.rvSelector, 4);
        assertEquals("5 x 5", LauncherPrefs.getDesktopLayoutType());
        assertEquals("5 x 5", ((TextView) activity.findViewById(R.id.tv_appearance_launcher_layout)).getText().toString());

        click(activity, R.id.layout_exterior_iconpack);
        IconpackDialog iconpacks = (IconpackDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(IconpackDialog.class.getSimpleName());
        // Row 1 is the app's own icon pack, stored under its label string.
        tapRow(iconpacks.rvSelector, 1);
        assertEquals(activity.getString(R.string.iconpack_dialog_hello_launcher_icon), LauncherPrefs.getIconPackageName());

        // Pausing and stopping the screen writes the toggles. Round and labels end up flipped, and
        // the recreate counter goes up by exactly one.
        controller.pause().stop();
        assertEquals(!round, LauncherPrefs.isLauncherRound());
        assertEquals(!labels, LauncherPrefs.isShowBottomText());
        assertEquals(recreated + 1, LauncherPrefs.getRecreateLauncher());
    }

    @Test
    public void theHomeScreenAppliesAChosenIconPackAndTheProgressEnds() throws Exception {
        // Clears the notifier's private static instance so the launcher set up next starts with a
        // new one rather than one left by an earlier test.
        java.lang.reflect.Field notifier = ThemeNotifier.class.getDeclaredField("instance");
        notifier.setAccessible(true);
        notifier.set(null, null);
        Robolectric.setupActivity(HelloLauncherActivity.class);
        AppearanceActivity activity = Robolectric.buildActivity(AppearanceActivity.class).setup().get();

        click(activity, R.id.layout_exterior_iconpack);
        IconpackDialog iconpacks = (IconpackDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(IconpackDialog.class.getSimpleName());
        tapRow(iconpacks.rvSelector, 0);
        // While the pack is being applied, progress shows and back is blocked.
        assertEquals(View.VISIBLE, activity.mProgressView.getVisibility());
        assertFalse(activity.backAllowed);

        // 200 ms of looper time lets the apply finish: progress hides, back is allowed again and
        // the screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(View.GONE, activity.mProgressView.getVisibility());
        assertTrue(activity.backAllowed);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void iconAndFontChoicesAreStoredOnLeavingAndSentToTheLauncher() {
        // Shape 0 and a white label give known starting values.
        LauncherPrefs.setIconShapeType(0);
        LauncherPrefs.setIconLabelColor("#ffffff");
        int recreated = LauncherPrefs.getRecreateLauncher();
        ActivityController<IconAndFontActivity> controller = Robolectric.buildActivity(IconAndFontActivity.class).setup();
        IconAndFontActivity activity = controller.get();

        // shapes run 10 down to 0; the third row is shape 8
        tapRow(activity.findViewById(R.id.rv_iconShape), 2);
        ((android.widget.SeekBar) activity.findViewById(R.id.pcv_iconSize).findViewById(R.id.pcv_pb_progress)).setProgress(6);
        click(activity, R.id.v_label_color_black);
        // The label colour is not written while the screen is open.
        assertEquals("#ffffff", LauncherPrefs.getIconLabelColor());

        controller.pause().stop();
        // Idles after stopping so the posted writes and the apply broadcast run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(8, LauncherPrefs.getIconShapeType());
        assertEquals(120, LauncherPrefs.getIconSize(true));
        assertEquals("#000000", LauncherPrefs.getIconLabelColor());
        assertEquals(recreated + 1, LauncherPrefs.getRecreateLauncher());
        // the new shape reaches the launcher through the apply-settings broadcast
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "home.emoji.themes.wallpapers.funny.apply.appearance.settings".equals(i.getAction())));
    }
}
