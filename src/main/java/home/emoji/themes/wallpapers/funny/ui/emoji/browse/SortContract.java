/*
 * Contract for the emoji sort screen. The view shows a sort group plus loading and empty states,
 * the loader fetches sorts for a view and can be detached, and the host presenter starts the load
 * from attachView.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji.browse;

import home.emoji.themes.wallpapers.funny.base.BaseContract;
import home.emoji.themes.wallpapers.funny.data.model.diy.EmojiSortGroup;

public interface SortContract extends BaseContract {
    interface SortView  extends BaseContract.ContextProvider{
        void showSorts(EmojiSortGroup sorts);
        void showLoading();
        void hideLoading();
        void showEmptyState();
    }

    interface SortPresenter extends BaseContract.BaseModel{
        void loadSorts(SortView view);
        void detach();
    }

    interface SortHostPresenter extends BaseContract.BasePresenter<SortView>{
        void attachView();
    }
}
