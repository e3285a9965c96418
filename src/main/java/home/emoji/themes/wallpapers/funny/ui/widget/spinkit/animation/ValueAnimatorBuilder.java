/*
 * Collects keyframed property tracks for one sprite and turns them into a single ObjectAnimator
 * that targets that sprite. Each setKeyframes call adds one track. build plays all the tracks
 * together over duration milliseconds, linearly and forever, after the sprite's animationDelay.
 */
package home.emoji.themes.wallpapers.funny.ui.widget.spinkit.animation;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.animation.LinearInterpolator;

import home.emoji.themes.wallpapers.funny.ui.widget.spinkit.sprite.Sprite;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a sprite's endless animation from keyframes: at each fraction of the cycle a property
 * takes the given value.
 */
public class ValueAnimatorBuilder {
    private final Sprite mSprite;
    private final List<PropertyValuesHolder> mHolders = new ArrayList<>();
    /**
     * The length of one cycle in ms; it only takes effect if set before build.
     */
    public long duration = 2000L;

    public ValueAnimatorBuilder(Sprite sprite) {
        mSprite = sprite;
    }

    public ValueAnimatorBuilder setKeyframes(float[] fractions, Property<Sprite, Float> property, Float... values) {
        Keyframe[] keyframes = new Keyframe[fractions.length];
        // values needs at least as many entries as fractions, since fraction i is paired with
        // value i.
        for (int i = 0; i < fractions.length; i++) {
            keyframes[i] = Keyframe.ofFloat(fractions[i], values[i]);
        }
        mHolders.add(PropertyValuesHolder.ofKeyframe(property, keyframes));
        return this;
    }

    /** Checks that the fractions run from the cycle's start to its end. */
    public ValueAnimatorBuilder setFloatValues(float[] fractions) {
        // For example, {0, 0.5, 1} passes, while {0.2, 1} and {0} throw.
        if (fractions.length < 2 || fractions[0] != 0f || fractions[fractions.length - 1] != 1f) {
            throw new IllegalArgumentException("keyframes must run from 0 to 1");
        }
        return this;
    }

    public ValueAnimator build() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mSprite,
                mHolders.toArray(new PropertyValuesHolder[0]));
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // A negative delay is treated as no delay.
        animator.setStartDelay(Math.max(0, mSprite.animationDelay));
        // Linear timing maps each keyframe fraction straight onto time: with a duration of 2000
        // ms, fraction 0.5 is reached at 1000 ms.
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }
}
