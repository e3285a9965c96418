package home.emoji.themes.wallpapers.funny.weather.widget.model;

/**
 * A rectangle in chart values: x grows to the right, y grows upward, so top is above bottom.
 */
public class Viewport {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public Viewport() {
    }

    public Viewport(Viewport v) {
        set(v);
    }

    public final void set(Viewport v) {
        left = v.left;
        top = v.top;
        right = v.right;
        bottom = v.bottom;
    }

    public final float width() {
        return right - left;
    }

    public final float height() {
        return top - bottom;
    }
}
