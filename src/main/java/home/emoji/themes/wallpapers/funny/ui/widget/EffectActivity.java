/*
 * onCreate only hands the widget-effect label, drawable and matching icon name to
 * Utilities.createShortCut, then calls through to Activity.onCreate; the activity sets no layout.
 */
package home.emoji.themes.wallpapers.funny.ui.widget;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.hello.launcher.Utilities;

import home.emoji.themes.wallpapers.funny.R;

public class EffectActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Utilities.createShortCut(this,
                R.string.widget_effect,
                R.drawable.ic_widget_effects,
                "ic_widget_effects");
        super.onCreate(savedInstanceState);
    }
}
