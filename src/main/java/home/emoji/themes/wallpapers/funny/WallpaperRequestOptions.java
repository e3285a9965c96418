package home.emoji.themes.wallpapers.funny;

/**
 * The app's Glide module. Declares no members of its own; all behaviour comes from the base class.
 * com.bumptech.glide.GeneratedAppGlideModuleImpl registers it with Glide.
 */
public final class WallpaperRequestOptions extends com.bumptech.glide.module.AppGlideModule
{
}
