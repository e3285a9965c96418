/*
 * Binds WallpaperPreviewActivity's views and click handlers by resource id. The constructor
 * assigns the six view fields and attaches debounced click listeners for download, crop, confirm
 * and share. It keeps those four clickable views so unbind can detach their listeners and null
 * every field. A second unbind throws.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.wallpaper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class WallpaperPreviewActivity_ViewBinding implements Unbinder {
  private WallpaperPreviewActivity target;

  /**
   * Held only so unbind can remove this view's click listener. The same holds for the three fields
   * below.
   */
  private View view2131952019;

  private View view2131952015;

  private View view2131952014;

  private View view2131952020;

  @UiThread
  public WallpaperPreviewActivity_ViewBinding(final WallpaperPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.wallpaperIndex = Utils.findRequiredViewAsType(source, R.id.tv_picture_index, "field 'wallpaperIndex'", TextView.class);
    target.mWallpagerVp = Utils.findRequiredViewAsType(source, R.id.vp_wallpager, "field 'mWallpagerVp'", ViewPager.class);
    // The download view serves both as a field and as a click target, so it is found once and then
    // cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.iv_wallpaper_priview_download, "field 'ivDownload' and method 'download'");
    target.ivDownload = Utils.castView(view, R.id.iv_wallpaper_priview_download, "field 'ivDownload'", ImageView.class);
    view2131952019 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending,
    // which limits double taps on these buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.download();
      }
    });
    target.mWallpaperProTv = Utils.findRequiredViewAsType(source, R.id.tv_wallpaper_progress, "field 'mWallpaperProTv'", TextView.class);
    target.mProgressDialog = Utils.findRequiredView(source, R.id.dialog_wallpager_progress, "field 'mProgressDialog'");
    view = Utils.findRequiredView(source, R.id.iv_goto_crop, "method 'onClickCrop'");
    view2131952015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCrop();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallpaper_preview_confirm, "method 'onClickConfirm'");
    view2131952014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wallpaper_priview_share, "method 'share'");
    view2131952020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpaperPreviewActivity target = this.target;
    // target is nulled on the first unbind, so this check makes a repeated unbind fail instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.wallpaperIndex = null;
    target.mWallpagerVp = null;
    target.ivDownload = null;
    target.mWallpaperProTv = null;
    target.mProgressDialog = null;

    // Listeners are removed because each one captures target. Leaving them attached would keep the
    // activity reachable from its views.
    view2131952019.setOnClickListener(null);
    view2131952019 = null;
    view2131952015.setOnClickListener(null);
    view2131952015 = null;
    view2131952014.setOnClickListener(null);
    view2131952014 = null;
    view2131952020.setOnClickListener(null);
    view2131952020 = null;
  }
}
