/*
 * Formats the UTF-8-encoded query into the search_yahoo_base resource for both search and hot-word
 * URLs. Unlike the other engines here, it does not catch resource lookup errors, so they reach the
 * caller.
 */
package home.emoji.themes.wallpapers.funny.search.engine;

import android.content.Context;

import home.emoji.themes.wallpapers.funny.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class YahooSearchEngine
extends SearchEngine {
    public YahooSearchEngine(Context context) {
        super(context);
    }

    @Override
    public final String getSearchUrl(String query) {
        return this.context.getResources().getString(R.string.search_yahoo_base, YahooSearchEngine.encodeQuery(query));
    }

    @Override
    public final String getHotWordsUrl(String query) {
        return this.context.getResources().getString(R.string.search_yahoo_base, YahooSearchEngine.encodeQuery(query));
    }

    /**
     * A null query becomes a null format argument rather than an exception. The checked encoding
     * exception is rethrown as IllegalStateException, since Java always supports UTF-8.
     */
    private static String encodeQuery(String query) {
        if (query == null) {
            return null;
        }
        try {
            return URLEncoder.encode(query, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
