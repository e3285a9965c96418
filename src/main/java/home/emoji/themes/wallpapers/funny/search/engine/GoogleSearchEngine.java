/*
 * Produces URLs by UTF-8 percent-encoding the query and formatting it into a string resource:
 * search_google_base for result pages and search_hot_word_base for hot-word lookups. Both methods
 * return null instead of throwing when the resource is missing or the encoding is rejected.
 */
package home.emoji.themes.wallpapers.funny.search.engine;

import android.content.Context;
import android.content.res.Resources;

import home.emoji.themes.wallpapers.funny.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class GoogleSearchEngine
extends SearchEngine {
    public GoogleSearchEngine(Context context) {
        super(context);
    }

    @Override
    public final String getSearchUrl(String query) {
        String url = null;
        try {
            // The query "a&b" becomes "a%26b", so its ampersand cannot split the template's query
            // parameter.
            url = this.context.getResources().getString(R.string.search_google_base, URLEncoder.encode(query, "UTF-8"));
        }
        catch (Resources.NotFoundException | UnsupportedEncodingException notFoundException) {
            // url stays null
        }
        return url;
    }

    @Override
    public final String getHotWordsUrl(String query) {
        String url = null;
        try {
            url = this.context.getResources().getString(R.string.search_hot_word_base, URLEncoder.encode(query, "UTF-8"));
        }
        catch (Resources.NotFoundException | UnsupportedEncodingException notFoundException) {
            // url stays null
        }
        return url;
    }
}
