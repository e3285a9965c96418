package home.emoji.themes.wallpapers.funny.weather;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import home.emoji.themes.wallpapers.funny.util.DebugLog;

/**
 * weather appwidget
 */
public class WeatherWidgetProvider extends AppWidgetProvider {
    private static final String TAG = WeatherWidgetProvider.class.getSimpleName();

    private int widgetCount = 0;

    /**
     * Called when the widgets of this provider are asked for an update; only logs the request.
     *
     * @param context          The {@link Context Context} in which this receiver is running.
     * @param appWidgetManager A {@link AppWidgetManager } object you can call {@link AppWidgetManager#updateAppWidget} on.
     * @param appWidgetIds     The appWidgetIds for which an update is needed.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The widget views are not updated here.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        DebugLog.logDebug(TAG, "onUpdate");
    }

    /**
     * @param context The Context in which the receiver is running.
     * @param intent  The Intent being received.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        //ブロードキャストを受信
        super.onReceive(context, intent);
    }

    /**
     * @param context      The {@link Context Context} in which this receiver is running.
     * @param appWidgetIds The appWidgetIds of widget to delete.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // No per-widget state is cleaned up when instances are removed.
        super.onDeleted(context, appWidgetIds);
    }
}
