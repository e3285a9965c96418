package home.emoji.themes.wallpapers.funny.weather.widget.model;

/**
 * One tick of the x axis: its position, its label and an optional icon drawn above the label.
 */
public class AxisValue {
    private final float value;
    private char[] label;
    private int icon;

    public AxisValue(float value) {
        this.value = value;
    }

    public final float getValue() {
        return value;
    }

    public final char[] getLabel() {
        return label;
    }

    public final AxisValue setLabel(char[] label) {
        this.label = label;
        return this;
    }

    /**
     * A drawable resource id, 0 for none.
     */
    public final int getIcon() {
        return icon;
    }

    public final AxisValue setIcon(int icon) {
        this.icon = icon;
        return this;
    }
}
