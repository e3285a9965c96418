/*
 * Forwards search requests to its model, a SuggestionFetcher made by createModel, and passes the
 * attached view as the suggestion callback. On detach, it cancels the pending request before the
 * base class detaches the view.
 */
package home.emoji.themes.wallpapers.funny.search.presenter;

import home.emoji.themes.wallpapers.funny.base.BaseContract;
import home.emoji.themes.wallpapers.funny.base.MvpPresenter;

public final class SearchPresenterImpl
extends MvpPresenter
implements SearchContract.SearchPresenter {
    @Override
    public final void detachView() {
        ((SearchContract.SearchView)this.model).clearSuggestions();
        super.detachView();
    }

    @Override
    public final void search(String query, String language) {
        ((SearchContract.SearchView)this.model).fetchSuggestions((SearchContract.SuggestionCallback)this.getView(), query, language);
    }

    @Override
    public final BaseContract.BaseModel createModel() {
        return new SuggestionFetcher();
    }
}
