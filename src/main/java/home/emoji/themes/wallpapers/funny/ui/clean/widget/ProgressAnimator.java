package home.emoji.themes.wallpapers.funny.ui.clean.widget;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

/**
 * Creeps the scan progress toward 95 while the scan runs, since the scan has no real progress.
 * stopMonitor ends the creep; the caller then sets the final progress.
 */
public final class ProgressAnimator {

    public interface ProgressListener {
        void onUpdate(float progress);
    }

    private final ProgressListener listener;
    private ValueAnimator animator;

    public ProgressAnimator(ProgressListener listener) {
        this.listener = listener;
    }

    public void startMonitor() {
        stopMonitor();
        animator = ValueAnimator.ofFloat(0, 95);
        animator.setDuration(15000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                listener.onUpdate((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Stops the creep and reports the progress it stopped at.
     */
    public void stopMonitor(float progress) {
        stopMonitor();
        listener.onUpdate(progress);
    }

    public void stopMonitor() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
