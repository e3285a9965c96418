/*
 * Shows a rating prompt. When the view is created, it loads an animated GIF into the top logo
 * through Glide, plays a finger-pointer translate animation, and attaches a GradeRatingListener to
 * the star bar. display shows the dialog through the stored manager and logs a show event, and the
 * close icon dismisses it. On dismiss, the dialogState subscription is disposed before the base
 * class finishes dismissing.
 */
package home.emoji.themes.wallpapers.funny.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.reactivex.disposables.Disposable;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.ProportionDialogFragment;
import home.emoji.themes.wallpapers.funny.util.RxUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.WallpaperRequestManager;
import home.emoji.themes.wallpapers.funny.ui.widget.StarRatingBar;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

public class LauncherGradeDialog extends ProportionDialogFragment {
    @BindView(R.id.launcher_grade_tv_title)
    TextView mTitle;

    @BindView(R.id.launcher_grade_ratingview)
    StarRatingBar mRating;

    @BindView(R.id.launcher_grade_logo)
    ImageView ivTop;

    @BindView(R.id.launcher_grade_finger)
    ImageView fingerIv;

    /**
     * This field is package-private, so other code in this package can assign the handle that
     * onDismiss disposes.
     */
    Disposable dialogState;

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_launcher_grade_layout;
    }

    public static LauncherGradeDialog create(FragmentManager fm) {
        LauncherGradeDialog dialog = new LauncherGradeDialog();
        dialog.setFragmentManager(fm);
        return dialog;
    }

    public final LauncherGradeDialog display() {
        showDialog(fragmentManager);
        // The event is logged on every call to display, right after the show request.
        FirebaseTracker.getInstance().logEventWithDeviceId("dialog_filterrating_show");
        return this;
    }

    @OnClick(R.id.launcher_grade_iv_close)
    public void close() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Disposing first stops any subscription held in dialogState before the fragment finishes
        // being torn down.
        RxUtils.dispose(dialogState);
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Glide.with needs a usable context, so no GIF is requested when ValueChecks rejects it.
        if (ValueChecks.isValid(getContext())) {
            ((WallpaperRequestManager) Glide.with(getContext())).asGif().listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    // Returning false lets Glide handle the failure in its usual way.
                    return false;
                }

                @Override
                public final boolean onResourceReady(GifDrawable gifDrawable, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    // restart the GIF from its first frame
                    gifDrawable.startFromFirstFrame();
                    // The drawable is limited to two loops and then stopped before Glide puts it
                    // into ivTop.
                    gifDrawable.setLoopCount(2);
                    gifDrawable.stop();
                    // Returning false lets Glide still set the drawable into ivTop.
                    return false;
                }
            }).load(Integer.valueOf(R.drawable.gif_launcher_grade)).into(ivTop);
        }

        // The arguments are fromX 300, toX 30, fromY 300, toY 30 in pixels, so the finger moves
        // 270 px left and up over 2000 ms; a repeat count of 2 means three runs, about 6 s in all.
        Animation animation = new TranslateAnimation(300f, 30f, 300f, 30f);
        animation.setDuration(2000);
        animation.setRepeatCount(2);
        // setAnimation only attaches the animation; startNow sets its start time, and the
        // animation runs on the next draw.
        fingerIv.setAnimation(animation);
        animation.startNow();
        // The listener is set right after startNow, but it still receives onAnimationStart,
        // because the animation begins only when it is first drawn.
        animation.setAnimationListener(new FingerVisibilityListener(this));

        mRating.setRatingChangeListener(new GradeRatingListener(this));

    }

    /**
     * Holds a reference to the dialog to reach fingerIv. It shows the finger at the start and
     * hides it at the first repeat, so the finger is visible only during the first of the three
     * runs.
     */
    static final class FingerVisibilityListener implements Animation.AnimationListener {
        final LauncherGradeDialog dialog;

        FingerVisibilityListener(LauncherGradeDialog launcherGradeDialog) {
            this.dialog = launcherGradeDialog;
        }

        public final void onAnimationStart(Animation animation) {
            this.dialog.fingerIv.setVisibility(View.VISIBLE);
        }

        /**
         * Nothing happens at the end, so the finger keeps the GONE state set at the repeat.
         */
        public final void onAnimationEnd(Animation animation) {
        }

        public final void onAnimationRepeat(Animation animation) {
            this.dialog.fingerIv.setVisibility(View.GONE);
        }
    }
}
