/*
 * Interpolates linearly between two AngleValue objects for ValueAnimator.ofObject and returns a
 * new one for each frame; a fraction of 0.5 from 30 to 300 gives 165, with no wrap at 360.
 */
package home.emoji.themes.wallpapers.funny.clean.cleanflash;

import android.animation.TypeEvaluator;

public final class AngleEvaluator implements TypeEvaluator {
    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        AngleValue startm = (AngleValue) startValue;
        AngleValue endm = (AngleValue) endValue;
        float startfs = startm.value;
        float dist = endm.value - startfs;
        float angle = startfs + fraction * (dist);
        AngleValue value = new AngleValue(angle);
        return value;
    }
}
