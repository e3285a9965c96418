/*
 * Draws the refresh indicator as a stroked arc whose sweep follows the pull, driven by
 * RecyclerRefreshLayout through reset, refreshing and pullProgress. While refreshing, the arc
 * holds at three quarters and each onDraw turns its start by 10 degrees and posts another frame,
 * so it spins until reset clears the flag.
 */
package home.emoji.themes.wallpapers.funny.base.recyclerview.pullrefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Refresh header: a ring that fills as the list is pulled and spins while refreshing.
 */
public class EmojiRefreshHeader extends View implements RecyclerRefreshLayout.RefreshStatus {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private boolean refreshing;
    private float startAngle;

    public EmojiRefreshHeader(Context context) {
        super(context);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.rgb(0xFF, 0xB3, 0x00));
        this.paint.setStrokeWidth(6f);
    }

    @Override
    public void reset() {
        this.refreshing = false;
        this.progress = 0;
        invalidate();
    }

    @Override
    public void refreshing() {
        this.refreshing = true;
        this.progress = 0.75f;
        invalidate();
    }

    @Override
    public void pullProgress(float pullDistance, float pullProgress) {
        // Clamped because the damped pull can reach nearly twice the refresh distance, which is a
        // progress near 2; past 1 the ring simply stays full.
        this.progress = Math.min(1f, Math.max(0f, pullProgress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring's box is half the smaller side, inset by the stroke width on each side; for
        // example, a 200x120 view gives a size of 60 and a 48-pixel box.
        float size = Math.min(getWidth(), getHeight()) / 2f;
        float inset = this.paint.getStrokeWidth();
        this.bounds.set(getWidth() / 2f - size / 2f + inset, getHeight() / 2f - size / 2f + inset,
                getWidth() / 2f + size / 2f - inset, getHeight() / 2f + size / 2f - inset);
        canvas.drawArc(this.bounds, this.startAngle, 360f * this.progress, false, this.paint);
        if (this.refreshing) {
            this.startAngle = (this.startAngle + 10f) % 360f;
            postInvalidateOnAnimation();
        }
    }
}
