/*
 * Activity whose onCreate only asks Utilities.createShortCut for an all-apps shortcut, passing its
 * label, launcher icon and icon name, then calls Activity.onCreate; it sets no layout.
 */
package home.emoji.themes.wallpapers.funny.ui.widget;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.hello.launcher.Utilities;

import home.emoji.themes.wallpapers.funny.R;

public class AllAppsActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Utilities.createShortCut(this, R.string.all_apps_button_label, R.mipmap.ic_allapps, "ic_allapps");
        super.onCreate(savedInstanceState);
    }
}
