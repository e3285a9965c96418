/*
 * Posts a SearchViewSetupRunnable through runOnUiThread, so this runnable can be started from any
 * thread while the view setup itself runs on the UI thread.
 */
package home.emoji.themes.wallpapers.funny.search;

final class SearchInitRunnable implements Runnable {
  private final DesktopSearchActivity activity;

  SearchInitRunnable(DesktopSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    DesktopSearchActivity activity = this.activity;
    activity.runOnUiThread(new SearchViewSetupRunnable(activity));
  }
}
