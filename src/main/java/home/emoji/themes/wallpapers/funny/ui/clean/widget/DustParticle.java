package home.emoji.themes.wallpapers.funny.ui.clean.widget;

import android.animation.ValueAnimator;
import android.graphics.Point;

import java.util.Random;

/**
 * One dust dot of DustView. Its animator moves currentPoint along the curve and fades it out.
 */
final class DustParticle implements ValueAnimator.AnimatorUpdateListener {
    private static final Random RANDOM = new Random();

    Point startPoint;
    Point endPoint;
    Point controlPoint;
    Point currentPoint;
    float alpha = 1f;
    float radius = 2 + RANDOM.nextInt(4);

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        currentPoint = (Point) animation.getAnimatedValue();
        alpha = 1f - animation.getAnimatedFraction();
    }
}
