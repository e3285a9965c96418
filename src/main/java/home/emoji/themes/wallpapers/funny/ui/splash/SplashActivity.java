/*
 * First-run onboarding and launch entry for the home screen. When AppSettings reports version code
 * 0, it shows a start page with a looping ripple and three bobbing images. Tapping the ripple
 * swaps in a wallpaper chooser. The next button then records the version code and opens the
 * launcher. It either finishes at once or first saves the recommended wallpaper through
 * WallpaperSaveTask and SaveResultHandler. Any other version code takes a transparent
 * pass-through: it opens the app's own home activity, may post a notification when the app is not
 * the default launcher, and finishes at once. onDestroy stops the animations started on the
 * first-run path.
 */
package home.emoji.themes.wallpapers.funny.ui.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.apps.nexuslauncher.HelloLauncherActivity;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.base.navigation.Navigator;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.data.preferences.LauncherPrefs;
import home.emoji.themes.wallpapers.funny.ui.guide.launcher.DefaultLauncherChecker;
import home.emoji.themes.wallpapers.funny.ui.widget.RippleImageView;
import home.emoji.themes.wallpapers.funny.util.ColorUtils;
import home.emoji.themes.wallpapers.funny.util.DebugLog;
import home.emoji.themes.wallpapers.funny.util.DensityUtils;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@SuppressWarnings("PointlessBooleanExpression")
public class SplashActivity extends AppCompatActivity {
	
	/**
	 * These fields are filled by ButterKnife.bind on the first-run path only; on the pass-through
	 * path they stay null.
	 */
	@BindView(R.id.layout_splash_start) View mSplashStartLayout;
	@BindView(R.id.layout_splash_select_wallpaper) View mSplashSelectWallpaperLayout;
	@BindView(R.id.ripple_start) RippleImageView mStartRippleIv;
	@BindView(R.id.iv_startpage_one) ImageView mStartPageIv1;
	@BindView(R.id.iv_startpage_two) ImageView mStartPageIv2;
	@BindView(R.id.iv_startpage_three) ImageView mStartPageIv3;
	
	@BindView(R.id.iv_current) ImageView mCurrentIv;
	
	@BindView(R.id.iv_current_selected) ImageView mCurrentSelectedIv;
	
	@BindView(R.id.iv_recommend_selected) ImageView mRecommendSelectedIv;
	
	@BindView(R.id.dialog_wallpager_progress) View mProgressDialog;
	@BindView(R.id.tv_wallpaper_progress) TextView mWallpaperProTv;
	
	@BindView(R.id.tv_content) TextView mContentTv;
	@BindView(R.id.tv_select_title) TextView mSelectTitleTv;
	@BindView(R.id.tv_current_wallpaper) TextView mCurrentWallpaperTv;
	
	/**
	 * Holds the looping image set so onDestroy can cancel it; it stays null on the pass-through
	 * path.
	 */
	private AnimatorSet mStartPageSet;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getApplicationContext();
		// A version code of 0 means onboarding is not done; btn_next sets the code, and this check
		// is the only gate between the two paths.
		boolean isFirstEnter = AppSettings.getVersionCode() == 0;
		
