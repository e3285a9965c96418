/*
 * Plain event object carrying a success flag and a reason string, both public.
 */
package home.emoji.themes.wallpapers.funny.eventbus.event;

public final class ResultEvent {
    public String reason;
    public boolean success;
    public ResultEvent(boolean success, String reason) {
        this.success = success;
        this.reason = reason;
    }
}
