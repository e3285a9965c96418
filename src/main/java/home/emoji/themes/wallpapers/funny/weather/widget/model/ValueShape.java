package home.emoji.themes.wallpapers.funny.weather.widget.model;

/**
 * How a line's points are drawn.
 */
public enum ValueShape {
    CIRCLE, SQUARE
}
