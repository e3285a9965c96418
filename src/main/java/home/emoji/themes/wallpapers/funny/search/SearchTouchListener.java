/*
 * Hides the keyboard on any touch on the search scroll panel; returning false leaves the event
 * unconsumed so scrolling and taps still work.
 */
package home.emoji.themes.wallpapers.funny.search;

import android.view.MotionEvent;
import android.view.View;

final class SearchTouchListener implements View.OnTouchListener {
  private final DesktopSearchActivity activity;

  SearchTouchListener(DesktopSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
      this.activity.hideKeyboard();
      return false;
  }
}
