/*
 * Full-screen dialog shown after a clean, with a title and a card that slides down into view
 * holding one of three contents. show() picks the content: the speed guide at most once per day
 * while the launcher is not the default, else the grade view once ever while its stored time is
 * zero, else a native ad that CleanWidgetView.startClean preloaded into adManager. Tapping the
 * root layout, or the guide's or grade view's listener, dismisses the dialog, and dismiss releases
 * any ad manager.
 */
package home.emoji.themes.wallpapers.funny.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ads.NativeAdsManager;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.ui.guide.BoostLauncherGradeView;
import home.emoji.themes.wallpapers.funny.ui.guide.SpeedGuideView;
import home.emoji.themes.wallpapers.funny.ui.guide.launcher.GuideHelper;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;
import home.emoji.themes.wallpapers.funny.util.TimeUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

public final class CleanResultDialog extends Dialog implements View.OnClickListener {

    /**
     * Construction context, which CleanWidgetView uses to read the ad unit string array.
     */
    final Context context;
    private RelativeLayout rootLayout;
    private ImageView closeButton;
    private CardView adCard;
    private FrameLayout adLayout;
    private TextView titleText;
    /**
     * Assigned from outside by CleanWidgetView.startClean before show(); null when no ad was
     * requested, and set back to null on dismiss.
     */
    NativeAdsManager adManager;

    public CleanResultDialog(@NonNull Context ctx) {
        super(ctx, R.style.ThemeDialog_Clean);
        context = ctx;
        setContentView(R.layout.widget_custom_clean_result);
        // Taps anywhere on the root layout reach onClick and close the dialog.
        rootLayout = (RelativeLayout) findViewById(R.id.boost_bar_finish_layout);
        rootLayout.setOnClickListener(this);
        titleText = findViewById(R.id.boost_bar_finish_result_title_tv);
        closeButton = findViewById(R.id.boost_bar_finish_close_img);
        adCard = findViewById(R.id.boost_bar_finish_result_ad_card);
        adLayout = findViewById(R.id.boost_bar_finish_result_ad_layout);
    }

    private void animateAdCard() {
        // The card is first moved 267 dp above its resting spot, then slides to translation 0 over
        // 800 ms after a 200 ms delay, slowing as it lands.
        adCard.setTranslationY(-DeviceUtils.dpToPx(267));
        ObjectAnimator colorAnimator = ObjectAnimator.ofPropertyValuesHolder(adCard, PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -DeviceUtils.dpToPx(267), 0f));
        colorAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Visibility is set only once the animation actually starts, after the delay, so
                // the card first appears already at the offset position.
                adCard.setVisibility(View.VISIBLE);
            }
        });
        colorAnimator.setInterpolator(new DecelerateInterpolator());
        colorAnimator.setDuration(800);
        colorAnimator.setStartDelay(200);
        colorAnimator.start();
    }

    public final void setResultText(String text) {
        titleText.setText(text);
    }

    @Override
    public final void dismiss() {
        // Dropping the listener and releasing the manager means load callbacks no longer go to
        // this dialog after it closes; nulling it makes the next clean create a fresh manager.
        if (ValueChecks.isNotNull(adManager)) {
            adManager.listener = null;
            adManager.release();
            adManager = null;
        }
        super.dismiss();
    }

    @Override
    public final void onClick(View view) {
        // Only the root layout id dismisses; any other view routed here is ignored.
        switch (view.getId()) {
            case R.id.boost_bar_finish_layout: {
                dismiss();
            }
            break;

            default: {
            }
            break;
        }
    }

    @Override
    public final void show() {
        super.show();
        FirebaseTracker.getInstance().logEventWithDeviceId("boost_result_show");
        // Speed guide branch: taken when the guide was not shown today and the launcher is not the
        // default; storing the current time limits it to once per calendar day.
        if (!TimeUtils.isSameDay(AppSettings.getGuideSpeedShowTime(), System.currentTimeMillis())
                && !GuideHelper.isDefaultLauncherSet(getContext())) {
            AppSettings.setGuideSpeedShowTime(System.currentTimeMillis());
            SpeedGuideView view = new SpeedGuideView(getContext());
            view.setListener(new DismissClickListener(this));
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the view fills the card's width at
            // its natural height; removeAllViews leaves only this one content in the card.
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            adLayout.removeAllViews();
            adLayout.addView(view);
            animateAdCard();
        }
        else {
            // A zero grade time means the grade view was never shown; storing the current time
            // makes this branch run only once.
            if (LauncherPrefs.getBoostLauncherGradeShowTime() == 0) {
                LauncherPrefs.setBoostLauncherGradeShowTime(System.currentTimeMillis());
                BoostLauncherGradeView view = new BoostLauncherGradeView(getContext());
                view.setListener(new RatingClickListener(this));
                view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                adLayout.removeAllViews();
                adLayout.addView(view);
                animateAdCard();
            } else if (ValueChecks.isNotNull(adManager) && adManager.isReady()) {
                adManager.render(adLayout);
                animateAdCard();
            }
        }
    }
}
