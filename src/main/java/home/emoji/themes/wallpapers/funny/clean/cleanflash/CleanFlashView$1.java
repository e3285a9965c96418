package home.emoji.themes.wallpapers.funny.clean.cleanflash;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ui.boost.model.AppEntry;
import home.emoji.themes.wallpapers.funny.util.DensityUtils;

import java.util.Collections;

/**
 * Starts one cleaning run. A count difference below 3, or no app to orbit, skips the orbits, shows
 * clean_optimized and closes after 3000 ms.
 */
public final class CleanFlashView$1 implements Runnable {
    final CleanFlashView flashView;
    public CleanFlashView$1(CleanFlashView cleanFlashView) {
        this.flashView = cleanFlashView;
    }

    @Override
    public final void run() {
        // Resets per-run state, then shuffles so each run shows a random selection of apps.
        if (this.flashView.initialCount - this.flashView.currentCount >= 3 && !this.flashView.appInfos.isEmpty()) {
            this.flashView.finishing = false;
            this.flashView.shownAppInfos.clear();
            this.flashView.usedAngles.clear();
            this.flashView.cleaningDone = false;
            Collections.shuffle(this.flashView.appInfos);
            this.flashView.shownAppInfos.addAll(this.flashView.appInfos);
            // Caps the icons by difference: 3 allows up to 4, 4 to 7 allows up to 6, and 8 or more
            // allows up to 12.
            if (this.flashView.initialCount - this.flashView.currentCount < 4) {
                if (this.flashView.shownAppInfos.size() > 4) {
                    // subList is a view backed by the list filled above.
                    this.flashView.shownAppInfos = this.flashView.shownAppInfos.subList(0, 4);
                }
            } else if (this.flashView.initialCount - this.flashView.currentCount < 8) {
                if (this.flashView.shownAppInfos.size() > 6) {
                    this.flashView.shownAppInfos = this.flashView.shownAppInfos.subList(0, 6);
                }
            } else if (this.flashView.shownAppInfos.size() > 12) {
                this.flashView.shownAppInfos = this.flashView.shownAppInfos.subList(0, 12);
            }
            int i = 0;
            while (i < this.flashView.shownAppInfos.size()) {
                AppEntry appEntry = this.flashView.shownAppInfos.get(i);
                ImageView imageView = new ImageView(this.flashView.getContext());
                imageView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dpToPx(8.0f), DensityUtils.dpToPx(8.0f)));
                imageView.setImageDrawable(appEntry.icon);
                imageView.setVisibility(View.INVISIBLE);
                this.flashView.appsIconContainer.addView(imageView);
                final ValueAnimator createOrbitAnimator = this.flashView.createOrbitAnimator(imageView, i);
                createOrbitAnimator.setDuration(1000L);
                // Staggers the starts. For example, i = 2 starts at 1200 ms, and each runs 1000
                // ms.
                createOrbitAnimator.setStartDelay(i * 200 + 800);
                createOrbitAnimator.setInterpolator(new AccelerateInterpolator());
                this.flashView.animators.add(createOrbitAnimator);
                i++;
            }
            for (final Animator animator : this.flashView.animators) {
                animator.start();
            }
            return;
        }
        // Setting finishing keeps dispatchDraw drawing particles during the 3000 ms wait.
        this.flashView.finishing = true;
        this.flashView.progressDialog.setResultText(this.flashView.getResources().getString(R.string.clean_optimized));
        this.flashView.scheduleFinish(3000L);
    }
}