		if (isFirstEnter == true) {
			// The theme is set before setContentView so the inflated views take it.
			setTheme(R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);
			setContentView(R.layout.activity_splash);
			// Binding must run before any bound field is used below; the lookups live in
			// SplashActivity_ViewBinding.
			ButterKnife.bind(this);
			
			mContentTv.setTypeface(DensityUtils.loadTypeface("fonts/Avenir-Roman-12.ttf"));
			mSelectTitleTv.setTypeface(DensityUtils.loadTypeface("fonts/Avenir-Roman-12.ttf"));
			mCurrentWallpaperTv.setTypeface(DensityUtils.loadTypeface("fonts/Avenir-Roman-12.ttf"));
			
			try {
				// Reading the current wallpaper can throw; the failure is logged and the rest of
				// setup still runs.
				mCurrentIv.setImageDrawable(WallpaperManager.getInstance(this).getDrawable());
				
				// underlines are only applied when the current wallpaper could be read
				try {
					TextView terms = findViewById(R.id.tv_terms_service);
					terms.getPaint().setFlags(terms.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
					TextView privacy = findViewById(R.id.tv_privacy);
					privacy.getPaint().setFlags(privacy.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
				} catch (Exception e) {
					// ignored
				}
			} catch (Exception e) {
				DebugLog.logInfo(e);
			}
			
			FirebaseTracker.getInstance().logEventWithDeviceId("brand_page_show");
			
			// start the looping ripple
			mStartRippleIv.animating = true;
			mStartRippleIv.looping = true;
			mStartRippleIv.finishing = false;
			// The ripple loop is driven through its fields directly. stop, called on leaving the
			// start page and in onDestroy, ends it. The duration is in seconds: one minute.
			mStartRippleIv.durationSeconds = 60;
			// Posting the ripple's animator runnable on its own handler starts the loop that the
			// fields above configure.
			mStartRippleIv.handler.post(mStartRippleIv.animator);
			mStartRippleIv.lastActiveTime = System.currentTimeMillis();
			// Each image moves 18dp and back over 3000 ms, repeating forever. The middle one goes
			// down while the outer two go up, so they move in counterpoint.
			ObjectAnimator objectAnimator1 = ObjectAnimator.ofPropertyValuesHolder(mStartPageIv1,
					PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, -DeviceUtils.dpToPx(18), 0));
			objectAnimator1.setDuration(3000).setRepeatCount(ObjectAnimator.INFINITE);
			
			ObjectAnimator objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(mStartPageIv2,
					PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, DeviceUtils.dpToPx(18), 0));
			objectAnimator2.setRepeatCount(ObjectAnimator.INFINITE);
			objectAnimator2.setDuration(3000);
			
			ObjectAnimator objectAnimator3 = ObjectAnimator.ofPropertyValuesHolder(mStartPageIv3,
					PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, -DeviceUtils.dpToPx(18), 0));
			objectAnimator3.setRepeatCount(ObjectAnimator.INFINITE);
			objectAnimator3.setDuration(3000);
			
			// The set is not started here; showAnimator's end listener starts it once the ripple
			// has faded in.
			final AnimatorSet set = new AnimatorSet();
			set.playTogether(objectAnimator1, objectAnimator2, objectAnimator3);
			mStartPageSet = set;
			
