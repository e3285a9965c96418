/*
 * Checks that the transparent activity shows one dialog fragment per type extra, tagged by the
 * dialog's simple class name, and finishes once that dialog is dismissed. A type with no dialog
 * finishes at once. The origin extra changes the flow: with type 9 and origin 3, confirming the
 * prompt opens the rating dialog instead of finishing.
 */
package home.emoji.themes.wallpapers.funny.ui.guide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import home.emoji.themes.wallpapers.funny.ui.dialog.LauncherGradeDialog;
import home.emoji.themes.wallpapers.funny.ui.dialog.RemoveSearchBarDialog;

@RunWith(RobolectricTestRunner.class)
public class TransparentActivityTest {

    /**
     * Builds the activity with the type and origin extras, then idles so the dialog transaction
     * commits before lookups.
     */
    private static TransparentActivity open(int type, int origin) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransparentActivity.class)
                .putExtra("EXTRA_TRANSPARENT_TYPE", type)
                .putExtra("EXTRA_TRANSPARENT_DEF_LAUNCHER_ORIGIN", origin);
        TransparentActivity activity = Robolectric.buildActivity(TransparentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The dialog must be present while the activity is still open, and its dismissal plus one idle
     * must finish the activity. Failure messages name the type.
     */
    private static void showsAndFinishesWith(int type, Class<? extends DialogFragment> dialogClass) {
        TransparentActivity activity = open(type, 0);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(dialogClass.getSimpleName());
        assertNotNull("type " + type, dialog);
        assertFalse(activity.isFinishing());
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("type " + type, activity.isFinishing());
    }

    @Test
    public void eachTypeShowsItsDialogAndFinishesWithIt() {
        showsAndFinishesWith(0, LauncherGuideDialog.class);
        showsAndFinishesWith(1, AgainGuideDialog.class);
        showsAndFinishesWith(2, DayGuideDialog.class);
        showsAndFinishesWith(7, ThemeGuideDialog.class);
        showsAndFinishesWith(9, DefLauncherGuideDialog.class);
        showsAndFinishesWith(10, LauncherGradeDialog.class);
        showsAndFinishesWith(11, RemoveSearchBarDialog.class);
        showsAndFinishesWith(12, EmojiLauncherGuideDialog.class);
        // an unknown type shows nothing
        assertTrue(open(99, 0).isFinishing());
    }

    @Test
    public void ratingPromptFromOrigin3StaysUntilTheRatingDialogCloses() {
        TransparentActivity activity = open(9, 3);
        DefLauncherGuideDialog prompt = (DefLauncherGuideDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(DefLauncherGuideDialog.class.getSimpleName());
        // btnClick is called directly with the prompt's OK button view.
        prompt.btnClick(prompt.getView().findViewById(home.emoji.themes.wallpapers.funny.R.id.def_launcher_guide_btn_ok));
        shadowOf(Looper.getMainLooper()).idle();
        // Still open because the rating dialog has replaced the prompt; only its dismissal
        // finishes the activity.
        assertFalse(activity.isFinishing());
        LauncherGradeDialog rating = (LauncherGradeDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(LauncherGradeDialog.class.getSimpleName());
        rating.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
