/*
 * Host presenter that starts the sort load from attachView with the currently attached view. On
 * detachView it cancels the model's request before the base class detaches the view.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji.browse;

import home.emoji.themes.wallpapers.funny.base.BaseContract;
import home.emoji.themes.wallpapers.funny.base.MvpPresenter;

public final class SortHostPresenterImpl extends MvpPresenter
        implements SortContract.SortHostPresenter {

    @Override
    public void attachView() {
        ((SortContract.SortPresenter) model).loadSorts((SortContract.SortView) getView());
    }

    @Override
    public BaseContract.BaseModel createModel() {
        return new SortPresenterImpl();
    }

    @Override
    public void detachView() {
        ((SortContract.SortPresenter) model).detach();
        super.detachView();
    }
}
