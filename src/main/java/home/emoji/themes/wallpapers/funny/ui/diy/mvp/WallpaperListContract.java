/*
 * Wallpaper list view, model and presenter built on the shared list contract. Wallpapers load by
 * category id and start offset, and isRefresh picks between replacing and appending the list.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.mvp;

import home.emoji.themes.wallpapers.funny.base.ListContract;

public interface WallpaperListContract extends ListContract {

    interface WallpaperListView extends ListView2 {}

    interface WallpaperListModel extends ListModel {
        void loadWallpapers(WallpaperListView view, int categoryId, int start, boolean isRefresh);
    }

    interface WallpaperListPresenter extends ListPresenter<WallpaperListView> {
        void loadWallpapers(int categoryId, int start, boolean isRefresh);
    }
}
