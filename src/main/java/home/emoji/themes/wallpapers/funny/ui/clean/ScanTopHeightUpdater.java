/*
 * Animates the height of the scan top area by writing each animated value into its layout params.
 */
package home.emoji.themes.wallpapers.funny.ui.clean;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

final class ScanTopHeightUpdater implements ValueAnimator.AnimatorUpdateListener {
    private final CleanActivity activity;

    ScanTopHeightUpdater(CleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        RelativeLayout.LayoutParams layoutParams
                = (RelativeLayout.LayoutParams) activity.mScanTopView.getLayoutParams();
        // The float is truncated, so 120.9 becomes a height of 120 pixels.
        layoutParams.height = (int) value;
        // Margins are reset to zero on every frame, overriding any set in the layout.
        layoutParams.setMargins(0, 0, 0, 0);
        activity.mScanTopView.setLayoutParams(layoutParams);
    }
}
