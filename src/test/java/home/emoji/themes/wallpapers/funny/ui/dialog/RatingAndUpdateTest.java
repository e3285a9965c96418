/*
 * Drives TransparentActivity in two modes chosen by EXTRA_TRANSPARENT_TYPE: type 10 hosts
 * LauncherGradeDialog and type 3 hosts UpdateDialog. setUp replaces RxJava's computation scheduler
 * with a TestScheduler and tearDown restores it, so delayed work in the grade flow runs only when
 * the test advances the clock. The rating test checks that three stars leaves the five-star flag
 * unset and starts a feedback mail, while five stars sets the flag and opens the store page. The
 * update test checks that the dialog appears only for the newer configured version.
 */
package home.emoji.themes.wallpapers.funny.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import home.emoji.themes.wallpapers.funny.data.model.update.UpdateModel;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.ui.guide.TransparentActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RatingAndUpdateTest {
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        // Every computation scheduler request returns this same TestScheduler, so timers started
        // by the grade flow wait for clock.advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // a browser, so the store page has somewhere to open
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=home.emoji.themes.wallpapers.funny"));
        // Registering an activity for the store page's ACTION_VIEW intent lets the package manager
        // resolve that intent on the five-star path.
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "browser";
        info.activityInfo.name = "browser.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(browse, info);
    }

    @After
    public void tearDown() {
        // Restores the default scheduler handlers so the TestScheduler does not carry over into
        // other tests.
        RxJavaPlugins.reset();
    }

    private static TransparentActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransparentActivity.class)
                .putExtra("EXTRA_TRANSPARENT_TYPE", type);
        // setup runs create, start and resume; idling the main looper then lets the dialog's
        // fragment transaction commit, so the dialog can be found by its tag.
        TransparentActivity activity = Robolectric.buildActivity(TransparentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private TransparentActivity rate(float stars) {
        TransparentActivity activity = open(10);
        LauncherGradeDialog dialog = (LauncherGradeDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(LauncherGradeDialog.class.getSimpleName());
        // Calls the rating listener directly instead of touching the bar. The two-second clock
        // advance then fires the delayed work that follows a rating, and the activity must be
        // finishing afterwards.
        new GradeRatingListener(dialog).onRatingChanged(stars);
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void lowRatingDraftsFeedbackAndFiveStarsOpenTheStore() {
        Application app = RuntimeEnvironment.getApplication();
        TransparentActivity low = rate(3f);
        assertFalse(LauncherPrefs.isLauncherGradeHasFive());
        Intent mail = shadowOf(low).getNextStartedActivity();
        // The mail intent may be started from the activity or from the application context, so
        // both shadows are checked.
        if (mail == null) {
            mail = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(mail);
        assertTrue(mail.toUri(0).contains("feedback@support.example"));

        // A second rate call opens a fresh activity, so the five-star result is checked apart from
        // the first activity's state.
        rate(5f);
        assertTrue(LauncherPrefs.isLauncherGradeHasFive());
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=home.emoji.themes.wallpapers.funny", store.getDataString());
    }

    @Test
    public void newerUpdateConfigShowsTheDialogAndAnOlderOneNothing() {
        UpdateModel update = new UpdateModel();
        // With latestVersion 23 the dialog is shown with its later button visible. With
        // latestVersion 21 and the same forceVersion of 20, no dialog is added and the activity
        // finishes.
        update.latestVersion = 23;
        update.forceVersion = 20;
        update.content = "Faster themes";
        AppSettings.setUpdateConfig(update);
        TransparentActivity activity = open(3);
        UpdateDialog dialog = (UpdateDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(UpdateDialog.class.getSimpleName());
        assertEquals("Faster themes", dialog.mUpdateContentTv.getText().toString());
        assertEquals(View.VISIBLE, dialog.mUpdateLaterBtn.getVisibility());
        assertFalse(activity.isFinishing());

        update.latestVersion = 21;
        AppSettings.setUpdateConfig(update);
        activity = open(3);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(UpdateDialog.class.getSimpleName()));
        assertTrue(activity.isFinishing());
    }
}
