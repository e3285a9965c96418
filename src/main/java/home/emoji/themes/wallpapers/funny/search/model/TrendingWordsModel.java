/*
 * Holds a trending search term for TrendingWordsAdapter; url is private, has no setter here and is
 * read only by toString.
 */
package home.emoji.themes.wallpapers.funny.search.model;

public final class TrendingWordsModel {
    private String url;
    public String words;

    @Override
    public final String toString() {
        return "TrendingWordsModel{trendingWors='" + this.words + '\'' + ", url='" + this.url + '\'' + "}";
    }
}
