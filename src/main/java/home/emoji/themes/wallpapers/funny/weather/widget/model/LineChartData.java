package home.emoji.themes.wallpapers.funny.weather.widget.model;

import java.util.List;

/**
 * The lines and x axis that a LineChartView draws. baseValue is the y the area under a line is
 * filled down to; negative infinity fills to the bottom of the view.
 */
public class LineChartData {
    private final List<Line> lines;
    private Axis axisX;
    public float baseValue = 0f;

    public LineChartData(List<Line> lines) {
        this.lines = lines;
    }

    public final List<Line> getLines() {
        return lines;
    }

    public final Axis getAxisX() {
        return axisX;
    }

    public final LineChartData setAxisX(Axis axisX) {
        this.axisX = axisX;
        return this;
    }
}
