/*
 * An image view that moves itself along an animated path: added as an update listener to a
 * ValueAnimator whose values are Points, it places its top-left corner at each point. Start,
 * control and end points can be stored through setters. The nested listener removes the view from
 * its parent when an animation ends.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class BezierImageView extends AppCompatImageView implements ValueAnimator.AnimatorUpdateListener {

    Point startPoint;
    Point controlPoint;
    Point endPoint;

    public BezierImageView(Context context) {
        // Each constructor chains to the three-argument one, passing null attributes and a style
        // of 0.
        this(context,null);
    }

    public BezierImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BezierImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Point values, for example through ofObject with a Point
        // evaluator; any other value type throws ClassCastException here.
        Point point = (Point) animation.getAnimatedValue();
        // setX and setY place the view within its parent; Point(120, 40) puts its left edge at 120
        // px and its top at 40 px.
        setX(point.x);
        setY(point.y);
        invalidate();

    }

    public void setControllPoint(Point controllPoint) {
        this.controlPoint = controllPoint;
    }

    public void setEndPoint(Point endPoint) {
        this.endPoint = endPoint;
    }

    public void setStartPoint(Point startPoint) {
        this.startPoint = startPoint;
    }

    static final class DetachOnEndListener extends AnimatorListenerAdapter {
        final /* synthetic */ BezierImageView view;

        DetachOnEndListener(BezierImageView view) {
            this.view = view;
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            // After the adapter's default handling the view removes itself from its parent, so the
            // parent must be a non-null ViewGroup when the animation ends.
            super.onAnimationEnd(animation);
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
