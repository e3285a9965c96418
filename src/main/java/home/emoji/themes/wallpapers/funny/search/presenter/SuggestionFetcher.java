/*
 * Fetches search suggestions over the network and turns the XML reply into a Toplevel for the
 * caller. fetchSuggestions builds a query URL, requests it on the io scheduler and delivers the
 * reply on the main thread. There it parses the body with an XmlPullParser and hands the result to
 * the callback. The disposable field tracks the latest request so clearSuggestions can cancel it,
 * and the error path disposes only while that request is still the latest.
 */
package home.emoji.themes.wallpapers.funny.search.presenter;

import android.util.Xml;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import home.emoji.themes.wallpapers.funny.base.rx.ErrorConsumer;
import home.emoji.themes.wallpapers.funny.base.rx.ValueConsumer;
import home.emoji.themes.wallpapers.funny.data.network.FallbackServerClient;
import home.emoji.themes.wallpapers.funny.data.network.ServerClient;
import home.emoji.themes.wallpapers.funny.search.model.CompleteSuggestion;
import home.emoji.themes.wallpapers.funny.search.model.Suggestion;
import home.emoji.themes.wallpapers.funny.search.model.Toplevel;
import home.emoji.themes.wallpapers.funny.util.RxUtils;
import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class SuggestionFetcher
implements SearchContract.SearchView {
    /**
     * Each fetchSuggestions call overwrites this field, so clearSuggestions cancels only the most
     * recent request.
     */
    Disposable disposable;

    @Override
    public final void clearSuggestions() {
        RxUtils.dispose(this.disposable);
    }

    @Override
    public final void fetchSuggestions(final SearchContract.SuggestionCallback suggestionCallback, String query, String language) {
        // Query "red car" with language "en" gives complete/search?output=toolbar&hl=en&q=red+car
        // after the host. A null parameter becomes the literal text "null", because string
        // concatenation turns null into "null".
        String url = suggestionHost() + "complete/search?output=toolbar&hl=" + SuggestionFetcher.encodeParam(language) + "&q=" + SuggestionFetcher.encodeParam(query);
        // A one-element array lets the anonymous error consumer reach this call's own Disposable,
        // which is known only after subscribe returns. A plain local variable could not be
        // captured before it was assigned.
        final Disposable[] request = new Disposable[1];
        request[0] = this.disposable = FallbackServerClient.FallbackServerClientHolder.INSTANCE.service.getSearchSuggestions(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new SuggestionConsumer(suggestionCallback)).subscribe(new ValueConsumer(){

            @Override
            public final void accept(Object object) throws Exception {
                String response = (String)object;
                super.accept(response);
                // Parsing runs only when both the callback and the response pass
                // ValueChecks.isValid; otherwise the reply is dropped and the callback hears
                // nothing. Parsing happens on the main thread because observeOn comes before
                // subscribe. RxJava passes an exception thrown here to the error consumer below.
                if (ValueChecks.isValid(suggestionCallback) && ValueChecks.isValid((Object)response)) {
                    Toplevel toplevel = SuggestionFetcher.parseSuggestions(response);
                    suggestionCallback.onSuggestions(toplevel);
                }
            }
        }, new ErrorConsumer(){

            @Override
            public final void accept(Throwable throwable) {
                super.accept(throwable);
                // An older request that fails after a newer one has replaced the field must not
                // dispose the newer one. For example, if request A fails after request B started,
                // the field holds B and nothing is disposed.
                if (SuggestionFetcher.this.disposable == request[0]) {
                    RxUtils.dispose(SuggestionFetcher.this.disposable);
                }
            }
        });
    }

    /**
     * The suggestion service's host, or the content server's when the base URL setting
     * (ServerClient.BASE_URL_PROPERTY) points the app at one: it answers the same request.
     */
    static String suggestionHost() {
        // This default applies when the property is unset. fetchSuggestions appends the path
        // directly, so any host value must end with a slash.
        return System.getProperty(ServerClient.BASE_URL_PROPERTY, "https://suggestqueries.google.com/");
    }

    /**
     * Handles null and encoding failure the same way as YahooSearchEngine.encodeQuery: null passes
     * through, and the checked exception is rethrown unchecked.
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Walks the pull-parser events once. Each CompleteSuggestion start tag opens a new wrapper,
     * each suggestion start tag fills the current wrapper with its data attribute and adds it to
     * the list, and each end tag attaches the list to the result.
     */
    private static Toplevel parseSuggestions(String response) throws IOException, XmlPullParserException {
        Toplevel toplevel = new Toplevel();
        ArrayList<CompleteSuggestion> arrayList = new ArrayList<>();
        // The string is turned back into UTF-8 bytes and the parser is told to read UTF-8, so both
        // sides use the same charset.
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(response.getBytes("UTF-8"));
        XmlPullParser xmlPullParser = Xml.newPullParser();
        xmlPullParser.setInput(byteArrayInputStream, "UTF-8");
        int eventType = xmlPullParser.getEventType();
        CompleteSuggestion completeSuggestion = null;
        // 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG
        while (eventType != 1) {
            switch (eventType) {
                case 2: {
                    // toplevel tags and any unknown tags are skipped.
                    if ("toplevel".equals(xmlPullParser.getName())) break;
                    if ("CompleteSuggestion".equals(xmlPullParser.getName())) {
                        completeSuggestion = new CompleteSuggestion();
                        break;
                    }
                    if (!"suggestion".equals(xmlPullParser.getName())) break;
                    Suggestion suggestion = new Suggestion();
                    suggestion.data = xmlPullParser.getAttributeValue(null, "data");
                    // The current wrapper is not reset after it is added. If two suggestion
                    // elements share one CompleteSuggestion, the same wrapper is added twice and
                    // ends up holding the later suggestion. A suggestion with no wrapper yet gets
                    // a new one.
                    if (completeSuggestion == null) {
                        completeSuggestion = new CompleteSuggestion();
                    }
                    completeSuggestion.suggestion = suggestion;
                    arrayList.add(completeSuggestion);
                    break;
                }
                case 3: {
                    // Each end tag assigns the same list again; a reply with no end tag leaves
                    // completeSuggestions null.
                    toplevel.completeSuggestions = arrayList;
                    break;
                }
            }
            // Events other than start and end tags, such as text, pass through the switch
            // unchanged before the parser advances.
            eventType = xmlPullParser.next();
        }
        return toplevel;
    }

}
