/*
 * Base for the shapes of a loading indicator. draw scales the canvas about the centre of
 * drawBounds, by scale horizontally and by scale times scaleY vertically, then lets the subclass
 * paint in drawSelf. start builds the subclass's animation once, listens to it and starts it; each
 * animation frame invalidates the drawable so its callback redraws. SCALE_Y is the property an
 * animator drives to change scaleY.
 */
package home.emoji.themes.wallpapers.funny.ui.widget.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.Property;

/**
 * An animated shape of a loading indicator: a drawable whose scale its own animation moves.
 */
public abstract class Sprite extends Drawable implements ValueAnimator.AnimatorUpdateListener, Animatable {
    /**
     * Setting through this property also invalidates, so an animator that moves it redraws the
     * sprite even without an update listener.
     */
    public static final Property<Sprite, Float> SCALE_Y = new Property<Sprite, Float>(Float.class, "scaleY") {
        @Override
        public Float get(Sprite sprite) {
            return sprite.scaleY;
        }

        @Override
        public void set(Sprite sprite, Float value) {
            sprite.scaleY = value;
            sprite.invalidateSelf();
        }
    };

    protected float scale = 1f;
    protected float scaleY = 1f;
    protected int alpha = 255;
    protected int color = 0xFFFFFFFF;
    /** Milliseconds the animation waits before it starts. */
    public int animationDelay;
    /**
     * The region drawSelf paints into, and whose centre is the scaling pivot; it is set by
     * setDrawBounds or by subclasses.
     */
    protected final Rect drawBounds = new Rect();
    /**
     * Created on the first start and reused afterwards, so createAnimation runs at most once per
     * sprite.
     */
    private ValueAnimator animator;

    /** The animation of this sprite, repeated while it runs. */
    public abstract ValueAnimator createAnimation();

    protected abstract void drawSelf(Canvas canvas);

    public void setDrawBounds(int left, int top, int right, int bottom) {
        drawBounds.set(left, top, right, bottom);
    }

    /** The largest centred square inside the bounds. */
    public Rect getInnerBounds(Rect bounds) {
        // For bounds 0,0,100,60: size is 60, left is 50-30=20 and top is 30-30=0, giving
        // 20,0,80,60.
        int size = Math.min(bounds.width(), bounds.height());
        int left = bounds.centerX() - size / 2;
        int top = bounds.centerY() - size / 2;
        return new Rect(left, top, left + size, top + size);
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void draw(Canvas canvas) {
        // Save and restore keep this scaling from affecting whatever is drawn after the sprite.
        canvas.save();
        canvas.scale(scale, scale * scaleY, drawBounds.exactCenterX(), drawBounds.exactCenterY());
        drawSelf(canvas);
        canvas.restore();
    }

    @Override
    public void start() {
        if (animator == null) {
            animator = createAnimation();
            // The listener is added only when the animator is first created, so repeated starts do
            // not stack listeners.
            animator.addUpdateListener(this);
        }
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) {
            // Unlike cancel, end sets the animated values to their final state before stopping.
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        // Only stored here; subclasses such as SpriteBase apply it in drawSelf.
        this.alpha = alpha;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
