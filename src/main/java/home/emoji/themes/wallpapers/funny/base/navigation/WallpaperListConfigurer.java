/*
 * Passes a wallpaper list, the index to show first and a local flag to the wallpaper preview
 * screen. Navigator.openWallpaperPreview builds it and startActivity applies it before launch.
 */
package home.emoji.themes.wallpapers.funny.base.navigation;

import android.content.Intent;

import java.util.ArrayList;

final class WallpaperListConfigurer implements ActivityLauncher.IntentConfigurer {
    private final boolean isLocal;
    private final int position;
    /**
     * Raw type, so the compiler does not check that the elements are Parcelable, as
     * putParcelableArrayListExtra expects.
     */
    private final ArrayList wallpaperModels;

    WallpaperListConfigurer(boolean isLocal, int position, ArrayList wallpaperModels) {
        this.isLocal = isLocal;
        // Not checked against the list size here.
        this.position = position;
        this.wallpaperModels = wallpaperModels;
    }

    @Override
    public final void configure(Intent intent) {
        boolean local = this.isLocal;
        int currentPosition = this.position;
        ArrayList models = this.wallpaperModels;
        intent.putExtra("EXTRA_IS_LOCAL_WALLPAGER", local);
        intent.putExtra("EXTRA_WALLPAGER_CURRENTPOSITION", currentPosition);
        intent.putParcelableArrayListExtra("EXTRA_WALLPAGER_TOTALWALLPAPER", models);
    }
}
