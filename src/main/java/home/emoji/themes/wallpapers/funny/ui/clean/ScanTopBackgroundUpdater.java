/*
 * Runs on each frame of the scanned-size animation. It splits the formatted size into a number and
 * a unit for two text views. Once the value truncates to zero, it cross-fades the top area's
 * background to the fourth result background.
 */
package home.emoji.themes.wallpapers.funny.ui.clean;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.ui.clean.lib.junk.SizeFormatter;

final class ScanTopBackgroundUpdater implements ValueAnimator.AnimatorUpdateListener {
    private final CleanActivity activity;

    ScanTopBackgroundUpdater(CleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        String formatString = SizeFormatter.format((long) value);
        final String[] formats = formatString.split(" ");
        // A formatted value with exactly two parts, such as "12.5 MB", is split into number and
        // unit. Any other form leaves both views unchanged.
        if (formats.length == 2) {
            activity.mScanSizeView.setText(formats[0]);
            activity.mScanUnitView.setText(formats[1]);
        }
        //大小降到0时渐变背景
        if ((long) value == 0l) {
            Drawable[] drawables = new Drawable[2];
            //当前的背景
            drawables[0] = activity.mScanTopView.getBackground();
            //最终的背景
            int resourceId = CleanActivity.scanResultBackgrounds[3];
            drawables[1] = LauncherApplication.getInstance().getResources().getDrawable(resourceId);
            final TransitionDrawable transitionDrawable = new TransitionDrawable(drawables);
            activity.mScanTopView.setBackgroundDrawable(transitionDrawable);
            // Fades from the current background to the final one over 200 ms.
            transitionDrawable.startTransition(200);
        }
    }
}
