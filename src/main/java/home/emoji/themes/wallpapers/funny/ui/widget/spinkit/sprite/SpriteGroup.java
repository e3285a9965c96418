/*
 * Combines child sprites into one drawable. The constructor asks the subclass for its children and
 * makes itself their callback, so a child's redraw request becomes the group's own invalidateSelf.
 * Drawing, colour, start and stop pass to every child after the group's own handling, and the
 * group's canvas scaling applies on top of each child's.
 */
package home.emoji.themes.wallpapers.funny.ui.widget.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A sprite made of child sprites that each run their own animation. Their redraws go to this
 * group's callback.
 */
public abstract class SpriteGroup extends Sprite implements Drawable.Callback {
    private final Sprite[] mSprites;

    public SpriteGroup() {
        // Runs during construction, before the subclass's constructor body and field initialisers,
        // so createChildren cannot use the subclass's fields.
        mSprites = createChildren();
        for (Sprite sprite : mSprites) {
            sprite.setCallback(this);
        }
    }

    public abstract Sprite[] createChildren();

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

    public int getChildCount() {
        return mSprites.length;
    }

    public Sprite getChildAt(int index) {
        return mSprites[index];
    }

    @Override
    public void setColor(int color) {
        super.setColor(color);
        for (Sprite sprite : mSprites) {
            sprite.setColor(color);
        }
    }

    @Override
    public ValueAnimator createAnimation() {
        // A plain 0 to 1 run with default settings; its frames only trigger redraws.
        return ValueAnimator.ofFloat(0f, 1f);
    }

    @Override
    protected void drawSelf(Canvas canvas) {
        for (Sprite sprite : mSprites) {
            sprite.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Copies the bounds so the group's scaling pivot follows where it is placed; children keep
        // their own draw bounds.
        drawBounds.set(bounds);
    }

    @Override
    public void start() {
        super.start();
        for (Sprite sprite : mSprites) {
            sprite.start();
        }
    }

    @Override
    public void stop() {
        super.stop();
        for (Sprite sprite : mSprites) {
            sprite.stop();
        }
    }
}
