package android.app.wallpaper;

/**
 * Test-only placeholder: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in a
 * method signature, so on SDK 35 the shadow cannot load and every WallpaperManager call fails.
 * Having the name on the test class path lets the shadow load; nothing uses the class.
 */
public final class WallpaperDescription {
}
