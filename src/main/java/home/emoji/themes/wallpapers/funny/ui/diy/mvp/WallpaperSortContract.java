/*
 * Contract for the wallpaper category screen. The view reports loading, error, empty and the list
 * of sorts; the presenter exposes a single request; and the model loads sorts into a given view
 * and can cancel that load.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.mvp;

import home.emoji.themes.wallpapers.funny.base.BaseContract;
import home.emoji.themes.wallpapers.funny.data.model.diy.WallpaperSortModel;

import java.util.ArrayList;

public interface WallpaperSortContract extends BaseContract {

    interface SortView extends ContextProvider {
        void showLoading();
        void showError();
        void showEmpty();
        void showSorts(ArrayList<WallpaperSortModel> sorts);
    }

    interface SortPresenter extends BasePresenter<SortView> {
        void requestSorts();
    }

    interface SortModel extends BaseModel {
        void loadSorts(SortView view);
        void cancelLoad();
    }
}
