/*
 * Holds a CompositeDisposable so its subscriptions can be cleared together.
 */
package home.emoji.themes.wallpapers.funny.ui.clean.lib.clean;

public final class DisposableHolder {
  io.reactivex.disposables.CompositeDisposable disposables;
}
