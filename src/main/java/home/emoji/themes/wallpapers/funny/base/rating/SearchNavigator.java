package home.emoji.themes.wallpapers.funny.base.rating;

import android.app.Activity;

import home.emoji.themes.wallpapers.funny.base.navigation.Navigator;

/**
 * Opens the desktop search with the given words.
 */
public final class SearchNavigator {

    private SearchNavigator() {
    }

    public static void openDesktopSearch(Activity launchFrom, String keyWords) {
        Navigator.openDesktopSearch(launchFrom, keyWords);
    }
}
