/*
 * Extends the widget refresh listener with a date-and-time refresh callback.
 */
package home.emoji.themes.wallpapers.funny.weather.listener;

import home.emoji.themes.wallpapers.funny.appwidget.WidgetRefreshListener;

public interface RefreshListener extends WidgetRefreshListener{
    void refreshDateTime();
}
