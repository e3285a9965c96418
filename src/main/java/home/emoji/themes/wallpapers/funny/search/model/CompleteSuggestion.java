/*
 * Wraps one parsed Suggestion; SuggestionFetcher creates a wrapper for each CompleteSuggestion
 * element and sets its suggestion field.
 */
package home.emoji.themes.wallpapers.funny.search.model;

import java.io.Serializable;

public final class CompleteSuggestion
implements Serializable {
    public Suggestion suggestion;

    @Override
    public final String toString() {
        return "CompleteSuggestion{suggestion=" + this.suggestion + "}";
    }
}
