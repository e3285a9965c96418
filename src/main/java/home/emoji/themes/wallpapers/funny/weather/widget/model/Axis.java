/*
 * Holds the x axis ticks and their styling through chained setters, each of which returns the same
 * axis, for example new Axis(ticks).setTextColor(c).setHasLines(true).
 */
package home.emoji.themes.wallpapers.funny.weather.widget.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * The x axis: its ticks and how they are drawn. Text size is in sp.
 */
public class Axis {
    /**
     * The constructor replaces this initial list with the caller's own list, so later changes to
     * that list show up here.
     */
    private List<AxisValue> values = new ArrayList<>();
    private int maxLabelChars = 4;
    private int textColor = Color.LTGRAY;
    private int textSize = 12;
    private int axisColor = Color.LTGRAY;
    /**
     * Lines and the separator stay off until they are set.
     */
    private boolean hasLines;
    private boolean hasSeparator;

    public Axis(List<AxisValue> values) {
        this.values = values;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public final List<AxisValue> getValues() {
        return values;
    }

    public final int getMaxLabelChars() {
        return maxLabelChars;
    }

    public final Axis setMaxLabelChars(int maxLabelChars) {
        this.maxLabelChars = maxLabelChars;
        return this;
    }

    public final int getTextColor() {
        return textColor;
    }

    public final Axis setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public final int getTextSize() {
        return textSize;
    }

    public final Axis setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public final int getAxisColor() {
        return axisColor;
    }

    public final Axis setAxisColor(int axisColor) {
        this.axisColor = axisColor;
        return this;
    }

    public final boolean hasLines() {
        return hasLines;
    }

    public final Axis setHasLines(boolean hasLines) {
        this.hasLines = hasLines;
        return this;
    }

    public final boolean hasSeparator() {
        return hasSeparator;
    }

    public final Axis setHasSeparator(boolean hasSeparator) {
        this.hasSeparator = hasSeparator;
        return this;
    }
}
