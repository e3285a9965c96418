package home.emoji.themes.wallpapers.funny.ui.emoji.browse;

import home.emoji.themes.wallpapers.funny.base.BaseContract;
import home.emoji.themes.wallpapers.funny.base.MvpPresenter;

/**
 * Page presenter that moves the page number before each load-more call.
 */
public final class EmojiMorePagePresenter extends MvpPresenter
        implements EmojiMoreContract.EmojiMorePageContract {
    // Page counter shared by all instances, restarted on refresh. EmojiMorePresenterImpl moves it
    // back when a later page fails to load.
    static int page = 1;

    @Override
    public void detachView() {
        ((EmojiMoreContract.EmojiMorePresenter) model).detach();
        super.detachView();
    }

    /**
     * Passes a null context when no view is attached.
     */
    @Override
    public void loadMore(boolean refresh) {
        // Refresh resets to page 1. Any other call increments first, so the first non-refresh call
        // after a refresh requests page 2.
        if(refresh) {
            page = 1;
        }else{
            page++;
        }
        ((EmojiMoreContract.EmojiMorePresenter) model).loadMoreEmojis(getView() != null ? getView().getViewContext() : null, (EmojiMoreContract.EmojiMoreView) getView(), refresh, page);
    }

    @Override
    public BaseContract.BaseModel createModel() {
        return new EmojiMorePresenterImpl();
    }
}
