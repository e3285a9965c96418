package home.emoji.themes.wallpapers.funny.weather.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The sun's path for the day: a dashed arc from the sunrise text on the left to the sunset text on
 * the right, with the sun drawn where the current time falls between the two.
 */
public class WeatherView extends View {
    private static final Pattern TIME = Pattern.compile("(\\d{1,2}):(\\d{2})\\s*([aApP][mM])?");

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sunPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private String sunriseText = "";
    private String sunsetText = "";
    /**
     * Share of the daylight that has passed, from 0 at sunrise to 1 at sunset.
     */
    private float progress = 0.5f;

    public WeatherView(Context context) {
        this(context, null);
    }

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.WHITE);
        arcPaint.setStrokeWidth(density);
        arcPaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 4 * density}, 0));
        sunPaint.setColor(Color.rgb(0xFF, 0xC1, 0x07));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
    }

    /**
     * Each argument ends in a time such as "6:32 am" or "18:05"; now is "HH:mm". The sun sits in
     * the middle of the arc when a time can't be read.
     */
    public void setSunriseAndSunset(String sunrise, String sunset, String now) {
        sunriseText = sunrise == null ? "" : sunrise;
        sunsetText = sunset == null ? "" : sunset;
        int rise = minutesOf(sunriseText);
        int set = minutesOf(sunsetText);
        int current = minutesOf(now);
        if (rise < 0 || set <= rise || current < 0) {
            progress = 0.5f;
        } else {
            progress = Math.max(0f, Math.min(1f, (current - rise) / (float) (set - rise)));
        }
        invalidate();
    }

    /**
     * Minutes after midnight of the last time in text, or -1.
     */
    static int minutesOf(String text) {
        if (text == null) {
            return -1;
        }
        Matcher m = TIME.matcher(text);
        int minutes = -1;
        while (m.find()) {
            int hour = Integer.parseInt(m.group(1)) % 24;
            String half = m.group(3);
            if (half != null) {
                hour = hour % 12 + (half.equalsIgnoreCase("pm") ? 12 : 0);
            }
            minutes = hour * 60 + Integer.parseInt(m.group(2));
        }
        return minutes;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = textPaint.getTextSize();
        float radius = Math.min(getWidth() / 2f, getHeight() - 2 * textHeight) * 0.9f;
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() - 1.5f * textHeight;
        arc.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(arc, 180, 180, false, arcPaint);
        double angle = Math.PI * (1 - progress);
        canvas.drawCircle(cx + (float) (radius * Math.cos(angle)), cy - (float) (radius * Math.sin(angle)),
                textHeight / 2, sunPaint);
        canvas.drawText(sunriseText, cx - radius, getHeight() - textHeight / 4, textPaint);
        canvas.drawText(sunsetText, cx + radius - textPaint.measureText(sunsetText), getHeight() - textHeight / 4, textPaint);
    }
}
