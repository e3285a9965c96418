/*
 * Image view that draws expanding, fading circles behind its image while animating is true. The
 * animator runnable reposts itself on the handler every 50 ms while looping is set. Each tick it
 * grows every ripple radius by 2 px, adds a new ripple every 1.5 s, and drops ripples that reach
 * half of maxRadius. Once durationSeconds have passed since lastActiveTime it stops adding
 * ripples, and it calls stop when none are left. The class never sets animating to true and never
 * posts animator for the first time, so a caller must do both.
 */
package home.emoji.themes.wallpapers.funny.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RippleImageView extends AppCompatImageView {
    private Paint paint;
    /**
     * Smaller canvas side in pixels, recomputed on each animated draw; a ripple is removed once
     * its radius reaches half of this.
     */
    private int maxRadius;
    private int maxAlpha;
    private int initialRadius;
    private int endDiameter;
    private int startRadius;
    private int midRadius;
    private Context context;
    private int rippleColor = LauncherApplication.getInstance().getResources().getColor(R.color.color_primary);
    /**
     * Current ripple radii in pixels, in the order the ripples were added.
     */
    private List<Integer> ripples = new ArrayList<>();

    public boolean animating, finishing = false;
    public boolean looping = true;
    public int durationSeconds;
    /**
     * Start of the active period in milliseconds; durationSeconds is measured from this value.
     */
    public long lastActiveTime;
    private long lastRippleTime = System.currentTimeMillis();

    public Handler handler = new Handler();
    // Grows every ripple each tick, spawns a new one every 1.5 s until the duration has passed
    public Runnable animator = new Runnable() {
        @Override
        public final void run() {
            // Nothing in this class resets finishing, so once it is set no new ripples are added.
            if (System.currentTimeMillis() - lastActiveTime > durationSeconds * 1000) {
                finishing = true;
            }
            invalidate();
            if (System.currentTimeMillis() - lastRippleTime > 1500 && !finishing) {
                // A new ripple starts at half of startRadius; 72 dp at density 2 gives 144 px, so
                // the ripple starts at 72 px.
                ripples.add(startRadius / 2);
                lastRippleTime = System.currentTimeMillis();
            }
            // At 2 px per 50 ms tick, a ripple grows by 40 px per second.
            for (int i = 0; i < ripples.size(); i++) {
                int t = ripples.get(i);
                ripples.set(i, t + 2);
            }
            // Removal goes through the iterator so that the list can be changed while it is being
            // walked.
            for (Iterator<Integer> iterator = ripples.iterator(); iterator.hasNext(); ) {
                Integer t = iterator.next();
                if (t >= maxRadius / 2) {
                    if (ripples.contains(t)) iterator.remove();
                }
            }

            // stop clears looping, so the repost below is skipped and the cycle ends.
            if (ripples.size() == 0 && finishing) stop();

            // setLoop(false) also ends the cycle after the current tick.
            if (looping) {
                handler.postDelayed(RippleImageView.this.animator, 50);
            }
        }
    };

    public RippleImageView(Context context) {
        super(context);
        init(context);
    }

    public RippleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RippleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Rounds to the nearest pixel: 72 dp at density 1.5 gives 108 + 0.5, which truncates to 108.
     */
    private int dpToPx(float f) {
        return (int) (context.getResources().getDisplayMetrics().density * f + 0.5F);
    }

    private void init(Context context) {
        this.context = context;
        endDiameter = dpToPx(72);

        // startRadius is halved wherever a ripple radius is derived from it.
        startRadius = dpToPx(72);
        maxAlpha = 100;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(endDiameter);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(rippleColor);

        initialRadius = startRadius / 2;
        // Two ripples are added at the same radius, so they grow and are removed together.
        ripples.add(initialRadius);
        ripples.add(startRadius / 2);
    }

    public final void stop() {
        animating = false;
        looping = false;
        // Redraws once, so onDraw sees animating is false and draws only the image.
        invalidate();
        handler.removeCallbacks(animator);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animating) {
            // With a 400 by 300 canvas and a startRadius of 72, maxRadius is 300 and midRadius is
            // 72 + 114 = 186.
            maxRadius = Math.min(canvas.getWidth(), canvas.getHeight());
            midRadius = startRadius + (maxRadius - startRadius) / 2;
            for (int i = 0; i < ripples.size(); i++) {
                int radius = ripples.get(i);
                // Alpha rises with the radius until half of midRadius and then falls, scaled by
                // maxAlpha over (maxRadius - startRadius) / 2. With the numbers above, a radius of
                // 60 gives 100 * 24 / 114 = 21.
                if (radius < midRadius / 2) {
                    paint.setAlpha(maxAlpha * (radius - startRadius / 2) / ((maxRadius - startRadius) / 2));
                } else {
                    paint.setAlpha(maxAlpha - maxAlpha * (radius - startRadius / 2) / ((maxRadius - startRadius) / 2));
                }
                // Circles are centred 2 px above the middle of the view.
                canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2 - 2, radius, paint);
            }
        }
        // Calling super last draws the image on top of the ripples.
        super.onDraw(canvas);
    }

    public void setEndDiameter(int endDiameter) {
        this.endDiameter = endDiameter;
    }

    public void setLoop(boolean looping) {
        this.looping = looping;
    }

    public void setRippleColor(int color) {
        // Changes only the paint; the rippleColor field keeps its initial value.
        paint.setColor(color);
    }

    public void setStartDiameter(int diameter) {
        // Converts the diameter from dp, whereas setEndDiameter stores its value as given; all
        // current ripples are replaced by a single one at the new starting size.
        this.startRadius = dpToPx(diameter);
        initialRadius = startRadius / 2;

        ripples.clear();
        ripples.add(initialRadius);
    }

}
