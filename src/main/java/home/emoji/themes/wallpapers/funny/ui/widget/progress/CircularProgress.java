/*
 * Draws a ring whose stroke is a tenth of the smaller side: the full circle in the background
 * colour, then an arc of mProgress percent starting at the top. Each setter stores its value and
 * redraws.
 */
package home.emoji.themes.wallpapers.funny.ui.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring: the background ring in one colour, and over it an arc from the top, clockwise, for the
 * progress percentage in another.
 */
public class CircularProgress extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgressColor = 0xFF4CAF50;
    private int mBgProgressColor = 0x334CAF50;
    private int mProgress;

    public CircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getCircularProgress() {
        return mProgress;
    }

    public void setCircularProgress(int percent) {
        // The clamp keeps the arc from sweeping past a full ring or backwards, so 120 becomes 100.
        mProgress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public void setProgressColor(int color) {
        mProgressColor = color;
        invalidate();
    }

    public void setBgProgressColor(int color) {
        mBgProgressColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        mPaint.setStrokeWidth(stroke);
        // Insetting the oval by half the stroke keeps the thick line inside the view's bounds.
        mOval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        mPaint.setColor(mBgProgressColor);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(mProgressColor);
        // The sweep is 360 * percent / 100, so 25 gives a 90-degree arc from -90 (the top) to 0
        // (the right).
        canvas.drawArc(mOval, -90, 360f * mProgress / 100, false, mPaint);
    }
}
