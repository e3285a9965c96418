package com.hello.launcher;

import android.appwidget.AppWidgetHostView;
import android.content.Context;

/**
 * The view of a widget on the workspace: another app's widget, or the view of one of the
 * launcher's own widgets.
 */
public class LauncherAppWidgetHostView extends AppWidgetHostView {
    public LauncherAppWidgetHostView(Context context) {
        super(context);
    }
}
