/*
 * Hands the shake animation start to the activity's UI thread, so it can be posted from any
 * thread.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji;

final class RunOnUiRunnable implements Runnable {

  private final EmojiActivity activity;

  RunOnUiRunnable(EmojiActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    EmojiActivity activity = this.activity;
    activity.runOnUiThread(new StartAnimatorRunnable(activity));
  }
}