			ObjectAnimator showAnimator = ObjectAnimator.ofPropertyValuesHolder(mStartRippleIv,
					PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1));
			// showAnimator keeps the default duration. Its start listener zeroes alpha before
			// making the ripple visible, so the ripple does not show at full opacity for a frame.
			showAnimator.addListener(new AnimatorListenerAdapter() {
				@Override public final void onAnimationStart(Animator animation) {
					super.onAnimationStart(animation);
					mStartRippleIv.setAlpha(0);
					mStartRippleIv.setVisibility(View.VISIBLE);
				}
				
				@Override public final void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					set.start();
				}
			});
			showAnimator.start();
		} else {
			setTheme(R.style.Theme_AppCompat_Light_NoActionBar_FullScreen_Transparent);
			// The launcher is opened before the notification check, so the home screen comes up
			// whatever that check decides.
			launchLauncher();
			// The notification is posted only when this app is not the default launcher and
			// LauncherPrefs.isSetDefLauncher() is true.
			if (DefaultLauncherChecker.isDefaultLauncherSelf(this)) {
				// do nothing
			} else {
				if (LauncherPrefs.isSetDefLauncher()) {
					FirebaseTracker.getInstance()
							.logEventWithDeviceId("notification_cleardesktop_show");
					// Request code 1 with FLAG_CANCEL_CURRENT replaces any earlier pending intent
					// under that code, so the button carries the newest intent; FLAG_IMMUTABLE
					// keeps its contents from being altered by the receiver.
					PendingIntent mIntent = PendingIntent.getActivity(this, 1,
							Navigator.createLauncherIntent(this, 2,
									1), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
					RemoteViews mNotifyView =
							new RemoteViews(getPackageName(), R.layout.notify_def_launcher_clean_layout);
					mNotifyView.setOnClickPendingIntent(R.id.notify_def_launcher_clean_tv_allow, mIntent);
					
					// With a fixed notification id, a later post replaces this notification
					// instead of adding a second one.
					String CHANNEL_ID = "111";
					int NOTIFY_ID = 276; //桌面解绑
					NotificationCompat.Builder b =
							new NotificationCompat.Builder(SplashActivity.this, CHANNEL_ID)
									.setSmallIcon(R.drawable.ic_notify_statusbar)
									.setOngoing(false)
									.setContent(mNotifyView)
									.setPriority(Notification.PRIORITY_DEFAULT)
									.setAutoCancel(true)
									.setDefaults(19);
					Notification notification = b.build();
					ColorUtils.showNotification(this, CHANNEL_ID, NOTIFY_ID, notification);
				}
			}
			// Finishing right away keeps the transparent splash out of the back stack on this
			// path.
			finish();
		}
	}
	
	/**
	 * Opens the home screen with a HOME intent limited to this package, so only this app's own
	 * home activity can answer it. If that start throws, HelloLauncherActivity is started
	 * directly. A second failure is ignored, so callers carry on either way.
	 */
	private void launchLauncher() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		intent.setPackage(getPackageName());
		
		try {
			startActivity(intent);
			// The transition override must follow startActivity to apply to that start.
			overridePendingTransition(R.anim.zoom_launcher_enter, R.anim.zoom_launcher_exit);
		} catch (Exception e) {
			try {
				startActivity(new Intent(this, HelloLauncherActivity.class));
			} catch (Exception e1) {
				// ignored ok
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// The null checks are needed because binding never ran and the set was never built on the
		// pass-through path. Without the cancel, the infinitely repeating image animations would
		// keep running after destroy.
		if (ValueChecks.isNotNull(mStartRippleIv)) {
			mStartRippleIv.stop();
		}
		if (mStartPageSet != null) {
			mStartPageSet.cancel();
		}
		super.onDestroy();
	}


    /**
     * One handler for six bound views, routed by id. card_current and card_recommend make their
     * check marks mutually exclusive, and btn_next reads which one is visible. Only a visible
     * recommend mark triggers the save; any other state counts as keeping the current wallpaper.
     */
    @SuppressWarnings("NonConstantFieldKeys") @OnClick({R.id.btn_next, R.id.ripple_start, R.id.card_current,
			R.id.card_recommend, R.id.tv_terms_service, R.id.tv_privacy}) public void onClick(
			View view) {
		switch (view.getId()) {
			case R.id.card_current:
				mCurrentSelectedIv.setVisibility(View.VISIBLE);
				mRecommendSelectedIv.setVisibility(View.GONE);
				break;
			case R.id.card_recommend:
				mCurrentSelectedIv.setVisibility(View.GONE);
				mRecommendSelectedIv.setVisibility(View.VISIBLE);
				break;
			case R.id.btn_next:
				// The launcher is started before the save, so the wallpaper is written while the
				// launcher is already in front.
				// Choosing a wallpaper ends the onboarding: later launches skip it.
				AppSettings.setVersionCode();
				launchLauncher();
				if (mRecommendSelectedIv.getVisibility() == View.VISIBLE) {
					FirebaseTracker.getInstance()
							.logEventWithDeviceId("choose_recommend_wallpaper_click");
					// The save runs on the io scheduler, and its result comes back on the main
					// thread to SaveResultHandler, which finishes the activity. This branch
					// therefore stays open until the save ends, while the other branch finishes at
					// once.
					Observable.create(new WallpaperSaveTask(this))
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(new SaveResultHandler(this));
				} else {
					FirebaseTracker.getInstance()
							.logEventWithDeviceId("choose_native_wallpaper_click");
					finish();
				}
				break;
			case R.id.ripple_start:
				// The start page fades out in 100 ms while the chooser fades in and rises from
				// 400dp below over 600 ms; both animations start together.
				ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(mSplashStartLayout,
						PropertyValuesHolder.ofFloat(View.ALPHA, 1, 0));
				animator1.addListener(new AnimatorListenerAdapter() {
					@Override public final void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						// After the fade, the start layout is hidden and its alpha is restored to
						// 1 so a later show is not invisible. The ripple loop is stopped here.
						mSplashStartLayout.setVisibility(View.GONE);
						mSplashStartLayout.setAlpha(1);
						mStartRippleIv.stop();
					}
				});
				animator1.setDuration(100);
				
				ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(mSplashSelectWallpaperLayout,
						PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1),
						PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, DeviceUtils.dpToPx(400), 0));
				animator2.addListener(new AnimatorListenerAdapter() {
					@Override public final void onAnimationStart(Animator animation) {
						super.onAnimationStart(animation);
						// Alpha is zeroed before VISIBLE so the chooser does not appear at full
						// opacity before its first frame.
						mSplashSelectWallpaperLayout.setAlpha(0);
						mSplashSelectWallpaperLayout.setVisibility(View.VISIBLE);
					}
				});
				animator2.setDuration(600);
				
				AnimatorSet set = new AnimatorSet();
				set.play(animator1).with(animator2);
				set.start();
				
				FirebaseTracker.getInstance().logEventWithDeviceId("choose_wallpaper_page_show");
				break;
			case R.id.tv_terms_service:
				// Terms and privacy open their pages through Navigator.openWeb; the activity
				// itself stays open.
				Navigator.openWeb(this,
						"https://legal.example/terms-of-service");
				break;
			case R.id.tv_privacy:
				Navigator.openWeb(this,
						"https://legal.example/privacy-policy");
				break;
		}
	}
}
