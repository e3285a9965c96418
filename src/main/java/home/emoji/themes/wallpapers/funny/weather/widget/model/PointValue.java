package home.emoji.themes.wallpapers.funny.weather.widget.model;

/**
 * One point of a line, with the text drawn above it when the line has labels.
 */
public class PointValue {
    private final float x;
    private final float y;
    private char[] label;

    public PointValue(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float getX() {
        return x;
    }

    public final float getY() {
        return y;
    }

    public final char[] getLabel() {
        return label;
    }

    public final PointValue setLabel(char[] label) {
        this.label = label;
        return this;
    }
}
