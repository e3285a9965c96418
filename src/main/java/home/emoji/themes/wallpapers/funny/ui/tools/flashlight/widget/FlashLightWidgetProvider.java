/*
 * App-widget provider that overrides nothing, so broadcasts get AppWidgetProvider's inherited
 * handling.
 */
package home.emoji.themes.wallpapers.funny.ui.tools.flashlight.widget;

import android.appwidget.AppWidgetProvider;

public class FlashLightWidgetProvider extends AppWidgetProvider {
}
