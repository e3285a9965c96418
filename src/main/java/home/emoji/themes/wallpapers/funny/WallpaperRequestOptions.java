package home.emoji.themes.wallpapers.funny;

/**
 * Declares no members of its own; all behaviour comes from the base class.
 */
public final class WallpaperRequestOptions extends com.bumptech.glide.e.a_2
{
}
