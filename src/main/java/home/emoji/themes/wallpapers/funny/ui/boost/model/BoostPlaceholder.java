/*
 * Empty marker type with no fields or behaviour.
 */
package home.emoji.themes.wallpapers.funny.ui.boost.model;

public final class BoostPlaceholder {

}
