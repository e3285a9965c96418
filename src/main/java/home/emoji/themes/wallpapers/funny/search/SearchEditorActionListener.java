/*
 * Runs a search when the keyboard action is submitted in the search field. The trimmed text is
 * added to history, searched with 0 as the second argument, and the keyboard is hidden. Returning
 * true consumes the event, while other action ids fall through to default handling.
 */
package home.emoji.themes.wallpapers.funny.search;

import android.view.KeyEvent;
import android.widget.TextView;

import home.emoji.themes.wallpapers.funny.util.DeviceUtils;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
  private final DesktopSearchActivity activity;

  SearchEditorActionListener(DesktopSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onEditorAction(TextView view, int id, KeyEvent keyEvent) {
    boolean handled = false;
    DesktopSearchActivity activity = this.activity;
    // search action or plain enter key
    if (id == 3 || id == 0) {
      // Trimming turns "  cats " into "cats"; a field of only spaces is passed on as an empty
      // string.
      String query = view.getText().toString().trim();
      activity.addToHistory(query);
      activity.performSearch(query, 0);
      activity.hideKeyboard();
      DeviceUtils.hideKeyboard(activity, activity.editDesktopSearch);
      handled = true;
    }

    return handled;
  }
}
