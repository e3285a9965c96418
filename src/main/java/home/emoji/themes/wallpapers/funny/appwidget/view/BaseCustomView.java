/*
 * Subclasses LauncherAppWidgetHostView and adds nothing but a constructor that passes the context
 * up.
 */
package home.emoji.themes.wallpapers.funny.appwidget.view;

import android.content.Context;

import com.hello.launcher.LauncherAppWidgetHostView;

public class BaseCustomView extends LauncherAppWidgetHostView {
    public BaseCustomView(Context context) {
        super(context);
    }
}
