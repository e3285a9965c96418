/*
 * Draws chart data given through setLineChartData. The points are fitted into a maximum viewport
 * in value units, the visible part is a current viewport clamped inside it, and toPixelX and
 * toPixelY map values into the padded view above a band kept for the x axis. onDraw paints the
 * axis, then each line as stroke, area, points and labels, sharing one Path and the Paints.
 * Sideways drags move the current viewport through a GestureDetector.
 */
package home.emoji.themes.wallpapers.funny.weather.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import home.emoji.themes.wallpapers.funny.weather.widget.gesture.ContainerScrollType;
import home.emoji.themes.wallpapers.funny.weather.widget.model.Axis;
import home.emoji.themes.wallpapers.funny.weather.widget.model.AxisValue;
import home.emoji.themes.wallpapers.funny.weather.widget.model.Line;
import home.emoji.themes.wallpapers.funny.weather.widget.model.LineChartData;
import home.emoji.themes.wallpapers.funny.weather.widget.model.PointValue;
import home.emoji.themes.wallpapers.funny.weather.widget.model.ValueShape;
import home.emoji.themes.wallpapers.funny.weather.widget.model.Viewport;

import java.util.List;

/**
 * Draws the lines of a LineChartData over an x axis with a label and an icon per tick. The part of
 * the maximum viewport that shows is the current viewport; dragging sideways scrolls it within the
 * maximum one.
 */
public class LineChartView extends View {
    /**
     * Pixels per dp; every size here that is given in dp, from line width to the axis band, is
     * multiplied by it.
     */
    private final float density;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisLinePaint = new Paint();
    private final Path path = new Path();
    private final SparseArray<Drawable> icons = new SparseArray<>();
    private final GestureDetector gestureDetector;

