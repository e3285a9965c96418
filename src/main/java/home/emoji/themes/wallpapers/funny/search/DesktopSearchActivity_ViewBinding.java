/*
 * Butter Knife binding for DesktopSearchActivity: the constructor looks up each bound view in
 * source by id, stores it in the activity's field, and gives five views debouncing click listeners
 * that all forward to target.onClick. unbind clears those fields and listeners and may run only
 * once; a second call throws IllegalStateException. The clickable views are also kept in this
 * object's own fields so unbind can detach their listeners, including the clear-history icon,
 * which has no field in the activity.
 */
package home.emoji.themes.wallpapers.funny.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class DesktopSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private DesktopSearchActivity target;

  /**
   * Held only so unbind can remove the click listeners from these views later.
   */
  private View ivStateView;
  private View ivGotoView;
  private View llShearPlateView;
  private View mGotoSettingView;
  private View clearHistoryView;

  @UiThread
  public DesktopSearchActivity_ViewBinding(final DesktopSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error message.
    target.editDesktopSearch = Utils.findRequiredViewAsType(source, R.id.edit_desktop_search, "field 'editDesktopSearch'", EditText.class);
    target.scrollSearch = Utils.findRequiredViewAsType(source, R.id.scroll_search, "field 'scrollSearch'", ScrollView.class);
    // Looking the view up and casting it as separate steps lets the same View reference serve both
    // as the field value and as the owner of the click listener.
    view = Utils.findRequiredView(source, R.id.iv_state, "field 'ivState' and method 'onClick'");
    target.ivState = Utils.castView(view, R.id.iv_state, "field 'ivState'", ImageView.class);
    ivStateView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick, so the activity has to tell the views apart by
        // their id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goto, "field 'ivGoto' and method 'onClick'");
    target.ivGoto = Utils.castView(view, R.id.iv_goto, "field 'ivGoto'", ImageView.class);
    ivGotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.llTrendingWords = Utils.findRequiredViewAsType(source, R.id.ll_trending_words, "field 'llTrendingWords'", LinearLayout.class);
    target.rvTrendingWords = Utils.findRequiredViewAsType(source, R.id.rv_trending_words, "field 'rvTrendingWords'", RecyclerView.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.llApps = Utils.findRequiredViewAsType(source, R.id.ll_apps, "field 'llApps'", LinearLayout.class);
    target.rvApps = Utils.findRequiredViewAsType(source, R.id.rv_apps, "field 'rvApps'", RecyclerView.class);
    target.tvShearPlate = Utils.findRequiredViewAsType(source, R.id.tv_shear_plate, "field 'tvShearPlate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shear_plate, "field 'llShearPlate' and method 'onClick'");
    target.llShearPlate = Utils.castView(view, R.id.ll_shear_plate, "field 'llShearPlate'", LinearLayout.class);
    llShearPlateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.myWebView = Utils.findRequiredViewAsType(source, R.id.my_web, "field 'myWebView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.llSuggestions = Utils.findRequiredViewAsType(source, R.id.ll_suggestions, "field 'llSuggestions'", LinearLayout.class);
    target.rvSuggestions = Utils.findRequiredViewAsType(source, R.id.rv_suggestions, "field 'rvSuggestions'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_goto_setting, "field 'mGotoSettingIv' and method 'onClick'");
    target.mGotoSettingIv = Utils.castView(view, R.id.iv_goto_setting, "field 'mGotoSettingIv'", ImageView.class);
    mGotoSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This icon is bound only for its click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_clear_history, "method 'onClick'");
    clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so target can be cleared before the activity's fields are reset.
    DesktopSearchActivity target = this.target;
    // Calling unbind twice fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resetting the activity's view fields lets those views be collected even if the activity
    // object lives on.
    target.editDesktopSearch = null;
    target.scrollSearch = null;
    target.ivState = null;
    target.ivGoto = null;
    target.llHistory = null;
    target.rvHistory = null;
    target.llTrendingWords = null;
    target.rvTrendingWords = null;
    target.llTab = null;
    target.llApps = null;
    target.rvApps = null;
    target.tvShearPlate = null;
    target.llShearPlate = null;
    target.myWebView = null;
    target.progressBar = null;
    target.llSuggestions = null;
    target.rvSuggestions = null;
    target.mGotoSettingIv = null;

    // Removing the listeners drops the anonymous listener objects, each of which refers to the
    // activity through target.
    ivStateView.setOnClickListener(null);
    ivStateView = null;
    ivGotoView.setOnClickListener(null);
    ivGotoView = null;
    llShearPlateView.setOnClickListener(null);
    llShearPlateView = null;
    mGotoSettingView.setOnClickListener(null);
    mGotoSettingView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
  }
}
