/*
 * Runs a trending-word search for the tapped item, first showing the history section if its
 * setting is on.
 */
package home.emoji.themes.wallpapers.funny.search;

import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;

import home.emoji.themes.wallpapers.funny.data.preferences.AppSettings;
import home.emoji.themes.wallpapers.funny.util.analytics.FirebaseTracker;

final class TrendingWordsClickListener implements CommonAdapter.OnItemClickListener {
    final DesktopSearchActivity activity;

    TrendingWordsClickListener(DesktopSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int i) {
        activity.hideKeyboard();
        if (AppSettings.isSearchShowHistory()) {
            activity.llHistory.setVisibility(View.VISIBLE);
        }
        // Flag 1 makes performSearch use the engine's hot-words URL instead of the query URL; i
        // indexes trendingWords, the list built in initPresenter.
        activity.performSearch(activity.trendingWords.get(i).words, 1);
        FirebaseTracker.getInstance().logEvent("search_trendingwords_click");
    }
}
