/*
 * Activity that, when created, calls Utilities.createShortCut with the search widget label, icon
 * and icon name, and only after that runs the base onCreate.
 */
package home.emoji.themes.wallpapers.funny.ui.widget;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.hello.launcher.Utilities;

import home.emoji.themes.wallpapers.funny.R;

public class SearchWidgetActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        Utilities.createShortCut(this, R.string.widget_search, R.drawable.ic_widgets_search, "ic_widgets_search");

        super.onCreate(savedInstanceState);
    }
}
