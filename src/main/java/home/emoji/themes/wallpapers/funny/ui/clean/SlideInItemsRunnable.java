/*
 * Builds one translationX animator for each visible clean-list row and plays them together,
 * staggered by position. The animators are added to the activity's shared list, and the resulting
 * set is stored on the activity.
 */
package home.emoji.themes.wallpapers.funny.ui.clean;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

final class SlideInItemsRunnable implements Runnable {
    private final CleanActivity activity;


    SlideInItemsRunnable(CleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final LinearLayoutManager layoutManager
                = (LinearLayoutManager) activity.mCleanRecyclerView.getLayoutManager();
        final int lastItem = layoutManager.findLastVisibleItemPosition();
        // The spacing shrinks as more rows are visible. With lastItem 8, 400/8 is 50, less 10
        // gives 40 ms per row. With lastItem 0 the value is 40, which also becomes 30.
        int animDelay = lastItem != 0 ? 400 / lastItem : 40;
        if (animDelay > 30) {
            animDelay = animDelay - 10;
        }

        // If nothing is visible, lastItem is -1, so this loop runs zero times.
        for (int i = 0; i <= lastItem; i++) {
            View childView = layoutManager.findViewByPosition(i);
            if (childView != null) {
                // With a single value, each row moves from its current translationX to minus its
                // own width.
                ObjectAnimator moveIn = ObjectAnimator.ofFloat(childView, "translationX",
                        -childView.getWidth());
                moveIn.setDuration(400);
                moveIn.setStartDelay(i * animDelay);
                activity.animators.add(moveIn);
            }
        }

        activity.animatorSet = new AnimatorSet();
        activity.animatorSet.playTogether(activity.animators);
        activity.animatorSet.start();
    }
}
