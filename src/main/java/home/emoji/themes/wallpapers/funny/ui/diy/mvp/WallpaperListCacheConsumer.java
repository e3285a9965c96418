package home.emoji.themes.wallpapers.funny.ui.diy.mvp;

import home.emoji.themes.wallpapers.funny.util.ValueChecks;

import java.util.ArrayList;

/**
 * Shows the empty state when a view is present and the list it was built with is empty.
 */
final class WallpaperListCacheConsumer implements a.b.d.d_2 {

    final private WallpaperListContract.WallpaperListView view;
    final private ArrayList list;

    WallpaperListCacheConsumer(WallpaperListContract.WallpaperListView view, ArrayList list) {
        this.view = view;
        this.list = list;
    }

    @Override
    public void accept(Object o) {
        if (ValueChecks.isNotNull(view) && ValueChecks.isEmptyList(list)) {
            view.showEmpty();
        }
    }
}
