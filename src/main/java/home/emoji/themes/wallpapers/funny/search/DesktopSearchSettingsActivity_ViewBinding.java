/*
 * Binds the search settings screen's views to fields of a DesktopSearchSettingsActivity and sends
 * clicks on eight rows to its OnClick method. The constructor finds each view by id under the
 * given root and checks its widget type. It stores the view in the target and, for rows, attaches
 * a DebouncingOnClickListener that calls target.OnClick(v), so one handler tells the rows apart by
 * view id. Clickable views are also kept in this object's own fields so unbind can detach their
 * listeners later. unbind clears the target's view fields and the listeners, and a second call
 * throws IllegalStateException.
 */
package home.emoji.themes.wallpapers.funny.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import home.emoji.themes.wallpapers.funny.R;

public class DesktopSearchSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that is how a repeated unbind
   * is detected.
   */
  private DesktopSearchSettingsActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners from the same
   * instances; the three search engine rows have no field in the target at all.
   */
  private View viewHistory;

  private View viewSuggestions;

  private View viewWidget;

  private View viewWords;

  private View viewApps;

  private View viewEngineGoogle;

  private View viewEngineYahoo;

  private View viewEngineAsk;

  @UiThread
  public DesktopSearchSettingsActivity_ViewBinding(final DesktopSearchSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing from the layout or the view has another type, so a layout mismatch fails at bind
    // time rather than as a later null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // This row is both a field and a click target, so it is looked up once as a plain View, cast
    // for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.fl_search_setting_history, "field 'flSearchHistory' and method 'OnClick'");
    target.flSearchHistory = Utils.castView(view, R.id.fl_search_setting_history, "field 'flSearchHistory'", FrameLayout.class);
    viewHistory = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread has handled
    // a posted reset, so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_search_setting_suggestions, "field 'flSearchSuggestions' and method 'OnClick'");
    target.flSearchSuggestions = Utils.castView(view, R.id.fl_search_setting_suggestions, "field 'flSearchSuggestions'", FrameLayout.class);
    viewSuggestions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_search_setting_widget, "field 'flSearchWidget' and method 'OnClick'");
    target.flSearchWidget = Utils.castView(view, R.id.fl_search_setting_widget, "field 'flSearchWidget'", FrameLayout.class);
    viewWidget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_search_setting_words, "field 'flSearchWords' and method 'OnClick'");
    target.flSearchWords = Utils.castView(view, R.id.fl_search_setting_words, "field 'flSearchWords'", FrameLayout.class);
    viewWords = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_search_setting_apps, "field 'flSearchApps' and method 'OnClick'");
    target.flSearchApps = Utils.castView(view, R.id.fl_search_setting_apps, "field 'flSearchApps'", FrameLayout.class);
    viewApps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The switches and engine icons are bound as fields only; no click listener is attached to
    // them here.
    target.mSearchHistory = Utils.findRequiredViewAsType(source, R.id.search_setting_history, "field 'mSearchHistory'", SwitchCompat.class);
    target.mSearchSuggestions = Utils.findRequiredViewAsType(source, R.id.search_setting_suggestions, "field 'mSearchSuggestions'", SwitchCompat.class);
    target.mSearchWidget = Utils.findRequiredViewAsType(source, R.id.search_setting_widget, "field 'mSearchWidget'", SwitchCompat.class);
    target.mSearchWords = Utils.findRequiredViewAsType(source, R.id.search_setting_words, "field 'mSearchWords'", SwitchCompat.class);
    target.mSearchApps = Utils.findRequiredViewAsType(source, R.id.search_setting_apps, "field 'mSearchApps'", SwitchCompat.class);
    target.mSearchAskIv = Utils.findRequiredViewAsType(source, R.id.iv_search_engine_ask, "field 'mSearchAskIv'", ImageView.class);
    target.mSearchGoogleIv = Utils.findRequiredViewAsType(source, R.id.iv_search_engine_google, "field 'mSearchGoogleIv'", ImageView.class);
    target.mSearchYahooIv = Utils.findRequiredViewAsType(source, R.id.iv_search_engine_yahoo, "field 'mSearchYahooIv'", ImageView.class);
    // The engine rows exist here only to forward clicks, so the view is kept solely in this
    // binding for unbinding.
    view = Utils.findRequiredView(source, R.id.layout_search_engine_google, "method 'OnClick'");
    viewEngineGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search_engine_yahoo, "method 'OnClick'");
    viewEngineYahoo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search_engine_ask, "method 'OnClick'");
    viewEngineAsk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the lines below still reach
    // the activity after this.target becomes null.
    DesktopSearchSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the view tree, so any use of these fields
    // after unbind sees null.
    target.mToolbar = null;
    target.flSearchHistory = null;
    target.flSearchSuggestions = null;
    target.flSearchWidget = null;
    target.flSearchWords = null;
    target.flSearchApps = null;
    target.mSearchHistory = null;
    target.mSearchSuggestions = null;
    target.mSearchWidget = null;
    target.mSearchWords = null;
    target.mSearchApps = null;
    target.mSearchAskIv = null;
    target.mSearchGoogleIv = null;
    target.mSearchYahooIv = null;

    // Removing each listener also releases the anonymous listener object, which holds a reference
    // to the target.
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewSuggestions.setOnClickListener(null);
    viewSuggestions = null;
    viewWidget.setOnClickListener(null);
    viewWidget = null;
    viewWords.setOnClickListener(null);
    viewWords = null;
    viewApps.setOnClickListener(null);
    viewApps = null;
    viewEngineGoogle.setOnClickListener(null);
    viewEngineGoogle = null;
    viewEngineYahoo.setOnClickListener(null);
    viewEngineYahoo = null;
    viewEngineAsk.setOnClickListener(null);
    viewEngineAsk = null;
  }
}
