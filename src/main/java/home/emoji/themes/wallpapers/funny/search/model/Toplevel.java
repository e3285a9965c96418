/*
 * Holds the result of one suggestion request: the CompleteSuggestion list that SuggestionFetcher
 * builds and passes to SuggestionCallback.onSuggestions. The list stays null if parsing meets no
 * end tag.
 */
package home.emoji.themes.wallpapers.funny.search.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class Toplevel
implements Serializable {
    public ArrayList<CompleteSuggestion> completeSuggestions;

    @Override
    public final String toString() {
        return "Toplevel{completeSuggestions=" + this.completeSuggestions + "}";
    }
}
