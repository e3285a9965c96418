package home.emoji.themes.wallpapers.funny.base.rating;

import android.content.Context;

import home.emoji.themes.wallpapers.funny.base.navigation.Navigator;

/**
 * Opens the rating flow: the transparent activity with the given type (10 is the launcher rating
 * dialog).
 */
public final class RatingHelper {

    private RatingHelper() {
    }

    public static void openRating(Context context, int type) {
        Navigator.openTransparent(context, type);
    }
}
