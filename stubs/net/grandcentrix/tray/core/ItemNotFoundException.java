package net.grandcentrix.tray.core;

/**
 * Part of the small working replacement for Tray (net.grandcentrix.tray, not served here):
 * thrown when a key has no stored value.
 */
public class ItemNotFoundException extends Exception {
    public ItemNotFoundException(String message) {
        super(message);
    }
}
