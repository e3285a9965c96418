/*
 * Connects a SortView to a SortModelImpl. requestSorts hands the currently attached view to the
 * model, and detachView cancels any pending load before the base presenter drops the view, so no
 * late result reaches it.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.mvp;

import home.emoji.themes.wallpapers.funny.base.BaseContract;
import home.emoji.themes.wallpapers.funny.base.MvpPresenter;

public final class SortPresenterImpl extends MvpPresenter implements WallpaperSortContract.SortPresenter {

    @Override
    public BaseContract.BaseModel createModel() {
        return new SortModelImpl();
    }

    @Override
    public void requestSorts() {
        ((WallpaperSortContract.SortModel)model).loadSorts((WallpaperSortContract.SortView)getView());
    }

    @Override
    public void detachView() {
        ((WallpaperSortContract.SortModel)model).cancelLoad();
        super.detachView();
    }
}
