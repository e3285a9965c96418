/*
 * Holds one suggestion's text, which SuggestionFetcher takes from the data attribute of a
 * suggestion element.
 */
package home.emoji.themes.wallpapers.funny.search.model;

public final class Suggestion {
    public String data;

    @Override
    public final String toString() {
        return "Suggestion{data='" + this.data + '\'' + "}";
    }
}
