package home.emoji.themes.wallpapers.funny.weather.widget.gesture;

/**
 * The direction in which a chart scrolls inside a scrolling parent; the parent keeps the other.
 */
public enum ContainerScrollType {
    HORIZONTAL, VERTICAL
}
