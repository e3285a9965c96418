/*
 * Handles taps on the add button of the emoji detail screen. It stamps the screen's emoji model
 * with sort order 1 and stores it through AppSettings.setLocalEmojiList. It then marks the
 * activity as added and restyles the button.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji;

import android.view.View;

import home.LauncherApplication;
import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;

final class AddEmojiClickListener implements View.OnClickListener {

  private final EmojiDetailActivity activity;

  AddEmojiClickListener(EmojiDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    EmojiDetailActivity activity = this.activity;
    // Sort order 1 is set before saving so that the stored copy carries it.
    activity.emojiModel.sortOrder = 1;
    AppSettings.setLocalEmojiList(activity.emojiModel);

    // The flag and button change only after the save call returns, so an exception thrown while
    // saving leaves both untouched.
    activity.emojiAdded = true;
    activity.addButton.setBackground(LauncherApplication.getInstance().getResources().getDrawable(R.drawable.add_btn_bg));
    activity.addButton.setText(LauncherApplication.getInstance().getString(R.string.emoji_added));
  }
}
