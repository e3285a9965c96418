package home.emoji.themes.wallpapers.funny.data.model.diy;

/**
 * What PackageMonitor hands its observers: the kind of change and the package it concerns.
 */
public final class PackageEvent {
    public static final int ADDED = 1;
    public static final int REPLACED = 2;
    public static final int REMOVED = 3;

    public int type;
    public String packageName;
}
