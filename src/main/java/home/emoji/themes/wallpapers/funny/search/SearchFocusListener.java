/*
 * Swaps the search field's side icon between a delete button and a voice icon as focus changes,
 * and records which one is showing in the activity's clearMode flag.
 */
package home.emoji.themes.wallpapers.funny.search;

import android.text.TextUtils;
import android.view.View;

import home.emoji.themes.wallpapers.funny.R;
import home.emoji.themes.wallpapers.funny.util.PackageUtils;

final class SearchFocusListener implements View.OnFocusChangeListener {
  private final DesktopSearchActivity activity;

  SearchFocusListener(DesktopSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
      DesktopSearchActivity activity = this.activity;
      // Delete mode needs both focus and non-empty text; losing focus, or focusing an empty field,
      // gives the voice icon.
      if (hasFocus && !TextUtils.isEmpty(activity.editDesktopSearch.getText())) {
          activity.ivState.setImageResource(R.drawable.ic_delete);
          activity.ivState.setVisibility(View.VISIBLE);
          activity.clearMode = true;
      } else {
          activity.ivState.setImageResource(R.drawable.ic_coice_black);
          // The icon is hidden only when no speech recognizer exists; otherwise its visibility is
          // left unchanged, so an icon made visible in delete mode stays visible.
          if (!PackageUtils.hasSpeechRecognizer(activity)) {
              activity.ivState.setVisibility(View.GONE);
          }
          activity.clearMode = false;
      }
  }
}
