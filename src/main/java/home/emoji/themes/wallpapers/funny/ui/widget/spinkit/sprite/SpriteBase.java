package home.emoji.themes.wallpapers.funny.ui.widget.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A sprite drawn as a filled rectangle over its draw bounds.
 */
public abstract class SpriteBase extends Sprite {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    protected void drawSelf(Canvas canvas) {
        mPaint.setColor(color);
        mPaint.setAlpha(alpha);
        canvas.drawRect(drawBounds, mPaint);
    }
}
