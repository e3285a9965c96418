/*
 * Holds one past search string, which both history adapters show as a row's text.
 */
package home.emoji.themes.wallpapers.funny.search.model;

public final class HistoryModel {
    public String historyStr;

    @Override
    public final String toString() {
        return "HistoryModel{historyStr='" + this.historyStr + '\'' + "}";
    }
}
