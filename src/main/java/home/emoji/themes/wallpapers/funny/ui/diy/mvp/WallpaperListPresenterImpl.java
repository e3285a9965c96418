/*
 * Presenter for the wallpaper list. createModel supplies a WallpaperListModelImpl, and
 * loadWallpapers forwards the category id, start offset and refresh flag to it together with the
 * currently attached view.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.mvp;

import home.emoji.themes.wallpapers.funny.base.BaseContract;
import home.emoji.themes.wallpapers.funny.base.MvpPresenter;

public final class WallpaperListPresenterImpl extends MvpPresenter implements WallpaperListContract.WallpaperListPresenter {

    @Override
    public BaseContract.BaseModel createModel() {
        return new WallpaperListModelImpl();
    }

    @Override
    public void loadWallpapers(int categoryId, int start, boolean isRefresh) {
        ((WallpaperListContract.WallpaperListModel)model).loadWallpapers((WallpaperListContract.WallpaperListView)getView(), categoryId, start, isRefresh);
    }
}
