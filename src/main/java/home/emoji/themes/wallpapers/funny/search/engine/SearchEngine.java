/*
 * Base type for search providers: each subclass keeps the Context given at construction and turns
 * a raw query into a search URL or a hot-words URL.
 */
package home.emoji.themes.wallpapers.funny.search.engine;

import android.content.Context;

public abstract class SearchEngine {
    protected Context context;

    public SearchEngine(Context context) {
        this.context = context;
    }

    public abstract String getSearchUrl(String query);

    public abstract String getHotWordsUrl(String query);
}
