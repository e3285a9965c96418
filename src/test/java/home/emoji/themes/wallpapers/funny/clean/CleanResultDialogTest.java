/*
 * Shows CleanResultDialog over a plain AppCompatActivity. It checks that setResultText fills the
 * title view, and that the rating button dismisses the dialog and starts TransparentActivity.
 */
package home.emoji.themes.wallpapers.funny.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ui.guide.TransparentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CleanResultDialogTest {

    @Test
    public void showsTheResultAndItsRatingButtonOpensTheRatingAndCloses() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CleanResultDialog dialog = new CleanResultDialog(host);
        dialog.setResultText("120 MB of memory released");
        dialog.show();

        assertTrue(dialog.isShowing());
        assertEquals("120 MB of memory released",
                ((TextView) dialog.findViewById(R.id.boost_bar_finish_result_title_tv)).getText().toString());
        // This app is the home app here, so the first result offers the rating card.
        dialog.findViewById(R.id.boost_launcher_grade_btn_ok).performClick();
        assertFalse(dialog.isShowing());
        // The intent is read from the host activity's shadow, so the dialog is expected to start
        // the rating screen through the host it was built with.
        Intent rating = shadowOf(host).getNextStartedActivity();
        assertEquals(TransparentActivity.class.getName(), rating.getComponent().getClassName());
    }
}
