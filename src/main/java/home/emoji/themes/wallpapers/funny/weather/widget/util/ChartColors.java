package home.emoji.themes.wallpapers.funny.weather.widget.util;

import android.graphics.Color;

/**
 * Colour helpers for the chart.
 */
public final class ChartColors {

    /**
     * The darker shade of a colour used for a line's points: the same hue and alpha, a little more
     * saturation and 80% of the brightness.
     */
    public static int toChartColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] = Math.min(hsv[1] * 1.1f, 1f);
        hsv[2] = hsv[2] * 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
