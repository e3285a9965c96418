/*
 * Renders the dust for CleanningView. The starter fills width, height, endWidth, the particle
 * slots and their animators, and dustAnimator triggers redraws. onDraw paints each slot at its
 * current point, with its own alpha and radius, while running is true.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import home.emoji.themes.wallpapers.funny.util.DensityUtils;

import java.util.List;
import java.util.Random;

/**
 * Draws up to 15 white dots at the particles' current positions.
 * CleanningView.CleaningSequenceStarter sets up the geometry and animators, and CleanningView.stop
 * ends them.
 */
public class DustView extends View {
    /**
     * One opaque white fill paint; only its alpha changes per particle.
     */
    private Paint paint = new Paint();
    Random random = new Random();
    int width;
    int height;
    int endWidth;
    /**
     * onDraw reads every slot, so running must stay false until all of them are filled.
     */
    DustParticle[] particles = new DustParticle[15];
    boolean running;
    List<Animator> particleAnimators;
    AnimatorSet animatorSet;
    ValueAnimator dustAnimator;

    public DustView(Context context) {
        this(context, null);
    }

    public DustView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DustView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xffffffff);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (running) {
            for (int i = 0; i < particles.length; i++) {
                DustParticle particle = particles[i];
                // Particle alpha runs from 0 to 1 and is scaled to 0 to 255, so 0.5 becomes 127.
                paint.setAlpha((int) (255 * particle.alpha));
                canvas.drawCircle(
                        particle.currentPoint.x,
                        particle.currentPoint.y,
                        particle.radius,
                        paint);
            }
        }
    }

    public void setEndWidth(int width) {
        // A 400 px cleaner gives a 240 px landing band; with a width of 0, a 1080 px screen gives
        // 304.
        endWidth = (int) (width * 0.6f);
        endWidth = endWidth <= 0 ? (int) (DensityUtils.getScreenWidth(getContext()) * 0.47f * 0.6f) : endWidth;
    }
}
