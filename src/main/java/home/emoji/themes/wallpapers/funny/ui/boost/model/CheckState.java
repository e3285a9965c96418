/*
 * Mutable holder for one public selected flag, false by default.
 */
package home.emoji.themes.wallpapers.funny.ui.boost.model;

public final class CheckState {
    public        boolean selected;
}
