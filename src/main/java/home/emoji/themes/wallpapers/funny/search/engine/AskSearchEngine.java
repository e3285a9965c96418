/*
 * Builds URLs by UTF-8 percent-encoding the query and passing it as the format argument of the
 * search_ask_base string resource. Search and hot-word lookups use that same template, so both
 * return the same URL for a given query.
 */
package home.emoji.themes.wallpapers.funny.search.engine;

import android.content.Context;
import android.content.res.Resources;

import home.emoji.themes.wallpapers.funny.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class AskSearchEngine
extends SearchEngine {
    public AskSearchEngine(Context context) {
        super(context);
    }

    @Override
    public final String getSearchUrl(String query) {
        String url = null;
        try {
            // A missing resource or a rejected encoding is swallowed, and the method returns null,
            // so callers must handle a null URL. For example, "cat videos" is encoded as
            // "cat+videos" before formatting.
            url = this.context.getResources().getString(R.string.search_ask_base, URLEncoder.encode(query, "UTF-8"));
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
            url = this.context.getResources().getString(R.string.search_ask_base, URLEncoder.encode(query, "UTF-8"));
        }
        catch (Resources.NotFoundException | UnsupportedEncodingException notFoundException) {
            // url stays null
        }
        return url;
    }
}
