/*
 * Saves the new-emoji reminder switch state through EmojiSettingActivity each time it changes.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji;

import android.widget.CompoundButton;

final class ReminderCheckedListener implements CompoundButton.OnCheckedChangeListener {

  /**
   * Shared single instance; the listener keeps no state.
   */
  static final CompoundButton.OnCheckedChangeListener INSTANCE = new ReminderCheckedListener();

  private ReminderCheckedListener() {

  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    EmojiSettingActivity.setNewEmojiReminder(isChecked);
  }
}
