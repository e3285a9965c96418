/*
 * Mutable holder for one enabled flag, set at construction and changeable later.
 */
package home.emoji.themes.wallpapers.funny.ui.boost.model;

public final class ToggleState {
    public boolean enabled;

    public ToggleState(final boolean enabled) {
        this.enabled = enabled;
    }
}
