/*
 * An AppWidgetProvider with no overrides, so every callback keeps its default behaviour.
 */
package home.emoji.themes.wallpapers.funny.effect;

import android.appwidget.AppWidgetProvider;

public class EffectWidgetProvider extends AppWidgetProvider { }
