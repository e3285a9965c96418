/*
 * Binds SplashActivity's views. The constructor looks up each id in the source view, assigns the
 * activity's fields, checks the type of the typed ones, and routes clicks on six views to
 * SplashActivity.onClick through debouncing listeners. unbind reverses all of this once. The
 * clickable views are kept in fields only so their listeners can be detached then.
 */
package home.emoji.themes.wallpapers.funny.ui.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ui.widget.RippleImageView;

public class SplashActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null until unbind; null marks the binding as cleared.
	 */
	private SplashActivity target;
	
	private View view2131952354;
	private View view2131952349;
	private View view2131952342;
	private View view2131952343;
	private View view2131952356;
	private View view2131952357;
	
	@UiThread
	public SplashActivity_ViewBinding(final SplashActivity target, View source) {
		this.target = target;
		
		View view;
		// findRequiredView fails with the given description when the id is absent from the layout,
		// so a missing view is reported here rather than as a null field later.
		target.mSplashStartLayout = Utils.findRequiredView(source, R.id.layout_splash_start, "field 'mSplashStartLayout'");
		target.mSplashSelectWallpaperLayout = Utils.findRequiredView(source, R.id.layout_splash_select_wallpaper, "field 'mSplashSelectWallpaperLayout'");
		view = Utils.findRequiredView(source, R.id.ripple_start, "field 'mStartRippleIv' and method 'onClick'");
		// The ripple view is both a field and a click target, so it is found once and then cast to
		// RippleImageView; the cast fails on a view of another type.
		target.mStartRippleIv = Utils.castView(view, R.id.ripple_start, "field 'mStartRippleIv'", RippleImageView.class);
		view2131952354 = view;
		// DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself,
		// so a fast double tap does not run onClick twice in a row.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public final void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mStartPageIv1 = Utils.findRequiredViewAsType(source, R.id.iv_startpage_one, "field 'mStartPageIv1'", ImageView.class);
		target.mStartPageIv2 = Utils.findRequiredViewAsType(source, R.id.iv_startpage_two, "field 'mStartPageIv2'", ImageView.class);
		target.mStartPageIv3 = Utils.findRequiredViewAsType(source, R.id.iv_startpage_three, "field 'mStartPageIv3'", ImageView.class);
		target.mCurrentIv = Utils.findRequiredViewAsType(source, R.id.iv_current, "field 'mCurrentIv'", ImageView.class);
		target.mCurrentSelectedIv = Utils.findRequiredViewAsType(source, R.id.iv_current_selected, "field 'mCurrentSelectedIv'", ImageView.class);
		target.mRecommendSelectedIv = Utils.findRequiredViewAsType(source, R.id.iv_recommend_selected, "field 'mRecommendSelectedIv'", ImageView.class);
		target.mProgressDialog = Utils.findRequiredView(source, R.id.dialog_wallpager_progress, "field 'mProgressDialog'");
		target.mWallpaperProTv = Utils.findRequiredViewAsType(source, R.id.tv_wallpaper_progress, "field 'mWallpaperProTv'", TextView.class);
		target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
		target.mSelectTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_select_title, "field 'mSelectTitleTv'", TextView.class);
		target.mCurrentWallpaperTv = Utils.findRequiredViewAsType(source, R.id.tv_current_wallpaper, "field 'mCurrentWallpaperTv'", TextView.class);
		// btn_next and the four views after it have no field; they are looked up only to attach
		// click listeners.
		view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
		view2131952349 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public final void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.card_current, "method 'onClick'");
		view2131952342 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public final void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.card_recommend, "method 'onClick'");
		view2131952343 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public final void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_terms_service, "method 'onClick'");
		view2131952356 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public final void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
		view2131952357 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public final void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}
	
	@Override
	@CallSuper
	public void unbind() {
		SplashActivity target = this.target;
		// A second unbind throws rather than passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared first so the guard above catches any later call.
		this.target = null;
		
		target.mSplashStartLayout = null;
		target.mSplashSelectWallpaperLayout = null;
		target.mStartRippleIv = null;
		target.mStartPageIv1 = null;
		target.mStartPageIv2 = null;
		target.mStartPageIv3 = null;
		target.mCurrentIv = null;
		target.mCurrentSelectedIv = null;
		target.mRecommendSelectedIv = null;
		target.mProgressDialog = null;
		target.mWallpaperProTv = null;
		target.mContentTv = null;
		target.mSelectTitleTv = null;
		target.mCurrentWallpaperTv = null;
		
		// Detaching the listeners drops their hold on the activity, since each anonymous listener
		// captures target.
		this.view2131952354.setOnClickListener(null);
		this.view2131952354 = null;
		this.view2131952349.setOnClickListener(null);
		this.view2131952349 = null;
		this.view2131952342.setOnClickListener(null);
		this.view2131952342 = null;
		this.view2131952343.setOnClickListener(null);
		this.view2131952343 = null;
		this.view2131952356.setOnClickListener(null);
		this.view2131952356 = null;
		this.view2131952357.setOnClickListener(null);
		this.view2131952357 = null;
	}
}
