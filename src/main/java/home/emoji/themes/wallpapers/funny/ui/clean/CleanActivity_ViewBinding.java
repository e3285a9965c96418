/*
 * Connects CleanActivity's view fields to views found by id in a source view, and wires the clean
 * button to onCleanClick. The constructor fills every field and attaches the click listener.
 * unbind later clears those same fields and detaches the listener. The two calls must happen in
 * that order and only once each: a second unbind throws. Each lookup fails with an exception
 * naming the field if the id is missing or the view has the wrong type.
 */
package home.emoji.themes.wallpapers.funny.ui.clean;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.ui.clean.widget.CleanningView;
import home.emoji.themes.wallpapers.funny.ui.clean.widget.FloatTitleExpandableListView;
import home.emoji.themes.wallpapers.funny.ui.clean.widget.LineProgress;

public class CleanActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null after unbind, which is how a repeated unbind is
   * detected.
   */
  private CleanActivity target;

  /**
   * Kept only so unbind can remove the click listener from the clean button.
   */
  private View clickableButton;

  /**
   * Must run on the main thread. Any required view that is absent aborts construction with an
   * exception naming the field.
   */
  @UiThread
  public CleanActivity_ViewBinding(CleanActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils
        .findRequiredViewAsType(source, R.id.clean_scan_recycler, "field 'mRecyclerView'",
            FloatTitleExpandableListView.class);
    target.mScanSizeView = Utils
        .findRequiredViewAsType(source, R.id.common_collapsing_size_textview, "field 'mScanSizeView'",
            TextView.class);
    target.mScanUnitView = Utils
        .findRequiredViewAsType(source, R.id.common_collapsing_unit_textview, "field 'mScanUnitView'",
            TextView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.clean_scanning_collapsing_progressbar,
        "field 'mProgressbar'", LineProgress.class);
    target.mScanPathView = Utils
        .findRequiredViewAsType(source, R.id.clean_scanning_collapsing_path_textview, "field 'mScanPathView'",
            TextView.class);
    // One lookup serves both the mCleanButton field and the click binding, so the description
    // names both.
    View view = Utils.findRequiredView(source, R.id.clean_scan_clean_btn, "field 'mCleanButton' and method 'onCleanClick'");
    target.mCleanButton = Utils.castView(view, R.id.clean_scan_clean_btn, "field 'mCleanButton'", Button.class);
    clickableButton = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls onCleanClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCleanClick();
      }
    });
    target.mCleanBtnWrapper = Utils
        .findRequiredViewAsType(source, R.id.clean_scan_clean_btn_wrapper, "field 'mCleanBtnWrapper'",
            ViewGroup.class);
    target.mSelectedSizeView = Utils
        .findRequiredViewAsType(source, R.id.clean_scanning_collapsing_selected_size_textview,
            "field 'mSelectedSizeView'", TextView.class);
    // Kept as a plain View with no cast, so any layout type at this id is accepted.
    target.mCleanningLayout = Utils.findRequiredView(source, R.id.clean_cleanning_layout, "field 'mCleanningLayout'");
    target.mCleanningView = Utils.findRequiredViewAsType(source, R.id.clean_cleanning_view, "field 'mCleanningView'",
        CleanningView.class);
    target.mCleanRecyclerView = Utils
        .findRequiredViewAsType(source, R.id.clean_clean_recycler, "field 'mCleanRecyclerView'",
            RecyclerView.class);
    target.mScanTopView = Utils.findRequiredView(source, R.id.clean_scan_top_layout, "field 'mScanTopView'");
    target.mClearResultGifIv = Utils
        .findRequiredViewAsType(source, R.id.iv_clear_result_gif, "field 'mClearResultGifIv'", ImageView.class);
    target.mClearResultSizeTv = Utils
        .findRequiredViewAsType(source, R.id.tv_clear_result_gif_size, "field 'mClearResultSizeTv'",
            TextView.class);
    target.mClearResultTitleTv = Utils
        .findRequiredViewAsType(source, R.id.tv_clear_result_top_title, "field 'mClearResultTitleTv'",
            TextView.class);
    target.mNativeLayout = Utils
        .findRequiredViewAsType(source, R.id.native_layout, "field 'mNativeLayout'", FrameLayout.class);
    target.mProgressbarTextLayout = Utils
        .findRequiredViewAsType(source, R.id.layout_progressbar_text, "field 'mProgressbarTextLayout'",
            FrameLayout.class);
  }

  /**
   * Overriding classes must call super so the fields and listener here are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    CleanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so an exception later in the method still leaves the binding
    // marked as cleared.
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mScanSizeView = null;
    target.mScanUnitView = null;
    target.mProgressbar = null;
    target.mScanPathView = null;
    target.mCleanButton = null;
    target.mCleanBtnWrapper = null;
    target.mSelectedSizeView = null;
    target.mCleanningLayout = null;
    target.mCleanningView = null;
    target.mCleanRecyclerView = null;
    target.mScanTopView = null;
    target.mClearResultGifIv = null;
    target.mClearResultSizeTv = null;
    target.mClearResultTitleTv = null;
    target.mNativeLayout = null;
    target.mProgressbarTextLayout = null;

    // Detaching the listener drops the anonymous class's reference back to the activity.
    clickableButton.setOnClickListener(null);
    clickableButton = null;
  }
}