    private LineChartData data;
    private final Viewport maximumViewport = new Viewport();
    private final Viewport currentViewport = new Viewport();
    private boolean zoomEnabled = true;
    private boolean scrollEnabled = true;
    private boolean valueSelectionEnabled;
    private boolean viewportCalculationEnabled = true;
    private ContainerScrollType containerScrollType;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        areaPaint.setStyle(Paint.Style.FILL);
        axisTextPaint.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Answering false on the down event when scrolling is off leaves the event to the
                // default View handling in onTouchEvent, so the view does not claim the gesture.
                return scrollEnabled;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!scrollEnabled || getWidth() == 0) {
                    return false;
                }
                // distanceX is the previous finger x minus the new one, so dragging left moves the
                // window right. It becomes value units by its share of the view width: 100 px on a
                // 600 px view showing 6 units shifts the viewport by 1.
                scrollBy(distanceX * currentViewport.width() / getWidth());
                if (containerScrollType == ContainerScrollType.HORIZONTAL && getParent() != null) {
                    // The parent is released again in onTouchEvent when the finger lifts or the
                    // gesture is cancelled.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
        });
    }

    public void setLineChartData(LineChartData data) {
        this.data = data;
        if (viewportCalculationEnabled) {
            calculateViewport();
        }
        invalidate();
    }

    public LineChartData getLineChartData() {
        return data;
    }

    private void calculateViewport() {
        boolean first = true;
        for (Line line : data.getLines()) {
            for (PointValue p : line.getValues()) {
                // The first point seeds all four edges, so min and max start from real data; with
                // no points at all the maximum viewport keeps its earlier values.
                if (first) {
                    maximumViewport.left = maximumViewport.right = p.getX();
                    maximumViewport.top = maximumViewport.bottom = p.getY();
                    first = false;
                }
                maximumViewport.left = Math.min(maximumViewport.left, p.getX());
                maximumViewport.right = Math.max(maximumViewport.right, p.getX());
                maximumViewport.bottom = Math.min(maximumViewport.bottom, p.getY());
                maximumViewport.top = Math.max(maximumViewport.top, p.getY());
            }
        }
        // If every point shares one x or one y, the width or height is zero and onDraw draws
        // nothing until a viewport with extent is set.
        currentViewport.set(maximumViewport);
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    /**
     * While the chart scrolls in this direction, its parent is asked not to take the gesture.
     */
    public void setContainerScrollEnabled(ContainerScrollType type) {
        this.containerScrollType = type;
    }

    public void setValueSelectionEnabled(boolean valueSelectionEnabled) {
        this.valueSelectionEnabled = valueSelectionEnabled;
    }

    /**
     * When enabled, setting data fits the maximum viewport to the points.
     */
    public void setViewportCalculationEnabled(boolean enabled) {
        this.viewportCalculationEnabled = enabled;
    }

    /**
     * The live viewport; change it through setMaximumViewport.
     */
    public Viewport getMaximumViewport() {
        return maximumViewport;
    }

    public void setMaximumViewport(Viewport viewport) {
        maximumViewport.set(viewport);
        // Passes the current viewport through the clamp again, so it stays inside the new bounds.
        setCurrentViewport(currentViewport);
    }

    public Viewport getCurrentViewport() {
        return currentViewport;
    }

    /**
     * Kept inside the maximum viewport; a wider one is cut to it.
     */
    public void setCurrentViewport(Viewport viewport) {
        float width = Math.min(viewport.width(), maximumViewport.width());
        // With a maximum of 0 to 24 and a request 6 wide at left 20, left becomes max(0, min(20,
        // 18)) = 18 and right 24.
        float left = Math.max(maximumViewport.left, Math.min(viewport.left, maximumViewport.right - width));
        // This also works when viewport is currentViewport itself, as it is when called from
        // setMaximumViewport: width and left are already in locals, and top and bottom each read
        // their own field before writing it.
        currentViewport.left = left;
        currentViewport.right = left + width;
        // Vertically the window is its overlap with the maximum, so a taller request is cut.
        currentViewport.top = Math.min(viewport.top, maximumViewport.top);
        currentViewport.bottom = Math.max(viewport.bottom, maximumViewport.bottom);
        invalidate();
    }

    private void scrollBy(float dx) {
        Viewport moved = new Viewport(currentViewport);
        moved.left += dx;
        moved.right += dx;
        setCurrentViewport(moved);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getParent() != null) {
            ViewParent parent = getParent();
            parent.requestDisallowInterceptTouchEvent(false);
        }
        return handled || super.onTouchEvent(event);
    }

    private float axisHeight() {
        Axis axis = data == null ? null : data.getAxisX();
        if (axis == null) {
            return 0;
        }
        // Room for the axis text at 1.5 times its size, the icon, and 8 dp of gaps; text size 12
        // at density 2 gives 36 + 40 + 16 = 92 pixels. Without an axis it is 0.
        return axis.getTextSize() * density * 1.5f + iconSize() + 8 * density;
    }

    private float iconSize() {
        return 20 * density;
    }

    private float toPixelX(float x) {
        // Maps the viewport's left edge to the left padding and its right edge to the right
        // padding; with left 0, width 6 and 600 px between the paddings, x = 3 lands at
        // paddingLeft + 300.
        return getPaddingLeft() + (x - currentViewport.left) / currentViewport.width()
                * (getWidth() - getPaddingLeft() - getPaddingRight());
    }

    private float toPixelY(float y) {
        float bottom = getHeight() - getPaddingBottom() - axisHeight();
        float height = bottom - getPaddingTop();
        // Value y grows upward and screen y grows downward, so the result is measured up from the
        // plot bottom, which is where the axis band begins.
        return bottom - (y - currentViewport.bottom) / currentViewport.height() * height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero width or height would make toPixelX or toPixelY divide by zero.
        if (data == null || currentViewport.width() <= 0 || currentViewport.height() <= 0) {
            return;
        }
        // The axis goes first so that lines are drawn over its grid lines; it also sets the text
        // size that point labels later reuse from axisTextPaint.
        drawAxis(canvas);
        for (Line line : data.getLines()) {
            drawLine(canvas, line);
        }
    }

    private void drawAxis(Canvas canvas) {
        Axis axis = data.getAxisX();
        if (axis == null) {
            return;
        }
        axisTextPaint.setColor(axis.getTextColor());
        axisTextPaint.setTextSize(axis.getTextSize() * density);
        axisLinePaint.setColor(axis.getAxisColor());
        float axisTop = getHeight() - getPaddingBottom() - axisHeight();
        if (axis.hasSeparator()) {
            canvas.drawLine(getPaddingLeft(), axisTop, getWidth() - getPaddingRight(), axisTop, axisLinePaint);
        }
        for (AxisValue value : axis.getValues()) {
            float x = toPixelX(value.getValue());
            // Ticks within one icon size beyond either edge are still drawn, so a partly visible
            // icon or label is not dropped; ticks farther out are skipped.
            if (x < -iconSize() || x > getWidth() + iconSize()) {
                continue;
            }
            if (axis.hasLines()) {
                canvas.drawLine(x, getPaddingTop(), x, axisTop, axisLinePaint);
            }
            if (value.getIcon() != 0) {
                Drawable icon = icons.get(value.getIcon());
                if (icon == null) {
                    icon = getResources().getDrawable(value.getIcon());
                    icons.put(value.getIcon(), icon);
                }
                int half = (int) (iconSize() / 2);
                int top = (int) (axisTop + 4 * density);
                icon.setBounds((int) x - half, top, (int) x + half, top + 2 * half);
                icon.draw(canvas);
            }
            char[] label = value.getLabel();
            if (label != null) {
                int count = Math.min(label.length, axis.getMaxLabelChars());
                canvas.drawText(label, 0, count, x, getHeight() - getPaddingBottom() - 4 * density, axisTextPaint);
            }
        }
    }

    private void drawLine(Canvas canvas, Line line) {
        List<PointValue> values = line.getValues();
        if (values.isEmpty()) {
            return;
        }
        path.reset();
        for (int i = 0; i < values.size(); i++) {
            float x = toPixelX(values.get(i).getX());
            float y = toPixelY(values.get(i).getY());
            if (i == 0) {
                path.moveTo(x, y);
            } else if (line.isCubic()) {
                float prevX = toPixelX(values.get(i - 1).getX());
                float prevY = toPixelY(values.get(i - 1).getY());
                float midX = (prevX + x) / 2;
                // Both control points sit at the middle x, one at the previous y and one at the
                // new y, so the curve leaves and meets each point level; from (0,100) to (100,0)
                // the controls are (50,100) and (50,0).
                path.cubicTo(midX, prevY, midX, y, x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        // The stroke is drawn before the path is extended below, because the area closes the same
        // path along the base and the stroke would otherwise trace that edge too.
        if (line.hasLines()) {
            linePaint.setColor(line.getColor());
            linePaint.setStrokeWidth(line.getLineWidth() * density);
            canvas.drawPath(path, linePaint);
        }
        if (line.hasArea() || line.isFilled()) {
            // Any infinite baseValue fills down to the top of the axis band; a finite one is
            // mapped like a data y.
            float base = Float.isInfinite(data.baseValue) ? getHeight() - getPaddingBottom() - axisHeight()
                    : toPixelY(data.baseValue);
            path.lineTo(toPixelX(values.get(values.size() - 1).getX()), base);
            path.lineTo(toPixelX(values.get(0).getX()), base);
            path.close();
            areaPaint.setColor(line.getColor());
            // setAlpha follows setColor because setColor replaces the alpha; 64 of 255 is about a
            // quarter of full opacity.
            areaPaint.setAlpha(line.isFilled() ? 255 : 64);
            canvas.drawPath(path, areaPaint);
        }
        float radius = line.getPointRadius() * density;
        pointPaint.setColor(line.getPointColor() == 0 ? line.getColor() : line.getPointColor());
        // Point labels reuse axisTextPaint in the line's darken colour and at the size drawAxis
        // set; drawAxis sets the colour again on the next draw.
        axisTextPaint.setColor(line.getDarkenColor());
        for (PointValue p : values) {
            float x = toPixelX(p.getX());
            float y = toPixelY(p.getY());
            if (line.hasPoints()) {
                if (line.getShape() == ValueShape.SQUARE) {
                    canvas.drawRect(x - radius, y - radius, x + radius, y + radius, pointPaint);
                } else {
                    canvas.drawCircle(x, y, radius, pointPaint);
                }
            }
            if (line.hasLabels() && p.getLabel() != null) {
                canvas.drawText(p.getLabel(), 0, p.getLabel().length, x, y - radius - 4 * density, axisTextPaint);
            }
        }
    }
}
