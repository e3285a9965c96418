/*
 * Carries the wallpaper image URL to the crop screen under EXTRA_WALLPAGER_URL;
 * Navigator.openWallpaperCrop creates it.
 */
package home.emoji.themes.wallpapers.funny.base.navigation;

import android.content.Intent;

final class WallpaperUrlConfigurer implements ActivityLauncher.IntentConfigurer {
    private final String url;

    WallpaperUrlConfigurer(String url) {
        this.url = url;
    }

    @Override
    public final void configure(Intent intent) {
        String wallpaperUrl = this.url;
        intent.putExtra("EXTRA_WALLPAGER_URL", wallpaperUrl);
    }
}
