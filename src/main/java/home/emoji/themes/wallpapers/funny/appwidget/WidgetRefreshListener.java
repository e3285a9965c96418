/*
 * Single-method callback that lets a caller request a refresh.
 */
package home.emoji.themes.wallpapers.funny.appwidget;

public interface WidgetRefreshListener {

    void refresh();
}
