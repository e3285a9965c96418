/*
 * Receives broadcasts for the clean widget and hands each one unchanged to AppWidgetProvider,
 * adding only a debug log on update; no views are pushed to the widget here.
 */
package home.emoji.themes.wallpapers.funny.clean;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import home.emoji.themes.wallpapers.funny.util.DebugLog;

public class CleanWidgetProvider extends AppWidgetProvider {
    private static final String TAG = CleanWidgetProvider.class.getSimpleName();

    private int count = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive is what dispatches to onUpdate and onDeleted below, so dropping it
        // silences both.
        super.onReceive(context, intent);

    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        DebugLog.logDebug(TAG, "onUpdate");
    }
}
