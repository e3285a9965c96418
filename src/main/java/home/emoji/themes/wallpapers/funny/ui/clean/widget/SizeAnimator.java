/*
 * Reports a size to one listener, either counted up over 800 ms or set at once. shownSize holds
 * the last reported value, so a new count starts where the old one stopped. Each call cancels any
 * running animation first.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.widget;

import android.animation.ValueAnimator;

/**
 * Drives the found-size counter: increaseTo counts up from the shown value to a new total,
 * updateTo shows a final total at once.
 */
public final class SizeAnimator {

    public interface SizeListener {
        void onUpdate(float size);
    }

    private final SizeListener listener;
    private ValueAnimator animator;
    private float shownSize;

    public SizeAnimator(SizeListener listener) {
        this.listener = listener;
    }

    public void startMonitor() {
        stopMonitor();
        shownSize = 0;
        listener.onUpdate(0);
    }

    public void increaseTo(long size) {
        stopMonitor();
        // Starting from shownSize instead of 0 stops the counter from jumping back. If a count to
        // 500 is cut off at 320, the next count to 900 runs from 320 to 900.
        animator = ValueAnimator.ofFloat(shownSize, size);
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shownSize = (Float) animation.getAnimatedValue();
                listener.onUpdate(shownSize);
            }
        });
        animator.start();
    }

    public void updateTo(long size) {
        stopMonitor();
        // Keeping shownSize in step means a later increaseTo counts up from this total.
        shownSize = size;
        listener.onUpdate(size);
    }

    public void stopMonitor() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
