/*
 * Plain event object carrying a message string and a boolean flag, both public and mutable.
 */
package home.emoji.themes.wallpapers.funny.eventbus.event;

public final class MessageEvent {
    public String message;
    public boolean enabled;
    public MessageEvent(String message, boolean enabled) {
        this.message = message;
        this.enabled = enabled;
    }
}
