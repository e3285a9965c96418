/*
 * Makes the desk clock's icon a drawable that paints the icon bitmap and then two hands over it.
 * drawIcon wraps the bitmap in ClockIconDrawable, whose draw reads the current time through
 * handAngles on every call, so the hands are only as fresh as the last redraw.
 */
package com.google.android.apps.nexuslauncher.clock;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.hello.launcher.FastBitmapDrawable;

import java.util.Calendar;

/**
 * The clock app's icon with hands that show the current time.
 */
public class DynamicClock {
    public static final ComponentName DESK_CLOCK = new ComponentName("com.google.android.deskclock",
            "com.android.deskclock.DeskClock");

    /**
     * The context is neither kept nor used.
     */
    public DynamicClock(Context context) {
    }

    public FastBitmapDrawable drawIcon(Bitmap bitmap) {
        return new ClockIconDrawable(bitmap);
    }

    /** The icon with an hour and a minute hand, read from the time each time it is drawn. */
    public static class ClockIconDrawable extends FastBitmapDrawable {
        private final Paint mHandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ClockIconDrawable(Bitmap bitmap) {
            super(bitmap);
            mHandPaint.setColor(0xFF212121);
            // Round caps give each hand rounded ends at the center and at the tip.
            mHandPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        /** Hand angles in degrees clockwise from twelve: {hour, minute}. */
        public static float[] handAngles(Calendar time) {
            // Calendar.HOUR runs 0 to 11, so twelve o'clock gives 0. The hour hand moves 30
            // degrees an hour plus its share of the minutes: at 3:30 the hour is 3.5, giving 105
            // degrees, and the minute hand is at 180.
            int minute = time.get(Calendar.MINUTE);
            float hour = time.get(Calendar.HOUR) + minute / 60f;
            return new float[]{hour * 30f, minute * 6f};
        }

        @Override
        public void draw(Canvas canvas) {
            // The bitmap is drawn first so the hands land on top of it.
            super.draw(canvas);
            Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            // Half the shorter side keeps both hands inside bounds that are not square.
            float radius = Math.min(b.width(), b.height()) / 2f;
            float[] angles = handAngles(Calendar.getInstance());
            float[] lengths = {radius * 0.45f, radius * 0.7f};
            for (int i = 0; i < 2; i++) {
                // The hour hand is the thicker one: with a radius of 48 it is 6 px wide and the
                // minute hand is 4 px.
                mHandPaint.setStrokeWidth(radius / (i == 0 ? 8f : 12f));
                double a = Math.toRadians(angles[i]);
                // Angles run clockwise from twelve and screen y grows downward, so x adds the sine
                // and y subtracts the cosine. At 90 degrees the end point is (cx + length, cy),
                // pointing right.
                canvas.drawLine(cx, cy, cx + (float) (Math.sin(a) * lengths[i]),
                        cy - (float) (Math.cos(a) * lengths[i]), mHandPaint);
            }
        }
    }
}
