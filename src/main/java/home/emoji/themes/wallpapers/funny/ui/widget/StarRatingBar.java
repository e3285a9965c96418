/*
 * Maps a touch position to a whole number of stars and draws five ten-point stars, filling the
 * first mRating of them. onTouchEvent updates the rating and redraws on every event but calls the
 * listener only on ACTION_UP, so a drag shows the rating as it moves and reports it once.
 */
package home.emoji.themes.wallpapers.funny.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars; a tap or a drag over them sets the rating to the star under the finger, which is
 * reported to the listener when the finger lifts.
 */
public class StarRatingBar extends View {
    private static final int STAR_COUNT = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private float mRating;
    private OnRatingChangeListener mListener;

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getRating() {
        return mRating;
    }

    public void setRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each star asks for a 36 dp square, so the wanted size is five stars wide and one star
        // high, which resolveSize fits to the parent's limits.
        int star = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(star * STAR_COUNT, widthMeasureSpec), resolveSize(star, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float starWidth = getWidth() / (float) STAR_COUNT;
        // With a width of 500, each star is 100 wide, so x = 250 gives 250 / 100 + 1 = 3 stars.
        // The clamp keeps a touch left of the view at 1 and right of it at 5, so a touch never
        // sets 0.
        mRating = Math.max(1, Math.min(STAR_COUNT, (int) (event.getX() / starWidth) + 1));
        invalidate();
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mListener != null) {
            mListener.onRatingChanged(mRating);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getWidth() / (float) STAR_COUNT;
        float r = Math.min(size, getHeight()) * 0.45f;
        for (int i = 0; i < STAR_COUNT; i++) {
            mStar.reset();
            float cx = size * i + size / 2;
            float cy = getHeight() / 2f;
            for (int p = 0; p < 10; p++) {
                double a = Math.PI / 5 * p - Math.PI / 2;
                // Even points are the tips at radius r, odd points are the inner corners at 0.45
                // r, and each point is 36 degrees from the last, starting straight up.
                float radius = p % 2 == 0 ? r : r * 0.45f;
                float x = cx + (float) (Math.cos(a) * radius);
                float y = cy + (float) (Math.sin(a) * radius);
                if (p == 0) {
                    mStar.moveTo(x, y);
                } else {
                    mStar.lineTo(x, y);
                }
            }
            mStar.close();
            mPaint.setColor(i < mRating ? 0xFFFFC107 : 0xFFBDBDBD);
            canvas.drawPath(mStar, mPaint);
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(float rating);
    }
}
