/*
 * A vertical fast-scroll index that draws one section name per row and turns touches into section
 * picks. setSections copies the list and requests a layout. When the height spec is AT_MOST,
 * onMeasure sizes the bar from the font height and sets textScale to shrink the rows if they would
 * not fit. onDraw spaces the rows evenly and emphasises those whose index lies within
 * visibleRange. dispatchTouchEvent maps the touch y to a section by proportion and reports each
 * change of section to the SectionTouchListener.
 */
package home.emoji.themes.wallpapers.funny.allapps;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.hello.launcher.R;
import com.hello.launcher.allapps.AlphabeticalAppsList;

import home.emoji.themes.wallpapers.funny.util.DebugLog;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class SideBar extends View {

    /**
     * This is 3dp of space above the first row; onMeasure also adds it once for each row.
     */
    private int topPadding;
    /**
     * The bar keeps its own list, and setSections copies into it, so later changes to the caller's
     * list do not reach the bar.
     */
    private List<AlphabeticalAppsList.FastScrollSectionInfo> sections = new ArrayList<>();
    private boolean touching = false;
    SectionTouchListener listener;
    // 触摸的item,=-1时取消状态
    int selectedIndex = -1;
    Paint paint = new Paint();
    public boolean enabled = true;
    /**
     * These are the inclusive first and last indices of highlighted rows; the starting -1,-1
     * matches no row.
     */
    public int[] visibleRange = new int[]{-1, -1};
    private float textSize;
    /**
     * This is 1 unless onMeasure had to shrink the bar; every row's text size is multiplied by it.
     */
    private float textScale = 1f;
    private int colorInRange;
    private int colorOutRange;
    private Drawable preIconIn;
    private Drawable preIconOut;


    public SideBar(Context context) {
        this(context, null);
    }


    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        topPadding = DeviceUtils.dpToPx(3);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SideBar);
        // Attributes are read by index: 0 is the text size, 1 the in-range colour, 2 the
        // out-of-range colour, and 3 and 4 the in-range and out-of-range icons.
        textSize = typedArray.getDimension(0,
                DeviceUtils.dpToPx(5));
        colorInRange = typedArray.getColor(1,
                context.getResources().getColor(home.emoji.themes.wallpapers.funny.R.color.sidebar_in_range));
        colorOutRange = typedArray.getColor(2,
                context.getResources().getColor(home.emoji.themes.wallpapers.funny.R.color.sidebar_out_range));
        preIconIn = typedArray.getDrawable(3);
        preIconOut = typedArray.getDrawable(4);
        if (preIconIn != null) {
            preIconIn.setBounds(0, 0, preIconIn.getIntrinsicWidth(), preIconIn.getIntrinsicHeight());
        }
        if (preIconOut != null) {
            preIconOut.setBounds(0, 0, preIconOut.getIntrinsicWidth(), preIconOut.getIntrinsicHeight());
        }
        typedArray.recycle();
    }

    public final void setSections(List<AlphabeticalAppsList.FastScrollSectionInfo> sections) {
        this.sections.clear();
        this.sections.addAll(sections);
        requestLayout();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With no sections the event is not consumed.
        if (sections.size() == 0) {
            return false;
        }
        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldLetter = selectedIndex;
        final SectionTouchListener listener = this.listener;
        // With 26 sections and a height of 520, a touch at y 130 gives percent 0.25 and index
        // (int) 6.5 = 6.
        final float percent = y / getHeight();
        int newLetter = (int) (sections.size() * percent);// 算得点击的字母在sections中的位置
        // A drag can leave the view and give a negative index or one past the end, so both ends
        // are clamped.
        newLetter = newLetter < 0 ? 0 : newLetter;
        newLetter = newLetter >= sections.size() ? (sections.size() - 1) : newLetter;

        final String keyName = sections.get(newLetter).sectionName;
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling clears the selection, so the next touch down fires the
                // listener again even on the same row.
                touching = false;
                selectedIndex = -1;
                invalidate();
                break;

            case MotionEvent.ACTION_DOWN:
                touching = true;
                // A change is reported only when the index differs from the last one reported.
                // Without a listener, the selection is not updated either.
                if (oldLetter != newLetter) {
                    if (listener != null && newLetter >= 0 && newLetter < sections.size()) {
                        listener.onTouchingLetterChanged(percent, keyName);
                        selectedIndex = newLetter;
                        invalidate();
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (oldLetter != newLetter) {
                    if (listener != null && newLetter >= 0 && newLetter < sections.size()) {
                        listener.onTouchingLetterChanged(percent, keyName);
                        selectedIndex = newLetter;
                        invalidate();
                    }

                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //获取IndexBar总高度
        int defaultHeight = getMeasuredHeight();
        //获取IndexBar的宽度
        int width = getWidth();
        // 获取每一个Items的高度
        float itemHeight = (defaultHeight - topPadding) * 1.0f / sections.size();
        float offsetY = topPadding;//y坐标
        paint.setAntiAlias(true);//设置抗锯齿

        for (int i = 0; i < sections.size(); i++) {
            String key = sections.get(i).sectionName;

            if (i >= visibleRange[0] && i <= visibleRange[1]) {
                paint.setColor(colorInRange);
                // Rows in range are drawn 1.2 times larger and in fake bold.
                paint.setTextSize(textSize * 1.2f * textScale);
                //加粗
                paint.setFakeBoldText(true);
            } else {
                paint.setTextSize(textSize * textScale);
                paint.setFakeBoldText(false);
                paint.setColor(colorOutRange);
            }

            //此处将文字水平居中
            float xLeft = width / 2 - paint.measureText(key) / 2;
            // Font metrics top is negative, so the baseline is the row's top plus the font's top
            // distance plus topPadding. With itemHeight 20, a font top of -12 and topPadding 3,
            // row 2 gets a baseline of 40 + 12 + 3 = 55.
            float yBottom = i * itemHeight + (-paint.getFontMetrics().top) + offsetY;

            //drawText画文本
            if (preIconIn != null && preIconOut != null && "*".equals(key)) {
                canvas.save();
                canvas.translate((width / 2 - preIconIn.getIntrinsicWidth() / 2), (yBottom - preIconIn.getIntrinsicHeight()));
                if (i >= visibleRange[0] && i <= visibleRange[1]) {
                    preIconIn.draw(canvas);
                } else {
                    preIconOut.draw(canvas);
                }
                canvas.restore();
            } else {
                canvas.drawText(key, xLeft, yBottom, paint);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth;
        int sizeHeight;

        int sizeW = MeasureSpec.getSize(widthMeasureSpec);
        int modeW = MeasureSpec.getMode(widthMeasureSpec);

        int sizeH = MeasureSpec.getSize(heightMeasureSpec);
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        sizeWidth = sizeW;
        sizeHeight = sizeH;
        DebugLog.logInfo("SideBar", "onMeasure:sizeHeight== " + sizeHeight);
        // Under AT_MOST the wanted height is, for each row, the font height plus topPadding, plus
        // one more topPadding at the end. With a font height of 14, padding 3 and 26 rows, that is
        // 17 * 26 + 3 = 445. Other modes keep the spec size.
        if (modeH == MeasureSpec.AT_MOST) {
            paint.setTextSize(textSize);//设置文本字体大小
            float height = (paint.getFontMetrics().bottom - paint.getFontMetrics().top + topPadding) * sections.size() + topPadding;
            sizeHeight = (int) height;
        }
        int realHeight = Math.min(sizeHeight, sizeH);
        // When the wanted height exceeds the spec, the height is clamped and the text is scaled
        // down to fit; 445 wanted in 400 gives a scale of about 0.9.
        textScale = sizeHeight > sizeH ? (float) realHeight / sizeHeight : 1f;

        DebugLog.logInfo("SideBar", "onMeasure: height==" + realHeight);
        setMeasuredDimension(sizeWidth, realHeight);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event that reaches this method is claimed.
        return true;
    }

    public void setColorInRange(int colorInRange) {
        this.colorInRange = colorInRange;
        invalidate();
    }

    public void setColorOutRange(int colorOutRange) {
        this.colorOutRange = colorOutRange;
        invalidate();
    }

    public void setPreIconIn(Drawable preIconIn) {
        this.preIconIn = preIconIn;
        if (this.preIconIn != null) {
            this.preIconIn.setBounds(0, 0, this.preIconIn.getIntrinsicWidth(), this.preIconIn.getIntrinsicHeight());
        }
        invalidate();
    }

    public void setPreIconOut(Drawable preIconOut) {
        this.preIconOut = preIconOut;
        if (this.preIconOut != null) {
            this.preIconOut.setBounds(0, 0, this.preIconOut.getIntrinsicWidth(), this.preIconOut.getIntrinsicHeight());
        }
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        // Only a redraw is requested, so the measured height keeps the old size until the next
        // measure.
        invalidate();
    }

    public void setmListener(SectionTouchListener listener) {
        this.listener = listener;
    }

    /**
     * The listener gets the touch's fraction along the bar's height and the name of the section at
     * that point.
     */
    public interface SectionTouchListener {
        void onTouchingLetterChanged(float percent, String key);
    }
}
