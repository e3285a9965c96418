/*
 * Draws a vertical column of labels, one for each Entry in the public entries list, each centred
 * across the width and placed by the entry's top and bottom. An entry whose text is "*" draws
 * preIcon instead of text. Text colour and size come from styled attributes or from the setters,
 * and each change runs init again to rebuild the paint and line height. The width used for
 * centring is taken in onMeasure. No method here adds to entries.
 */
package home.emoji.themes.wallpapers.funny.allapps;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.hello.launcher.R;
import com.hello.launcher.allapps.AlphabeticalAppsList;

import home.emoji.themes.wallpapers.funny.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class LetterIndicator extends View {

    private static final String logTag = LetterIndicator.class.getSimpleName();
    private int textLineHeight;
    private int viewWidth;
    private int textColor;
    private float textSize;
    private Paint paint;
    private Drawable preIcon;
    public List<AlphabeticalAppsList.AdapterItem> items;
    public List<Entry> entries;

    public LetterIndicator(Context context) {
        this(context, null);
    }

    public LetterIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index: 0 is the text size, 1 the text colour and 2 the icon. The
        // colour falls back to white and the size to a dimension resource.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LetterIndicator);
        textColor = typedArray.getColor(1,
                Color.WHITE);
        textSize = typedArray.getDimension(0,
                context.getResources().getDimension(home.emoji.themes.wallpapers.funny.R.dimen.widget_weather_temp_size));
        preIcon = typedArray.getDrawable(2);
        if (preIcon != null) {
            // Drawable.draw paints into its bounds, so the icon gets its intrinsic size at the
            // origin and onDraw places it by translating the canvas.
            preIcon.setBounds(0, 0, preIcon.getIntrinsicWidth(), preIcon.getIntrinsicHeight());
        }
        typedArray.recycle();
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The line height is descent minus ascent; ascent is negative, so an ascent of -28 and a
        // descent of 7 give 35.
        textLineHeight = (int) (fm.descent - fm.ascent + 0);
        if (entries == null) {
            entries = new ArrayList<>();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Entry curEntry : entries) {
            // For text, textY is the baseline. For "*", it is the icon's top edge after
            // translation.
            int textY = textLineHeight;
            final boolean indicatorIcon = "*".equals(curEntry.text);
            DebugLog.logInfo(logTag, "minfo.top == " + curEntry.top + ",,minfo.bottom == " + curEntry.bottom);
            if (indicatorIcon) {
                // If the entry starts inside the view, the icon sits half an icon below the
                // entry's top. If the entry starts above the view but ends below 1.5 icon heights,
                // the icon is pinned half an icon from the top. Otherwise the icon sits one icon
                // height above the bottom. With a 40px icon, top -10 and bottom 50 fail the 60
                // test, so textY = 50 - 40 = 10.
                int drawableHeight = preIcon.getIntrinsicHeight();
                int drawableH_2 = preIcon.getIntrinsicHeight() / 2;
                if (curEntry.top >= 0) {
                    textY = curEntry.top + drawableH_2;
                } else if (curEntry.top < 0 && curEntry.bottom > drawableHeight + drawableH_2) {
                    textY = drawableH_2;
                } else if (curEntry.bottom <= drawableH_2 + drawableHeight) {
                    textY = curEntry.bottom - drawableHeight;
                }
            } else {
                // If the entry starts inside the view, the baseline is one line below its top. An
                // entry scrolled partly above the view but ending lower than one line keeps the
                // baseline at one line height. Otherwise the bottom is the baseline. With a line
                // height of 35, top -20 and bottom 30 give textY 30.
                if (curEntry.top >= 0) {
                    textY = curEntry.top + textLineHeight;
                    DebugLog.logInfo(logTag, curEntry.text + "1");
                } else if (curEntry.top < 0 && curEntry.bottom > textLineHeight) {
                    textY = textLineHeight;
                    DebugLog.logInfo(logTag, curEntry.text + "2");
                } else if (curEntry.bottom <= textLineHeight) {
                    textY = curEntry.bottom;
                    DebugLog.logInfo(logTag, curEntry.text + "3");
                } else {
                    DebugLog.logInfo(logTag, curEntry.text + "4");
                }
            }

            // Entries with null text are positioned but not drawn.
            if (curEntry.text != null) {
                DebugLog.logInfo(logTag, "textY==" + textY);
                if (indicatorIcon) {
                    canvas.save();
                    // Integer division places the icon's left edge at half the view width minus
                    // half the icon width.
                    canvas.translate(viewWidth / 2 - preIcon.getIntrinsicWidth() / 2, textY);
                    preIcon.draw(canvas);
                    canvas.restore();
                } else {
                    // With centre alignment, x is the middle of the text.
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(curEntry.text, viewWidth / 2, textY, paint);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // viewWidth is set only here, so a draw before the first measure centres everything on x
        // 0.
        viewWidth = getMeasuredWidth();
    }

    public void setAdapterItemsList(List<AlphabeticalAppsList.AdapterItem> items) {
        this.items = items;
    }

    public void setPreIcon(Drawable preIcon) {
        this.preIcon = preIcon;
        if (this.preIcon != null) {
            this.preIcon.setBounds(0, 0, this.preIcon.getIntrinsicWidth(), this.preIcon.getIntrinsicHeight());
        }
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // init() rebuilds the paint and line height. Entries set before a colour or size change
        // are kept.
        init();
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        init();
        invalidate();
    }

    /**
     * One label and its vertical span in this view's coordinates; top is negative when the span
     * starts above the view.
     */
    public static final class Entry {
        public String text;
        public int top;
        public int bottom;
    }
}
