/*
 * Runs when a wallpaper list request is subscribed to. It shows the empty state only if the view
 * is non-null and the cached list given by WallpaperListModelImpl was empty, so a cache already on
 * screen is left alone.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.mvp;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import java.util.ArrayList;

final class WallpaperListCacheConsumer implements Consumer<Disposable> {

    final private WallpaperListContract.WallpaperListView view;
    final private ArrayList list;

    WallpaperListCacheConsumer(WallpaperListContract.WallpaperListView view, ArrayList list) {
        this.view = view;
        this.list = list;
    }

    @Override
    public void accept(Disposable d) {
        if (ValueChecks.isNotNull(view) && ValueChecks.isEmptyList(list)) {
            view.showEmpty();
        }
    }
}
