/*
 * Empty marker interface that declares no methods for implementers.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.base;

public interface Cleanable {
}
