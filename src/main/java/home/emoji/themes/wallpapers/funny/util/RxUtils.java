package home.emoji.themes.wallpapers.funny.util;

import io.reactivex.disposables.Disposable;

public final class RxUtils {

    private RxUtils() {
    }

    // Safe on null and on a handle that is already disposed.
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
