/*
 * Starts the activity's shake animator; it is meant to run on the UI thread.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji;

final class StartAnimatorRunnable implements Runnable {

  private final EmojiActivity activity;

  StartAnimatorRunnable(EmojiActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.shakeAnimator.start();
  }
}
