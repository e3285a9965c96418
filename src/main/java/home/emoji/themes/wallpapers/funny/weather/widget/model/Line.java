/*
 * Holds the drawing settings of one chart series as plain mutable fields, which LineChartView
 * reads back on every draw, so a change shows once the chart redraws. The setters return this so
 * they can be chained while a line is built. The constructor keeps the caller's list itself, so
 * later edits to that list reach the chart.
 */
package home.emoji.themes.wallpapers.funny.weather.widget.model;

import android.graphics.Color;

import java.util.List;

/**
 * One line of a chart: its points and how they are drawn. A point colour of 0 means the line
 * colour; radius and width are in dp.
 */
public class Line {
    private final List<PointValue> values;
    private int color = Color.WHITE;
    private int pointColor = 0;
    /**
     * LineChartView uses this as the text colour of the point labels, not for the points
     * themselves.
     */
    private int darkenColor = Color.GRAY;
    private ValueShape shape = ValueShape.CIRCLE;
    /**
     * This and lineWidth are multiplied by the display density when drawn; at density 2 the
     * default radius of 4 gives 8 pixels, so a circle 16 pixels across or a square 16 pixels wide.
     */
    private int pointRadius = 4;
    private int lineWidth = 2;
    private boolean hasLabels;
    private boolean hasPoints = true;
    /**
     * When set, the area under the line is painted opaque, while hasArea alone paints the same
     * area at alpha 64 of 255; filled wins when both are set.
     */
    private boolean filled;
    /**
     * Joins points with curves whose control points sit halfway between neighbours in x, instead
     * of with straight segments.
     */
    private boolean cubic;
    private boolean hasArea;
    private boolean hasLines = true;
    private boolean interactive;

    public Line(List<PointValue> values) {
        this.values = values;
    }

    public final List<PointValue> getValues() {
        return values;
    }

    public final int getColor() {
        return color;
    }

    public final Line setColor(int color) {
        this.color = color;
        return this;
    }

    public final int getPointColor() {
        return pointColor;
    }

    public final int getDarkenColor() {
        return darkenColor;
    }

    public final Line setDarkenColor(int darkenColor) {
        this.darkenColor = darkenColor;
        return this;
    }

    public final ValueShape getShape() {
        return shape;
    }

    public final Line setShape(ValueShape shape) {
        this.shape = shape;
        return this;
    }

    public final int getPointRadius() {
        return pointRadius;
    }

    public final Line setPointRadius(int pointRadius) {
        this.pointRadius = pointRadius;
        return this;
    }

    public final int getLineWidth() {
        return lineWidth;
    }

    public final Line setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public final boolean hasLabels() {
        return hasLabels;
    }

    public final Line setHasLabels(boolean hasLabels) {
        this.hasLabels = hasLabels;
        return this;
    }

    public final boolean hasPoints() {
        return hasPoints;
    }

    public final Line setHasPoints(boolean hasPoints) {
        this.hasPoints = hasPoints;
        return this;
    }

    public final boolean isFilled() {
        return filled;
    }

    public final Line setFilled(boolean filled) {
        this.filled = filled;
        return this;
    }

    public final boolean isCubic() {
        return cubic;
    }

    public final Line setCubic(boolean cubic) {
        this.cubic = cubic;
        return this;
    }

    public final boolean hasArea() {
        return hasArea;
    }

    public final Line setHasArea(boolean hasArea) {
        this.hasArea = hasArea;
        return this;
    }

    public final boolean hasLines() {
        return hasLines;
    }

    public final Line setHasLines(boolean hasLines) {
        this.hasLines = hasLines;
        return this;
    }

    public final boolean isInteractive() {
        return interactive;
    }

    public final Line setInteractive(boolean interactive) {
        this.interactive = interactive;
        return this;
    }
}
