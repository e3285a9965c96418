/*
 * Page presenter for the grid that forwards each load request, together with the currently
 * attached view, to its model. createModel supplies an EmojiGridPresenterImpl as that model.
 */
package home.emoji.themes.wallpapers.funny.ui.emoji.browse;

import home.emoji.themes.wallpapers.funny.base.BaseContract;
import home.emoji.themes.wallpapers.funny.base.MvpPresenter;

public final class EmojiGridPagePresenter extends MvpPresenter
        implements EmojiGridContract.EmojiGridPageContract {

    /**
     * Casts model and getView() to the grid types, so a model or view of another type throws
     * ClassCastException here; a null view is passed on as null.
     */
    @Override
    public void loadItems(int category, int page, int pageSize, boolean refresh) {
        ((EmojiGridContract.EmojiGridPresenter) model).loadEmojiGrid((EmojiGridContract.EmojiGridView) getView(), category, page, pageSize, refresh);
    }

    @Override
    public BaseContract.BaseModel createModel() {
        return new EmojiGridPresenterImpl();
    }
}
