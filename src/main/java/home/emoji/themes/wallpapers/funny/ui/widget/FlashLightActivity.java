/*
 * onCreate only passes the flashlight label, the ic_widget_flashlight drawable and its matching
 * name string to Utilities.createShortCut, then calls Activity.onCreate; the activity sets no
 * layout.
 */
package home.emoji.themes.wallpapers.funny.ui.widget;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.hello.launcher.Utilities;

import home.emoji.themes.wallpapers.funny.R;

public class FlashLightActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Utilities.createShortCut(this,
                R.string.tools_flashlight,
                R.drawable.ic_widget_flashlight,
                "ic_widget_flashlight");
        super.onCreate(savedInstanceState);
    }
}
