/*
 * Page presenter for the emoji list that forwards page loads, with the attached view, to its
 * model. On detach it cancels the model's request before the base class detaches the view.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji.browse;

import home.emoji.themes.wallpapers.funny.base.BaseContract;
import home.emoji.themes.wallpapers.funny.base.MvpPresenter;

public final class EmojiListPagePresenter extends MvpPresenter
        implements EmojiListContract.EmojiListPageContract {

    @Override
    public void detachView() {
        ((EmojiListContract.EmojiListPresenter) model).detach();
        super.detachView();
    }

    @Override
    public void loadPage(int page) {
        ((EmojiListContract.EmojiListPresenter) model).loadEmojis((EmojiListContract.EmojiListView) getView(), page);
    }

    @Override
    public BaseContract.BaseModel createModel() {
        return new EmojiListPresenterImpl();
    }
}
