/*
 * Presenter for the theme list. It creates a ThemeListModelImpl as its model and forwards each
 * loadThemes call to it with the currently attached view, passing start, count and isRefresh
 * unchanged.
 */
package home.emoji.themes.wallpapers.funny.ui.diy.mvp;

import home.emoji.themes.wallpapers.funny.base.BaseContract;
import home.emoji.themes.wallpapers.funny.base.MvpPresenter;

public final class ThemeListPresenterImpl extends MvpPresenter implements ThemeListContract.ThemeListPresenter {

    @Override
    public void loadThemes(int start, int count, boolean isRefresh) {
        ((ThemeListContract.ThemeListModel)model).loadThemes((ThemeListContract.ThemeListView)getView(), start, count, isRefresh);
    }

    @Override
    public BaseContract.BaseModel createModel() {
        return new ThemeListModelImpl();
    }
}
