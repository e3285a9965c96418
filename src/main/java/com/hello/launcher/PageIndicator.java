/*
 * Draws one dot per page in onDraw from three fields: the page count, the active page and edit
 * mode. Each setter invalidates the view, so the next frame redraws the dots. The dots are centred
 * horizontally and spaced four radii apart.
 */
package com.hello.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dot per workspace page, the current one filled. While the screens are edited the dots grow.
 */
public class PageIndicator extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPageCount;
    private int mActivePage;
    private boolean mIsScreenEdit;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFFFFFFF);
    }

    public void setPageCount(int count) {
        mPageCount = count;
        invalidate();
    }

    public void setActivePage(int page) {
        mActivePage = page;
        invalidate();
    }

    public boolean isScreenEdit() {
        return mIsScreenEdit;
    }

    public void setIsScreenEdit(boolean isScreenEdit) {
        mIsScreenEdit = isScreenEdit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        // With density 2, 3 pages and a width of 300: the radius is 6, the gap is 24, start is
        // (300 - 48) / 2 = 126, and the dots sit at 126, 150 and 174. A count of zero draws
        // nothing.
        float radius = (mIsScreenEdit ? 5 : 3) * density;
        float gap = radius * 4;
        float start = (getWidth() - gap * (mPageCount - 1)) / 2f;
        for (int i = 0; i < mPageCount; i++) {
            // Only the active page is filled; an active page outside the count leaves every dot
            // outlined.
            mPaint.setStyle(i == mActivePage ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(start + i * gap, getHeight() / 2f, radius, mPaint);
        }
    }
}
