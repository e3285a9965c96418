/*
 * On a tap on the search field, switches the screen from web results back to the search panel. The
 * field regains focus and the keyboard, the WebView stops loading and is hidden, and the scroll
 * panel is shown again.
 */
package home.emoji.themes.wallpapers.funny.search;

import android.view.View;

import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.util.DeviceUtils;

final class SearchResetClickListener implements View.OnClickListener {
  private final DesktopSearchActivity activity;

  SearchResetClickListener(DesktopSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
      DesktopSearchActivity activity = this.activity;
      // The field is made focusable before requestFocus, since focus requests on a non-focusable
      // view do nothing.
      activity.editDesktopSearch.setFocusable(true);
      activity.editDesktopSearch.setFocusableInTouchMode(true);
      activity.editDesktopSearch.requestFocus();
      DeviceUtils.showKeyboard(activity, activity.editDesktopSearch);
      activity.myWebView.stopLoading();
      activity.myWebView.removeAllViews();
      activity.myWebView.setVisibility(View.GONE);
      activity.scrollSearch.setVisibility(View.VISIBLE);
      // Sections 0 and 1 are updated only when suggestions are turned off or the suggestion list
      // is empty; section 2 is updated in every case.
      if (!AppSettings.isSearchShowSuggestions() || activity.suggestions.size() <= 0) {
          activity.updateSectionVisibility(0);
          activity.updateSectionVisibility(1);
      }
      activity.updateSectionVisibility(2);
      // Cleared last, after the WebView is stopped and hidden, to mark that no page load is in
      // progress.
      activity.webLoading = false;
  }
}
