package home.emoji.themes.wallpapers.funny.ui.clean.widget;

import android.animation.TypeEvaluator;
import android.graphics.Point;

/**
 * Moves a point along the quadratic Bezier curve from the start value to the end value that bends
 * toward the control point.
 */
public final class BezierEvaluator implements TypeEvaluator<Point> {
    private final Point controlPoint;

    public BezierEvaluator(Point controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public Point evaluate(float t, Point start, Point end) {
        float u = 1 - t;
        int x = (int) (u * u * start.x + 2 * t * u * controlPoint.x + t * t * end.x);
        int y = (int) (u * u * start.y + 2 * t * u * controlPoint.y + t * t * end.y);
        return new Point(x, y);
    }
}
