package home.emoji.themes.wallpapers.funny.ui.clean.lib.clean;

/**
 * Holds the disposables object that CleanService.onDestroy calls c() on.
 */
public final class DisposableHolder {
  a.b.b.a_2 disposables;
}
